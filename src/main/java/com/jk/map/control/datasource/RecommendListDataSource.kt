/*
 * Fetches home-page recommendation data. The general recommendation list runs through
 * executeQuietly and the domestic-or-abroad list through execute. Both return a RecommendModel for
 * the caller-built string map.
 */
package com.jk.map.control.datasource

import com.jk.map.control.bean.RecommendModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * 首页推荐列表Remote DataSource层
 */
class RecommendListDataSource(baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    /** 首页推荐 */
    fun getRecommendScenicSpot(model : HashMap<String,String>,callback: RequestCallback<RecommendModel> ) {
        executeQuietly(getService(ApiService::class.java,"http://api.example/").getHomeRecommendScenicSpot(model), callback)
    }

    /** 国内或境外 */
    fun getDomesticOrAbroadScenicSpot(model : HashMap<String,String>,callback: RequestCallback<RecommendModel> ) {
        // Unlike getRecommendScenicSpot, this call uses the https form of the base address.
        execute(getService(ApiService::class.java,"https://api.example/").getHomeDomesticOrAbroadScenicSpot(model), callback)
    }

}
