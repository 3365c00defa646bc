/* Stand-in for the game SDK's inner manager: k() gives the login listener now registered. */
package com.game.sdk;

import com.game.sdk.listener.OnLoginListener;

public class HuosdkInnerManager {

    private static final HuosdkInnerManager instance = new HuosdkInnerManager();

    public static HuosdkInnerManager getInstance() {
        return instance;
    }

    public OnLoginListener k() {
        return HuosdkManager.getInstance().loginListener;
    }
}
