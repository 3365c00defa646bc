/*
 * Provides one lazily created instance that loads the push plugin through DxBase.initPlugin, then
 * forwards each push call to that plugin as an IPushPlugin. Every method checks isPluginInited
 * first, so when the push plugin is not initialised each call does nothing and reports nothing.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IPushPlugin;

public class DxPush extends DxBase {
    private static DxPush instance = null;

    /**
     * The first call creates the instance and initialises it with the push plugin type; later
     * calls return that same instance without initialising again.
     */
    public static DxPush getInstance() {
        if (instance == null) {
            instance = new DxPush();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_PUSH);
        }
        return instance;
    }

    public void scheduleNotification(String msgs) {
        if (isPluginInited())
            ((IPushPlugin) plugin).scheduleNotification(msgs);
    }

    public void startPush() {
        if (isPluginInited())
            ((IPushPlugin) plugin).startPush();
    }

    public void stopPush() {
        if (isPluginInited())
            ((IPushPlugin) plugin).stopPush();
    }

    public void addTags(String... tags) {
        if (isPluginInited())
            ((IPushPlugin) plugin).addTags(tags);
    }

    public void removeTags(String... tags) {
        if (isPluginInited())
            ((IPushPlugin) plugin).removeTags(tags);
    }

    public void addAlias(String alias) {
        if (isPluginInited())
            ((IPushPlugin) plugin).addAlias(alias);
    }

    public void removeAlias(String alias) {
        if (isPluginInited())
            ((IPushPlugin) plugin).removeAlias(alias);
    }
}
