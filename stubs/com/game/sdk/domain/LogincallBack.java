/* Stand-in for the game SDK's signed-in user. */
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
    public ExtInfo extInfo;

    public LogincallBack(String mem_id, String user_token, ExtInfo extInfo) {
        this.mem_id = mem_id;
        this.user_token = user_token;
        this.extInfo = extInfo;
    }

    public static class ExtInfo {
        public String openid;
        public String nickname;
        public String portrait;
        public String sex;
        public String city;
        public String province;
        public String country;
        public String year;

        public ExtInfo(LoginResultBean bean) {
            openid = bean.openid;
            nickname = bean.nickname;
            portrait = bean.portrait;
            sex = bean.sex;
            city = bean.city;
            province = bean.province;
            country = bean.country;
            year = bean.year;
        }
    }
}
