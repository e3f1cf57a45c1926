// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not served.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    /** Command type of a SendAuth (sign-in) request and its response. */
    public static final int COMMAND_SENDAUTH = 1;

    private ConstantsAPI() {
    }
}
