/*
 * Puts a code and msg around a JkSettingsBean payload held in data.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkPaySettingsBean {


    public int code;
    public String msg;

    public JkSettingsBean data;


}
