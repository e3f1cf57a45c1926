/*
 * Public-field shape of a payment result: code, msg and a data object with VIP plan name, type,
 * plan id, explanation, phone, several dates kept as strings, and forever as an int.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkPayResultBean {
    public int code;
    public String msg;
    public DataBean data;
    public static class DataBean {
        public String vipname;
        public int viptype;
        public int plan_id;
        public String now_date;
        public  String vip_explain;
        public  String pay_date;
        public  String phone_no;
        public int forever;
        public String end_date;
    }

}
