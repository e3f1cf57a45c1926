// Stand-in for the XXPermissions library's com.hjq.permissions.XXPermissions (library not served here).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request: {@code XXPermissions.with(x).permission(..).request(callback)}.
 * Permissions already held are reported at once through {@link OnPermissionCallback#onGranted};
 * the rest are asked for through a headless fragment of the hosting {@link FragmentActivity}, and
 * its result is split into granted and denied lists.
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.PermissionFragment";

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                add(permission);
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        if (permissions != null) {
            for (String[] group : permissions) {
                permission(group);
            }
        }
        return this;
    }

    private void add(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
    }

    public void request(final OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> request(callback));
            return;
        }
        Context context = mFragment != null ? mFragment.getActivity() : mContext;
        if (context == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Every name is checked and requested as an ordinary runtime permission in this stub; the
        // library sends special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE
        // to their settings pages instead. In debug builds it also throws when a permission is not
        // declared in the manifest, a check this stub skips.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }

        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fragment.mPermissions = mPermissions.toArray(new String[0]);
            fragment.mCallback = callback;
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return;
        }
        if (activity != null) {
            // No fragment host to receive the answer: ask, and report the present state.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1024);
        }
        report(activity, mPermissions, denied, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void report(Activity activity, List<String> requested, List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(requested);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = false;
        if (activity != null) {
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                    break;
                }
            }
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    /** Headless fragment that asks for the permissions and hands the answer to the callback. */
    public static final class PermissionFragment extends Fragment {

        String[] mPermissions;
        OnPermissionCallback mCallback;
        private boolean mRequested;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public PermissionFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null || mPermissions == null) {
                // Re-created by the system without a caller: nothing to report to.
                detach();
                return;
            }
            if (!mRequested) {
                mRequested = true;
                mLauncher.launch(mPermissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            if (callback != null && mPermissions != null) {
                Activity activity = getActivity();
                List<String> denied = new ArrayList<>();
                for (String permission : new LinkedHashSet<>(Arrays.asList(mPermissions))) {
                    boolean granted = activity != null
                            ? ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                            : Boolean.TRUE.equals(result.get(permission));
                    if (!granted && !Boolean.TRUE.equals(result.get(permission))) {
                        denied.add(permission);
                    }
                }
                report(activity, Arrays.asList(mPermissions), denied, callback);
            }
            detach();
        }

        private void detach() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
