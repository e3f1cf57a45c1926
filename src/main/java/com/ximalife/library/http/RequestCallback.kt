package com.ximalife.library.http

/**
 * Receives the payload of a successful request, on the main thread.
 * Declared with `in T` so a callback for a wider type can stand in for a narrower one
 * (a callback for List<V> is accepted where MutableList<V> is asked for).
 */
interface RequestCallback<in T> {
    /**
     * BaseRemoteDataSource never calls this with null, because a success without payload skips it.
     */
    fun onSuccess(data: T)
}
