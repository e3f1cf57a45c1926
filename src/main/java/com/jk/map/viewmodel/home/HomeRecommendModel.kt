/*
 * Loads the paged list of recommended scenic spots. Each call rewrites the recommended, page and
 * per_page keys in a map kept between calls, adds rank when vestState is not 0, and passes the map
 * to the data source. A non-null reply is logged and posted to recommendLiveData. A failure rolls
 * the page back, goes to exceptionLiveData and shows a toast.
 */
package com.jk.map.viewmodel.home

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.jk.map.AppApplication
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.datasource.RecommendListDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

import java.util.HashMap

class HomeRecommendModel : BaseViewModel() {
    /**
     * 推荐景点数据
     */
    var recommendLiveData: MutableLiveData<RecommendModel> = MutableLiveData()

    /**
     * 请求出错后直接在这里统一处理
     */
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 自己的数据源
     */
    private val dataSource = RecommendListDataSource(this)
    var recommended = 1
    var page = 1
    var per_page = 20
    /**
     * The map persists between calls, so a rank added under a non-zero vestState stays in later
     * requests even if vestState becomes 0.
     */
    var map: HashMap<String, String>? = hashMapOf()

    /**
     * 获取推荐景点的数据
     */
    fun getRecommendScenicSpotData(isRefresh: Boolean) {
        // page advances before sending: a refresh sends 1, then later calls send 2, 3 and so on,
        // with per_page fixed at 20. A failed load-more moves it back, so a retry asks again.
        if (isRefresh) {
            this.page = 1
        } else {
            this.page++
        }
        map!!["recommended"] = recommended.toString()
        map!!["page"] = page.toString()
        map!!["per_page"] = per_page.toString()
        if (AppApplication.vestState == 0) {
        } else {
            map!!["rank"] = "1"
        }
        dataSource.getRecommendScenicSpot(map!!, object : RequestMultiplyCallback<RecommendModel>() {
            /**
             * 请求成功
             */
            override fun onSuccess(data: RecommendModel?) {
                data?.let {
                    Log.e("recommendLiveData","yyyyyyyyyyyyyyyyyyyyy")
                    recommendLiveData.value = it
                }

            }

            /**
             * 请求失败
             */
            override fun onFail(e: BaseException) {
                // The rollback checks the isRefresh value captured from this call, so a failed
                // refresh leaves page at 1.
                if (!isRefresh) page--
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
