/*
 * Loads two kinds of global scenic-spot data through one data source: a top-level list and a paged
 * list for one city. Both loaders share a single parameter map. A non-null success goes to the
 * loader's own LiveData, and a failure goes to exceptionLiveData and a toast. The map and page
 * counter persist across calls, so what a request sends depends on which loader ran before it.
 */
package com.jk.map.viewmodel.global

import androidx.lifecycle.MutableLiveData

import com.jk.map.AppApplication
import com.jk.map.control.bean.GlobalModel
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.datasource.NationwideOrGlobalDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

import java.util.HashMap

class HomeGlobalModel : BaseViewModel() {
    /**
     * 全球景点数据
     */
    var globalLiveData: MutableLiveData<List<GlobalModel>> = MutableLiveData()

    /**
     * 全球景点城市数据
     */
    var globalCityLiveData: MutableLiveData<RecommendModel> = MutableLiveData()

    /**
     * 请求出错后直接在这里统一处理
     */
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 自己的数据源
     */
    private val dataSource = NationwideOrGlobalDataSource(this)
    /**
     * Both requests share this map. The global list starts it empty, so it sends none of the
     * country, parent or paging keys of a city page; a city page still sends a rank the list left.
     */
    var map: HashMap<String, String>? = hashMapOf()
    /**
     * Current page of the city list. It starts at 1, only the city loader changes it, and it is
     * never moved back on failure.
     */
    var page = 1
    var per_page = 20
    /**
     * 获取全球景点的数据
     */
    fun getGlobalScenicSpotData() {
        map!!.clear()
        // The empty branch means vestState 0 sends no rank key; any other value adds rank=1.
        if (AppApplication.vestState == 0) {
        } else {
            map!!["rank"] = "1"
        }
        dataSource.getGlobalScenicSpot(map!!, object : RequestMultiplyCallback<List<GlobalModel>>() {
            /**
             * 请求成功
             */
            override fun onSuccess(data: List<GlobalModel>?) {
                data?.let {
                    globalLiveData.value = it
                }
            }

            /**
             * 请求失败
             */
            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }

    /**
     * 获取全球景点某个城市的数据
     */
    fun getGlobalCityScenicSpotData(isRefresh: Boolean,id: Int) {
        if (isRefresh) {
            this.page = 1
        } else {
            // Load-more advances the page before sending: after a refresh sends 1, the next two
            // calls send 2 and then 3.
            this.page++
        }
        // country_id is always FOREIGN here, and parent_id is the city id as text, so id 42 sends
        // "42".
        map!!["country_id"] = "FOREIGN"
        map!!["parent_id"] = id.toString()
        map!!["page"] = page.toString()
        map!!["per_page"] = per_page.toString()
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            map!!["rank"] = "1"
        }
        dataSource.getGlobalCityScenicSpot(map!!, object : RequestMultiplyCallback<RecommendModel>() {
            /**
             * 请求成功
             */
            override fun onSuccess(data: RecommendModel?) {
                data?.let {
                    globalCityLiveData.value = it
                }
            }

            /**
             * 请求失败
             */
            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
