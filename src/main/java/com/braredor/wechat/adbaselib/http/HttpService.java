package com.braredor.wechat.adbaselib.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Raw requests of NetWorkHttp: the whole URL is passed in and the body comes back unparsed.
 */
public interface HttpService {

    /**
     * A full URL here replaces the Retrofit base URL; a relative one is resolved against it.
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    /**
     * 表单方式提交
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);
}
