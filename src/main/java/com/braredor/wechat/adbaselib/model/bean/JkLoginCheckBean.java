/*
 * Public-field shape of a login check result. It mirrors the login response, adds wechat_union_id
 * to the user data and an int isExpired to the vip record, and drops the user type field.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkLoginCheckBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String nickname;
        public String avatar;
        public String jwt;

        public String wechat_union_id;
        public VipBean vip;

        public static class VipBean {
            public int viptype;
            public String vipname;
            public String now_date;
            public int plan_id;
            public int forever;
            public String actived_at;
            public String expired_at;
            public int status;
            /**
             * Stored as an int rather than a boolean, so callers compare it against specific
             * numbers.
             */
            public int isExpired;

        }

    }
}
