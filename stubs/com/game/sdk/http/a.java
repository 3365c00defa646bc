/*
 * Stand-in for the game SDK's server addresses. a, the base URL, is empty until DX_SDK_URL of
 * developer_config.properties sets it, so nothing is called by default.
 */
package com.game.sdk.http;

public class a {
    public static String a = "";

    /** The third-party login. */
    public static String t() {
        return a + "/user/thirdlogin";
    }

    /** The channel order. */
    public static String u() {
        return a + "/pay/channelorder";
    }

    /** The order query. */
    public static String v() {
        return a + "/pay/queryorder";
    }
}
