/*
 * Turns Retrofit and RxJava responses into callback results. subscribe does the work on the io
 * scheduler, delivers on the main thread and hands the Disposable to the owning view model, so
 * clearing that model cancels the request. Each response passes through onResponse, which checks
 * the envelope, and each error passes through toBaseException first, so onError and the callback
 * only ever see a BaseException. Retrofit instances are cached per host string in the companion,
 * and all of them share one OkHttpClient with fixed timeouts and the host-override interceptor.
 */
package com.ximalife.library.http

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.ximalife.library.http.model.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Base of the remote data sources. getService gives a Retrofit proxy for a base URL; execute and
 * executeQuietly run a request off the main thread and report it on the main thread:
 * onSuccess(payload) for a success code, RequestMultiplyCallback.onFail(BaseException) for a
 * server refusal or a network / parse failure. A success without payload is not passed on
 * (list endpoints get an empty list instead). No toast is shown here.
 */
open class BaseRemoteDataSource(private val baseViewModelEvent: IBaseViewModelEvent?) {

    /**
     * host must be a valid Retrofit base URL (ending in "/" when it has a path), because
     * retrofit(host) builds it on first use; the same host string later reuses the cached
     * instance.
     */
    protected fun <T : Any> getService(clz: Class<T>, host: String): T {
        return retrofit(host).create(clz)
    }

    /** Runs the request and logs its failures. */
    protected fun <T> execute(observable: Observable<out BaseResponse<*>>, callback: RequestCallback<T>?) {
        subscribe(observable, callback, false)
    }

    /** Same as execute, for background requests (polling, checks): failures are not logged. */
    protected fun <T> executeQuietly(observable: Observable<out BaseResponse<*>>, callback: RequestCallback<T>?) {
        subscribe(observable, callback, true)
    }

    private fun <T> subscribe(observable: Observable<out BaseResponse<*>>, callback: RequestCallback<T>?, quietly: Boolean) {
        val disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onResponse(response, callback, quietly) },
                { error -> onError(toBaseException(error), callback, quietly) })
        // With no view model event the Disposable is kept nowhere, and the request runs to
        // completion even after its screen is gone.
        baseViewModelEvent?.addDisposable(disposable)
    }

    private fun <T> onResponse(response: BaseResponse<*>?, callback: RequestCallback<T>?, quietly: Boolean) {
        if (response == null) {
            onError(BaseException(MSG_PARSE, BaseException.ERROR_PARSE), callback, quietly)
            return
        }
        // Success means code 200, or status 0 when code is absent; a refusal with no message
        // becomes MSG_SERVER with the code appended, so code 500 gives MSG_SERVER + "(500)".
        if (!response.isSuccess()) {
            val code = response.serverCode() ?: BaseException.ERROR_UNKNOWN
            val msg = response.serverMessage()
            onError(BaseException(if (msg.isNullOrEmpty()) "$MSG_SERVER($code)" else msg, code), callback, quietly)
            return
        }
        val data = response.payload()
        // A success with a null payload stops here, and neither onSuccess nor onFail runs, so a
        // caller waiting for a result hears nothing.
        if (data == null) {
            Log.w(TAG, "success without data, nothing delivered")
            return
        }
        // T is erased, so this cast checks nothing; a payload of the wrong type fails only where
        // the callback uses it.
        @Suppress("UNCHECKED_CAST")
        callback?.onSuccess(data as T)
    }

    private fun onError(e: BaseException, callback: RequestCallback<*>?, quietly: Boolean) {
        if (!quietly) Log.e(TAG, "request failed: " + e.code + " " + e.errorMessage, e.cause)
        // A plain RequestCallback gets no notice of failure; only RequestMultiplyCallback
        // subclasses see onFail.
        if (callback is RequestMultiplyCallback<*>) {
            callback.onFail(e)
        }
    }

    private fun toBaseException(error: Throwable): BaseException {
        // The order matters because SocketTimeoutException is an InterruptedIOException, and
        // SSLException, MalformedJsonException and the connection errors are all IOExceptions, so
        // they must match before the IOException fallback. An HTTP error keeps its status as code,
        // for example 404.
        return when (error) {
            is BaseException -> error
            is HttpException -> BaseException(httpMessage(error), error.code(), error)
            is UnknownHostException, is ConnectException ->
                BaseException(MSG_NETWORK, BaseException.ERROR_NETWORK, error)
            is SocketTimeoutException, is InterruptedIOException ->
                BaseException(MSG_TIMEOUT, BaseException.ERROR_TIMEOUT, error)
            is SSLException -> BaseException(MSG_SSL, BaseException.ERROR_NETWORK, error)
            is JsonParseException, is MalformedJsonException, is JSONException, is ClassCastException ->
                BaseException(MSG_PARSE, BaseException.ERROR_PARSE, error)
            is IOException -> BaseException(MSG_NETWORK, BaseException.ERROR_NETWORK, error)
            else -> BaseException(MSG_UNKNOWN, BaseException.ERROR_UNKNOWN, error)
        }
    }

    /** The server's msg from an error body in the envelope shape, else a generic message. */
    private fun httpMessage(e: HttpException): String {
        try {
            // Any failure while reading or parsing the error body is swallowed, and the generic
            // MSG_SERVER with the status, such as "(503)", is used instead.
            val body = e.response()?.errorBody()?.string()
            if (!body.isNullOrEmpty()) {
                val msg = gson.fromJson(body, BaseResponse::class.java)?.serverMessage()
                if (!msg.isNullOrEmpty()) return msg
            }
        } catch (ignored: Exception) {
        }
        return MSG_SERVER + "(" + e.code() + ")"
    }

    companion object {
        private const val TAG = "BaseRemoteDataSource"
        private const val MSG_NETWORK = "网络连接失败，请检查网络后重试"
        private const val MSG_TIMEOUT = "网络连接超时，请稍后重试"
        private const val MSG_SSL = "安全连接失败，请稍后重试"
        private const val MSG_PARSE = "数据解析失败，请稍后重试"
        private const val MSG_SERVER = "服务器繁忙，请稍后重试"
        private const val MSG_UNKNOWN = "请求失败，请稍后重试"

        private val gson = Gson()
        private val retrofits = ConcurrentHashMap<String, Retrofit>()

        /**
         * Kotlin's default lazy is synchronized, so the client is built once, on the first
         * getService, and is then shared by every host.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(HostOverrideInterceptor())
                .build()
        }

        private fun retrofit(host: String): Retrofit {
            // Under a race the builder block may run twice, but getOrPut on a ConcurrentHashMap
            // keeps one instance and returns it to both callers.
            return retrofits.getOrPut(host) {
                Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }
    }
}
