/* Stand-in for the game SDK's channel order request, sent as JSON. */
package com.game.sdk.domain;

public class ChannelPayRequestBean {
    private String channel_id;
    private String channel_data;
    private CustomPayParam hd_orderinfo;
    private RoleInfo hd_roleinfo;

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_data(String channel_data) {
        this.channel_data = channel_data;
    }

    public void setHd_orderinfo(CustomPayParam hd_orderinfo) {
        this.hd_orderinfo = hd_orderinfo;
    }

    public void setHd_roleinfo(RoleInfo hd_roleinfo) {
        this.hd_roleinfo = hd_roleinfo;
    }
}
