/*
 * Fetches the client configuration: getConfig sends a ConfigRequestModel to the ApiService
 * getConfig call and hands that request to executeQuietly, which reports the ConfigModel result
 * through the caller's callback.
 */
package com.jk.map.control.datasource

import com.jk.map.control.bean.ConfigModel
import com.jk.map.control.bean.ConfigRequestModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/** 客户端配置Remote DataSource层 */
class ClientPreferencesDataSource (baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    fun getConfig(model :ConfigRequestModel,callback: RequestCallback<ConfigModel>){
        executeQuietly(getService(ApiService::class.java,"http://api.example/").getConfig(model),callback)
    }
}
