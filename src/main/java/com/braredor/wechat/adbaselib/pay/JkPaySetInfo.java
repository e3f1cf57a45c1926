package com.braredor.wechat.adbaselib.pay;

/**
 * Pay-related values shared at runtime.
 */
public class JkPaySetInfo {
    /**
     * Customer-service QQ page, or the mqqwpa:// link once the page has redirected to it. Never
     * null.
     */
    public static String QQurl = "";
}
