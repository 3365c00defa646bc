/* Stand-in for the game SDK's settings that the plug-in reads and overrides. */
package com.game.sdk;

public class SdkConstant {
    public static String FROM = "";
    public static String HS_AGENT = "";
    public static boolean SDK_TEST = false;
}
