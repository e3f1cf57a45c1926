/*
 * Loads the privacy policy or the user agreement: getAgreementOrPolicy builds a relative path with
 * getUrl and passes the ApiService request to execute.
 */
package com.jk.map.control.datasource

import android.content.Context
import com.jk.map.AppApplication
import com.jk.map.control.bean.ProtocalModel
import com.jk.map.utils.SettingUtils
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.HttpConfig
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * 用户协议Remote DataSource层
 */
class ProtocalDataSource(baseViewModelEvent : IBaseViewModelEvent) : BaseRemoteDataSource(baseViewModelEvent) {
    fun getAgreementOrPolicy(mContext: Context, type : Int, callback : RequestCallback<ProtocalModel>){
        execute(getService(ApiService::class.java, "http://api.example/").getUserAgreementOrPolicy(getUrl(type,mContext)), callback);
    }

    /**
     * Type 0 gives the privacy-policy path. Any other value, such as 1 or -1, gives the agreement
     * path. Both paths append the soft value for the current vestState and the channel read from
     * the app metadata through mContext.
     */
    fun getUrl(type: Int, mContext: Context) : String {
        val url: String
        url = if (type == 0) "api/soft/privacy-policy?soft=" + HttpConfig.getSoft(AppApplication.vestState)+"&channel="+SettingUtils.getAppMetaData(mContext) else "api/soft/agreement?soft=" + HttpConfig.getSoft(AppApplication.vestState)+"&channel="+ SettingUtils.getAppMetaData(mContext)
        return url
    }
}
