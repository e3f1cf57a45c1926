package com.ximalife.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.ximalife.library.http.viewmodel.BaseViewModel;
import com.ximalife.library.util.event.EvenBusUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Base screen. onCreate runs setContentView(getLayoutID()) → initViewModel() → initView().
 * Toasts asked for by the view models it creates are shown here. Subclasses with @Subscribe
 * methods are registered on the EventBus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The loading dialog of showLoadingDialog, null until first shown. */
    public ProgressDialog dlg = null;

    /**
     * Models whose toast event is already observed. A model returned both by initViewModel and by
     * getViewModel gets only one observer, so each toast is shown once.
     */
    private final Set<BaseViewModel> observedModels = new HashSet<>();
    /**
     * The last toast is kept so it can be cancelled, making a new message replace the old one
     * rather than queue behind it.
     */
    private Toast toast;

    /** The content layout. */
    public abstract int getLayoutID();

    /** Id of a Toolbar view in the layout to use as action bar, or 0 for none. */
    public abstract int getToolBar();

    /** Sets up the views; the view model of initViewModel() is ready by then. */
    public abstract void initView();

    /** Creates (with getViewModel) and wires the screen's view model; none by default. */
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolBar and initView, which look up views in it.
        setContentView(getLayoutID());
        initToolBar();
        // The model is observed before initView, so toasts asked for during initView are already
        // shown.
        observeToast(initViewModel());
        initView();
        // Registered last, so no event arrives before the views and the view model exist.
        EvenBusUtil.instance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches this screen while it is being torn down.
        EvenBusUtil.instance().unregister(this);
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        super.onDestroy();
    }

    private void initToolBar() {
        int toolBarId = getToolBar();
        if (toolBarId == 0) {
            return;
        }
        View view = findViewById(toolBarId);
        // A view of another type, or an action bar that is already set, leaves the screen as it
        // is.
        if (view instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) view);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /** The view model of this screen for the class, created on first use. */
    public <T extends BaseViewModel> T getViewModel(Class<T> clazz) {
        T model = new ViewModelProvider(this).get(clazz);
        observeToast(model);
        return model;
    }

    private void observeToast(BaseViewModel model) {
        // add returns false for a model already in the set, so a second call adds no second
        // observer.
        if (model == null || !observedModels.add(model)) {
            return;
        }
        model.getToastEvent().observe(this, event -> {
            // When the screen is recreated, the last event is delivered again, but take() then
            // returns null and nothing is shown twice.
            String msg = event == null ? null : event.take();
            if (msg != null) {
                showToast(msg);
            }
        });
    }

    public Context getLContext() {
        return this;
    }

    /** Shows a short toast; may be called from any thread. */
    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast must be made on the main thread, so calls from other threads come back through
        // runOnUiThread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showToast(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast holds no reference to this activity.
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Shows the loading dialog with the message (reusing it when already created). */
    public void showLoadingDialog(String message) {
        // Once the activity is finishing, no dialog is created or shown.
        if (isFinishing()) {
            return;
        }
        if (dlg == null) {
            dlg = new ProgressDialog(this);
            dlg.setCanceledOnTouchOutside(false);
            // The back key cancels the dialog, but touches outside it do not.
            dlg.setCancelable(true);
        }
        dlg.setMessage(message);
        if (!dlg.isShowing()) {
            dlg.show();
        }
    }

    public void dismissDialog() {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    public void finishView() {
        finish();
    }
}
