/* Stand-in for the game SDK server's channel order reply, filled by Gson. */
package com.game.sdk.domain;

public class ChannelOrderResultBean extends ChannelBaseResultBean {
    private String hd_order_id;
    private String hd_order_data;

    public String getHd_order_id() {
        return hd_order_id;
    }

    public String getHd_order_data() {
        return hd_order_data;
    }
}
