/*
 * Wraps the VIP, feedback, login, payment and settings calls of ApiService, all against one base
 * address. Each request is passed with the caller's callback to either execute or executeQuietly
 * from BaseRemoteDataSource. Most methods forward a caller-built string map. Only the VIP price
 * list builds its own path, using the soft value that HttpConfig derives from
 * AppApplication.vestState. The one piece of state, StringUlr, is rewritten on every getUrl call.
 */
package com.jk.map.control.datasource

import com.jk.map.AppApplication
import com.jk.map.control.bean.LoginModel
import com.jk.map.control.bean.PayH5Model
import com.jk.map.control.bean.PayResultModel
import com.jk.map.control.bean.SettingBean
import com.jk.map.control.bean.VipPriceModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.HttpConfig
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * 忠言Remote DataSource层
 */
class MinDataSource (baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    /**
     * Holds the last path built by getUrl. It stays null until getUrl first runs and is
     * overwritten on each call.
     */
    var StringUlr: String? = null

    /**
     * VIP价格
     */
    fun getVipPice(callback: RequestCallback<MutableList<VipPriceModel>>){
        // The path comes from getUrl, so the soft value reflects vestState at the moment of the
        // call, not when this object was built.
        execute(getService(ApiService::class.java, "https://api.example/").getVipPrice(getUrl()), callback)
    }

    fun getUrl(): String {
        // Rebuilt each time rather than cached, so a change to AppApplication.vestState reaches
        // the next price request.
        StringUlr = "api/plan/list?soft=" + HttpConfig.getSoft(AppApplication.vestState)
        return StringUlr!!
    }

    /** 用户反馈 */
    fun getUserFeedBack(model: HashMap<String, String>, callback: RequestCallback<MutableList<String>>){
        execute(getService(ApiService::class.java, "https://api.example/").getUserFeedBack(model), callback)
    }

    /** 用户登录 */
    fun getUserWeixinLoigin(model: HashMap<String, String>, callback: RequestCallback<LoginModel?>){
        execute(getService(ApiService::class.java, "https://api.example/").getWeixinLogin(model), callback)
    }

    /** 用户退出登录 */
    fun getUserOutLoigin(model: HashMap<String, String>, callback: RequestCallback<MutableList<String>?>){
        execute(getService(ApiService::class.java, "https://api.example/").getOutLogin(model), callback)
    }

    /** 支付方式 */
    fun getPayH5Type(model: HashMap<String, String>, callback: RequestCallback<PayH5Model>){
        execute(getService(ApiService::class.java, "https://api.example/").getPayH5Type(model), callback)
    }

    /** 支付结果 */
    fun getPayResult(model: HashMap<String, String>, callback: RequestCallback<PayResultModel?>){
        executeQuietly(getService(ApiService::class.java, "https://api.example/").getPayResult(model), callback)
    }

    /** 支付结果 */
    fun getExcitationPayResult(model: HashMap<String, String>, callback: RequestCallback<PayResultModel?>){
        // Uses the same getPayResult endpoint and the same executeQuietly runner as getPayResult.
        // The two methods differ only in name.
        executeQuietly(getService(ApiService::class.java, "https://api.example/").getPayResult(model), callback)
    }

    /** 获取设置内容 */
    fun getSetting(model: HashMap<String, String>, callback: RequestCallback<SettingBean>){
        execute(getService(ApiService::class.java, "https://api.example/").getSetting(model), callback)
    }

    /** 检查登录 */
    fun getCheckLogin(model: HashMap<String, String>, callback: RequestCallback<LoginModel?>){
        executeQuietly(getService(ApiService::class.java, "https://api.example/").getCheckLogin(model), callback)
    }
}
