// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
package com.qiyukf.unicorn.api;

/** SDK options passed to {@link Unicorn#init}. The stand-in has no option the app sets. */
public class YSFOptions {
    public YSFOptions() {
    }
}
