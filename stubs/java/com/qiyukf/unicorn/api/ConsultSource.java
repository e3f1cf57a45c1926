// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
package com.qiyukf.unicorn.api;

/** Where a consultation was opened from. */
public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
