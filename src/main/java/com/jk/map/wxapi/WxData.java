package com.jk.map.wxapi;

/**
 * WeChat sign-in settings. The app id is also sent to the server as "appId" with the auth code.
 */
public class WxData {
    //微信开放平台AppID (placeholder: the real id is issued by the WeChat open platform)
    public static final String WEIXIN_APP_ID = "wx_app_id_placeholder";
}
