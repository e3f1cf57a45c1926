/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method stands for one
 * request and returns an RxJava Observable of BaseResponse<T>, where the payload type T depends on
 * the endpoint. Most calls are GETs whose query string comes from a caller-built map. Two calls
 * take a full URL from the caller, and the client-preferences call sends a request body. Retrofit
 * sends nothing until the returned Observable is subscribed, so every subscription issues its own
 * request.
 */
package com.bratatra.a86sblibrary.http.api

import com.jk.map.control.bean.ConfigModel
import com.jk.map.control.bean.ConfigRequestModel
import com.jk.map.control.bean.GlobalModel
import com.jk.map.control.bean.LiveDataModel
import com.jk.map.control.bean.LoginModel
import com.jk.map.control.bean.NationwideModel
import com.jk.map.control.bean.PayH5Model
import com.jk.map.control.bean.PayResultModel
import com.jk.map.control.bean.ProtocalModel
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.bean.SeacherTextModel
import com.jk.map.control.bean.SettingBean
import com.jk.map.control.bean.VRModel
import com.jk.map.control.bean.VipPriceModel
import com.ximalife.library.http.model.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**1、检查登录接口*/
    @GET("api/client/info")
    fun getCheckLogin(@QueryMap map: Map<String, String>): Observable<BaseResponse<LoginModel>>

    /**微信登录接口*/
    @GET("api/oauth/login/weixin")
    fun getWeixinLogin(@QueryMap map: Map<String, String>): Observable<BaseResponse<LoginModel>>

    /**获取用户协议与隐私政策*/
    @GET
    fun getUserAgreementOrPolicy(@Url url: String): Observable<BaseResponse<ProtocalModel>>

    /**退出登录*/
    @GET("api/client/logout")
    fun getOutLogin(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<String>>>

    /**获取vip价格*/
    @GET
    fun getVipPrice(@Url url: String): Observable<BaseResponse<List<VipPriceModel>>>

    /**获取系统设置接口*/
    @GET("api/soft/settings")
    fun getSetting(@QueryMap map: Map<String, String>): Observable<BaseResponse<SettingBean>>

    /**获取首页推荐景点*/
    @GET("api/streetview/streetview")
    fun getHomeRecommendScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<RecommendModel>>

    /**获取首页国内/国外景点*/
    @GET("api/streetview/streetview")
    fun getHomeDomesticOrAbroadScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<RecommendModel>>

    /**获取VR全景数据*/
    @GET("api/streetview/vr-all")
    fun getVRScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<VRModel>>

    /**获取国内所有城市*/
    @GET("api/streetview/province")
    fun getNationwideScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<NationwideModel>>>

    /**获取国内某城市下的景点*/
    @GET("api/streetview/streetview")
    fun getNationwideCityScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<RecommendModel>>

    /**获取国外所有城市*/
    @GET("api/streetview/category")
    fun getGlobalScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<GlobalModel>>>

    /**获取国外某城市下的景点*/
    @GET("api/streetview/streetview")
    fun getGlobalCityScenicSpot(@QueryMap map: Map<String, String>): Observable<BaseResponse<RecommendModel>>

    /**获取H5支付的链接*/
    @GET("api/pay/h5")
    fun getPayH5Type(@QueryMap map: Map<String, String>): Observable<BaseResponse<PayH5Model>>

    /**获取H5支付结果*/
    @GET("api/pay/check-order")
    fun getPayResult(@QueryMap map: Map<String, String>): Observable<BaseResponse<PayResultModel>>

    /**获取国内搜索结果列表*/
    @GET("place/v2/suggestion")
    fun getSeacherTextList(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<SeacherTextModel>>>

    /**获取国外搜索结果列表*/
    @GET("place_abroad/v1/suggestion")
    fun getSeacherTextGlobalList(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<SeacherTextModel>>>

    /**配置客户端偏好接口*/
    @POST("api/_sys/client_preferences")
    fun getConfig(@Body request: ConfigRequestModel): Observable<BaseResponse<ConfigModel>>

    /**提交意见反馈*/
    @GET("api/soft/feedback")
    fun getUserFeedBack(@QueryMap map: Map<String, String>): Observable<BaseResponse<List<String>>>

    /**获取直播匝道中的数据*/
    @GET("api/streetview/live-all")
    fun getLiveData(@QueryMap map: Map<String, String>): Observable<BaseResponse<LiveDataModel>>
}
