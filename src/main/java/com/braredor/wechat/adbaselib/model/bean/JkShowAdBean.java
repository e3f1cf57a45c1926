package com.braredor.wechat.adbaselib.model.bean;

/**
 * An own (platform "0") ad as shown by the library: the owner* values of a config entry.
 */
public class JkShowAdBean {
    private String id;
    private String adType;
    private String title;
    private String pic;
    private String url;
    private String text;

    /**
     * Values are stored as given, so a null argument stays null.
     */
    public JkShowAdBean(String id, String adType, String title, String pic, String url, String text) {
        this.id = id;
        this.adType = adType;
        this.title = title;
        this.pic = pic;
        this.url = url;
        this.text = text;
    }
}
