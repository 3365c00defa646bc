/* Stand-in for the game SDK server's reply status, filled by Gson. */
package com.game.sdk.domain;

public class ChannelBaseResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
