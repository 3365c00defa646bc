/* Stand-in for the game SDK's token store: a(token) keeps the signed-in user's cp token. */
package com.game.sdk.a;

public class b {
    public static String cpUserToken;

    public static void a(String cpUserToken) {
        b.cpUserToken = cpUserToken;
    }
}
