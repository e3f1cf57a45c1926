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
    private String openType;

    public JkShowAdBean() {
    }

    public JkShowAdBean(String id, String adType, String title, String pic, String url, String text) {
        this.id = id;
        this.adType = adType;
        this.title = title;
        this.pic = pic;
        this.url = url;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }
}
