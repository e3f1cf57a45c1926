/*
 * Fetches nationwide and global scenic-spot lists, their city lists and the easy-play list, all
 * from one base address with a caller-built string map. The two top-level list methods choose the
 * base-class runner from AppApplication.vestState: a value of 3 sends the request through
 * executeQuietly, and any other value through execute. The city and easy-play methods always use
 * execute.
 */
package com.jk.map.control.datasource

import com.jk.map.AppApplication
import com.jk.map.control.bean.GlobalModel
import com.jk.map.control.bean.LiveDataModel
import com.jk.map.control.bean.NationwideModel
import com.jk.map.control.bean.RecommendModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * 全国/全球景点 列表Remote DataSource层
 */
class NationwideOrGlobalDataSource(baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    /** 全国打卡景区列表 */
    fun getNationwideScenicSpot(model : HashMap<String,String>,callback: RequestCallback<List<NationwideModel>> ) {
        // vestState is read on every call, so the chosen runner follows its current value. Both
        // branches send the same request and differ only in the runner.
        if (AppApplication.vestState == 3) {
            executeQuietly(getService(ApiService::class.java, "http://api.example/").getNationwideScenicSpot(model), callback)
        } else {
            execute(getService(ApiService::class.java, "http://api.example/").getNationwideScenicSpot(model), callback)
        }
    }

    /** 全国城市打卡景区列表 */
    fun getNationwideCityScenicSpot(model : HashMap<String,String>,callback: RequestCallback<RecommendModel> ) {
        execute(getService(ApiService::class.java, "http://api.example/").getNationwideCityScenicSpot(model), callback)
    }

    /** 全球打卡景区列表 */
    fun getGlobalScenicSpot(model : HashMap<String,String>,callback: RequestCallback<List<GlobalModel>> ) {
        // Same vestState test as getNationwideScenicSpot, applied to the global list.
        if (AppApplication.vestState == 3) {
            executeQuietly(getService(ApiService::class.java, "http://api.example/").getGlobalScenicSpot(model), callback)
        } else {
            execute(getService(ApiService::class.java, "http://api.example/").getGlobalScenicSpot(model), callback)
        }
    }

    /** 全球城市打卡景区列表 */
    fun getGlobalCityScenicSpot(model : HashMap<String,String>,callback: RequestCallback<RecommendModel> ) {
        execute(getService(ApiService::class.java, "http://api.example/").getGlobalCityScenicSpot(model), callback)
    }

    /** 轻松玩列表 */
    fun getLiveDataScenicSpot(model : HashMap<String,String>,callback: RequestCallback<LiveDataModel> ) {
        // Named for scenic spots, but it calls the ApiService getLiveData endpoint and returns a
        // LiveDataModel.
        execute(getService(ApiService::class.java, "http://api.example/").getLiveData(model), callback)
    }

}
