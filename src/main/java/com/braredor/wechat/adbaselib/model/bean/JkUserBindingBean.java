/*
 * Holds only the status code and message of a binding response.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkUserBindingBean {
    public int code;
    public String msg;
}
