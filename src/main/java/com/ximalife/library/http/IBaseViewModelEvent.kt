package com.ximalife.library.http

import io.reactivex.disposables.Disposable

/**
 * What a data source may ask of the view model that owns it.
 */
interface IBaseViewModelEvent {

    /** Shows a short message on the screen that owns the view model. */
    fun showToast(msg: String)

    /** Keeps a running request so it is cancelled when the view model is cleared. */
    fun addDisposable(disposable: Disposable)
}
