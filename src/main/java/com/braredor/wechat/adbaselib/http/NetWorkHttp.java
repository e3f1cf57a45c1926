/*
 * Wraps Retrofit in a lazily created, process-wide instance that sends GET and POST requests
 * asynchronously and reports each result as a string to an OnHttpCallBackListener. setBaseParam
 * must run first, because it builds the OkHttp client and the Retrofit object. While that object
 * is null, each request method fails at once through onError. Each response body is read whole
 * into a string for onComplete, and any exception or transport failure becomes onError with its
 * message. The call is then cancelled.
 */
package com.braredor.wechat.adbaselib.http;

import android.text.TextUtils;

import com.braredor.wechat.adbaselib.listener.OnHttpCallBackListener;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkHttp {

    /**
     * getInstance creates this once under the class lock; the second null check stops two threads
     * that both saw null from each creating an instance.
     */
    public static NetWorkHttp mQxqHttpUtil;
    /**
     * Default timeout in seconds, used when setBaseParam receives 0.
     */
    private static final int TIMEOUT = 8;
    /**
     * Stays null until setBaseParam runs with a non-empty URL; get, post and postToJson each check
     * it first.
     */
    private Retrofit retrofit = null;
    /**
     * Holds the last non-empty base URL given to setBaseParam.
     */
    private String mDownLoadBaseUrl = "";

    public static NetWorkHttp getInstance() {
        if (null == mQxqHttpUtil) {
            synchronized (NetWorkHttp.class) {
                if (null == mQxqHttpUtil) {
                    mQxqHttpUtil = new NetWorkHttp();
                }
            }
        }

        return mQxqHttpUtil;
    }

    /**
     * 基本参数配置: baseUrl | timeout
     *
     * @param baseUrl
     * @param timeout
     */
    public void setBaseParam(String baseUrl, int timeout) {
        //baseUrl不能为空
        if (baseUrl.isEmpty()) return;

        //超时
        timeout = (timeout == 0) ? TIMEOUT : timeout;

        //拼接客户端
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new com.ximalife.library.http.HostOverrideInterceptor())
                .build();

        // An empty baseUrl returns before this point and leaves this field and retrofit unchanged;
        // a later call with a new URL replaces both the client and retrofit.
        mDownLoadBaseUrl = baseUrl;
        //构建Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)   //服务器配置（自动携带）
                .addConverterFactory(GsonConverterFactory.create())  //解析方法
                .client(client)
                .build();
    }

    /**
     * 基本参数配置: baseUrl
     *
     * @param baseUrl
     */
    public void setBaseParam(String baseUrl) {
        // 0 selects the 8-second default for the connect, write and read timeouts.
        setBaseParam(baseUrl, 0);
    }

    /**
     * Get 数据请求
     *
     * @param url
     * @param listener
     */
    public void get(final String url, final OnHttpCallBackListener listener) {
        // Without setBaseParam, onError runs synchronously on the calling thread rather than from
        // a callback.
        if (null == retrofit) {
            listener.onError("请设置baseUrl!");
            return;
        }

        HttpService service = retrofit.create(HttpService.class);


        //异步执行
        service.get(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For an unsuccessful response Retrofit gives a null body, so this throws and
                    // the catch reports the exception's message through onError; string() reads
                    // the whole body and closes it.
                    String result = response.body().string();
                    listener.onComplete(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(e.getMessage());
                }
                // Cancel runs after the listener on both the success path and the exception path.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as timeouts arrive here, and the throwable's message
                // goes to onError.
                listener.onError(t.getMessage());
                call.cancel();
            }
        });
    }

    /**
     * Post 数据请求
     *
     * @param url
     * @param params
     * @param listener
     */
    public void post(String url, Map<String, String> params, final OnHttpCallBackListener listener) {
        if (null == retrofit) {
            listener.onError("请设置baseUrl!");
            return;
        }

        HttpService service = retrofit.create(HttpService.class);

        // This check runs after the service is created, so a null map is reported only once
        // retrofit is known to be set.
        if (null == params) {
            listener.onError("参数集不能为空!");
            return;
        }


        //异步执行
        service.post(url, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String result = response.body().string();
                    listener.onComplete(result);
                } catch (Exception e) {

                    e.printStackTrace();
                    listener.onError(e.getMessage());
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t.getMessage());
                call.cancel();
            }
        });
    }

    public void postToJson(Map<String, String> params, String postUrl, String json, final OnHttpCallBackListener listener) {
        if (null == retrofit) {
            listener.onError("请设置baseUrl!");
            return;
        }
        // posttoJsonapp form-encodes params; the json argument is checked for emptiness but not
        // included in the request.
        final JkHttpService service = retrofit.create(JkHttpService.class);

        if (TextUtils.isEmpty(json)) {
            listener.onError("上传的json不能为空!");
            return;
        }

        //异步执行，参数以表单方式提交
        service.posttoJsonapp(params, postUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // As in get, an unsuccessful response has a null body, and the resulting
                    // exception goes to onError.
                    String result = response.body().string();
                    listener.onComplete(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(e.getMessage());
                }
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t.getMessage());
                call.cancel();
            }
        });
    }
}
