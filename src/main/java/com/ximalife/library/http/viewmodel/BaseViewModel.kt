package com.ximalife.library.http.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ximalife.library.http.IBaseViewModelEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's view models. A view model has no Context, so showToast hands the message to
 * toastEvent, which the owning BaseActivity / BaseFragment observes and shows once.
 * Requests still running when the model is cleared are cancelled.
 */
open class BaseViewModel : ViewModel(), IBaseViewModelEvent {

    /**
     * Holds only the latest event. A second message arriving before the observer runs replaces the
     * first.
     */
    private val toastLiveData = MutableLiveData<ToastEvent>()

    /** Messages to show on the screen; each is taken once (see ToastEvent.take). */
    val toastEvent: LiveData<ToastEvent>
        get() = toastLiveData

    private val disposables = CompositeDisposable()

    override fun showToast(msg: String) {
        val event = ToastEvent(msg)
        // setValue is allowed only on the main thread. postValue from other threads keeps only the
        // last of several quick posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toastLiveData.value = event
        } else {
            toastLiveData.postValue(event)
        }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposing the running requests here means their callbacks no longer run.
        disposables.clear()
        super.onCleared()
    }

    /** A message that is shown only once, even when the screen observes it again. */
    class ToastEvent(private val message: String) {
        /**
         * Not synchronized. take is called from observers on the main thread.
         */
        private var taken = false

        /** The message the first time, null afterwards. */
        fun take(): String? {
            if (taken) return null
            taken = true
            return message
        }
    }
}
