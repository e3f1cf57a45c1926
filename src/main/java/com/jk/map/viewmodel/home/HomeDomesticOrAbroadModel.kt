/*
 * Loads home or abroad scenic-spot lists through one data source. Two loaders both post to
 * domesticOrAbroadLiveData, so observers cannot tell which request produced a value. The paged
 * loader rewrites the page, country and flag keys on each call. The parent loader only adds
 * parent_id and possibly rank, keeping whatever an earlier paged call left in the shared map.
 * Failures from either loader go to exceptionLiveData and a toast.
 */
package com.jk.map.viewmodel.home

import androidx.lifecycle.MutableLiveData

import com.jk.map.AppApplication
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.datasource.RecommendListDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

import java.util.HashMap

class HomeDomesticOrAbroadModel : BaseViewModel() {
    /**
     * 海内外景点数据
     */
    var domesticOrAbroadLiveData: MutableLiveData<RecommendModel> = MutableLiveData()

    /**
     * 请求出错后直接在这里统一处理
     */
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 自己的数据源
     */
    private val dataSource = RecommendListDataSource(this)

    //  1 or0是否为推荐景点
    var search_recommended = 1
    //1  页码
    var page = 1
    //20 列表
    var per_page = 20
    /**
     * Both loaders share this map; the paged loader drops the parent_id that
     * getHometwoundScenicSpotData sets, so its lists are not limited to that parent.
     */
    var map: HashMap<String, String>? = hashMapOf()

    /**
     * 获取海内外景点的数据
     */
    fun getDomesticOrAbroadScenicSpotData(isRefresh: Boolean, mtext: String) {
        if (isRefresh) {
            this.page = 1
        } else {
            // page only resets on refresh or grows here; onFail leaves it unchanged.
            this.page++
        }
        map!!.remove("parent_id")
        // search_recommended is a public var, so whatever value it holds at call time is what gets
        // sent.
        map!!["search_recommended"] = search_recommended.toString()
        map!!["country_id"] = mtext
        map!!["page"] = page.toString()
        map!!["per_page"] = per_page.toString()
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            map!!["rank"] = "1"
        }
        dataSource.getDomesticOrAbroadScenicSpot(
            map!!,
            object : RequestMultiplyCallback<RecommendModel>() {
                /**
                 * 请求成功
                 */
                override fun onSuccess(data: RecommendModel?) {
                    data?.let {
                        domesticOrAbroadLiveData.value = it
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
     * 获取海景中华的的数据
     */
    fun getHometwoundScenicSpotData() {
        //  152中华
        map!!["parent_id"] = "152"
        // rank is added only for vestState 1 or 2 and is never removed in this class, so once set
        // it goes with every later request from this model.
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            map!!["rank"] = "1"
        }
        // If no paged call came first, the map holds only parent_id and perhaps rank, with no
        // page, country_id or search_recommended keys.
        dataSource.getDomesticOrAbroadScenicSpot(
            map!!,
            object : RequestMultiplyCallback<RecommendModel>() {
                /**
                 * 请求成功
                 */
                override fun onSuccess(data: RecommendModel?) {
                    data?.let {
                        domesticOrAbroadLiveData.value = it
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
