package com.game.sdk.domain;

/** Stand-in for the game SDK server's reply status, filled by Gson. */
public class ChannelBaseResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
