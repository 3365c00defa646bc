/*
 * Provides one lazily created share helper, initialised with the share plugin type on first use,
 * whose share call reaches the ISharePlugin only when isPluginInited is true and otherwise does
 * nothing.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.ISharePlugin;
import com.mirimex.framework.ShareParams;

public class DxShare extends DxBase {
    private static DxShare instance = null;

    public static DxShare getInstance() {
        if (instance == null) {
            instance = new DxShare();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_SHARE);
        }
        return instance;
    }

    public void share(ShareParams params) {
        if (isPluginInited())
            ((ISharePlugin) plugin).share(params);
    }
}
