/*
 * Requests search-text suggestions from the Baidu Maps web API, with one method for the domestic
 * list and one for the global list. Both pass the caller's parameter map straight through and run
 * via executeQuietly.
 */
package com.jk.map.control.datasource

import com.jk.map.control.bean.SeacherTextModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * 搜索文字列表Remote DataSource层
 */
class SeacherTextDataSource(baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    fun getSeacherText(model : HashMap<String,String> ,callback: RequestCallback<List<SeacherTextModel>> ) {
        executeQuietly(getService(ApiService::class.java,"http://api.map.baidu.com/").getSeacherTextList(model), callback);
    }

    /**
     * Same host and runner as getSeacherText. Only the ApiService endpoint differs.
     */
    fun getSeacherTextGlobalList(model : HashMap<String,String>,callback: RequestCallback<List<SeacherTextModel>>) {
        executeQuietly(getService(ApiService::class.java,"http://api.map.baidu.com/").getSeacherTextGlobalList(model), callback);
    }
}
