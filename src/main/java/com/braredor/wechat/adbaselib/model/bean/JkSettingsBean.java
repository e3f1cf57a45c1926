/*
 * Public-field settings record covering payment agencies, support contacts, ad platform and ratio,
 * update info, plan defaults and expiry.
 */
package com.braredor.wechat.adbaselib.model.bean;

import java.util.List;

public class JkSettingsBean {
    public int code;
    public String vipname;
    public int id;
    public int pay_agency;
    public List<String> pay_agency2;
    public String qq_url;
    public String kf;
    /**
     * state and ad_state start as true, so they stay true unless assigned. The other booleans
     * default to false.
     */
    public boolean state=true;
    public String ad_platform;
    public int ad_ratio;
    public boolean custom_ad_state;
    public String apk_url;
    public int default_plan_price;
   public String vip_explain;
    public int default_plan_months;
   public boolean is_update;
    public String qiyukf_key;

    public int isExpired;
    public boolean ad_state=true;
    public String end_date;

}
