/*
 * Public-field shape of a login response: code, msg and a data object with id, type, nickname,
 * avatar, a jwt string and a nested vip record. The vip dates are strings, and forever and status
 * are ints.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkLoginBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int type;
        public String nickname;
        public String avatar;
        public String jwt;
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
        }
    }
}
