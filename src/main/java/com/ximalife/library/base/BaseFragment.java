package com.ximalife.library.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ximalife.library.http.viewmodel.BaseViewModel;
import com.ximalife.library.util.event.EvenBusUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base tab page. The layout of getLayoutResource() is inflated in onCreateView; once the view
 * exists, initViewModel() and initViewModelList() run, then initView(savedInstanceState).
 * Toasts asked for by its view models are shown here. Subclasses with @Subscribe methods are
 * registered on the EventBus from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A static main-thread handler lets showToast hop threads even when the fragment has no
     * activity.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Kept from onAttach, so a context is still available after getContext() turns null.
     */
    private Context lContext;
    private final Set<BaseViewModel> observedModels = new HashSet<>();
    private Toast toast;

    public abstract int getLayoutResource();

    public abstract void initView(Bundle savedInstanceState);

    /** Creates (with getViewModel) and wires the page's view model; none by default. */
    public BaseViewModel initViewModel() {
        return null;
    }

    /** For pages with several view models; none by default. */
    public List<BaseViewModel> initViewModelList() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, not with the view, so it stays registered while the view is recreated,
        // until onDestroy.
        EvenBusUtil.instance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs for every new view. observedModels keeps a model from being observed twice,
        // and the observers are bound to the fragment's lifecycle, not the view's.
        observeToast(initViewModel());
        List<BaseViewModel> models = initViewModelList();
        if (models != null) {
            for (BaseViewModel model : models) {
                observeToast(model);
            }
        }
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EvenBusUtil.instance().unregister(this);
        super.onDestroy();
    }

    /** The view model of this page for the class, created on first use. */
    public <T extends BaseViewModel> T getViewModel(Class<T> clazz) {
        T model = new ViewModelProvider(this).get(clazz);
        observeToast(model);
        return model;
    }

    private void observeToast(BaseViewModel model) {
        // add returns false for a model already in the set, so no duplicate observer is added.
        if (model == null || !observedModels.add(model)) {
            return;
        }
        model.getToastEvent().observe(this, event -> {
            // take() returns the message only the first time, so an event delivered again is not
            // shown again.
            String msg = event == null ? null : event.take();
            if (msg != null) {
                showToast(msg);
            }
        });
    }

    /** The hosting context (the activity once attached). */
    public Context getLContext() {
        // Before the first onAttach this can still be null.
        if (lContext == null) {
            lContext = getActivity();
        }
        return lContext;
    }

    /** Shows a short toast; may be called from any thread. */
    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The post goes to the shared handler rather than the activity, which may be missing.
            MAIN.post(() -> showToast(msg));
            return;
        }
        // getContext() is null once detached, so the context of the last attach is used instead.
        // With neither, the toast is dropped.
        Context context = getContext() != null ? getContext() : lContext;
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast does not hold the page's context.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
