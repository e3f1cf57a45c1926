/*
 * Declares Retrofit POST calls whose URL is given on each call. One sends a map as form-encoded
 * fields, and the other sends a ready-made RequestBody under a JSON content type.
 */
package com.braredor.wechat.adbaselib.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface JkHttpService {

    /**
     * 表单方式提交
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST
    Call<ResponseBody> posttoJsonapp(@FieldMap Map<String, String> fields, @Url String url);

    /**
     * json 方式提交
     */
    @Headers({"Content-Type: application/json",
            "Connection:keep-alive"
    })
    @POST
    Call<ResponseBody> postToJson(@Url String url, @Body RequestBody body);
}
