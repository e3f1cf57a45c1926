// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
package com.qiyukf.unicorn.api;

/** The user shown to customer-service staff. */
public class YSFUserInfo {
    /** The app's own id for the user. */
    public String userId;
    /** JSON array of {key, value, label} items describing the user. */
    public String data;
}
