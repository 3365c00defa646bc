/* Stand-in for the game SDK server's login reply, filled by Gson. */
package com.game.sdk.domain;

public class LoginResultBean {
    String mem_id;
    String cp_user_token;
    String openid;
    String nickname;
    String portrait;
    String sex;
    String city;
    String province;
    String country;
    String year;

    public String getMem_id() {
        return mem_id;
    }

    public String getCp_user_token() {
        return cp_user_token;
    }
}
