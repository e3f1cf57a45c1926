package com.braredor.wechat.adbaselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JkActivityUtil {

    /**
     * Starts cls with the extras in bundle (may be null). A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, so it is added then.
     */
    public static void intentActivity(Context context, Class<?> cls, Bundle bundle) {
        // A null context or class does nothing instead of throwing.
        if (context == null || cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from an Application or Service context without NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
