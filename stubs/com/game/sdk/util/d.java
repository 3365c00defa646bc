/* Stand-in for the game SDK's shared Gson. */
package com.game.sdk.util;

import com.google.gson.Gson;

public class d {
    private static final Gson gson = new Gson();

    public static Gson a() {
        return gson;
    }
}
