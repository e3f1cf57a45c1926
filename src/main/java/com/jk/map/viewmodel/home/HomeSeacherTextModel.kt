/*
 * Sends place-search requests through SeacherTextDataSource, which answers with a list of places
 * or an error. Both request methods fill the same shared map and publish results to the same list
 * LiveData, so observers cannot tell which search produced a value. Every failure goes to
 * exceptionLiveData. The caller retries with a higher errorType, and this class never retries on
 * its own.
 */
package com.jk.map.viewmodel.home

import androidx.lifecycle.MutableLiveData

import com.jk.map.control.bean.SeacherTextModel
import com.jk.map.control.datasource.SeacherTextDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

/**
 * Des:推荐景点 viewmodel
 */
class HomeSeacherTextModel : BaseViewModel() {
    //推荐景点livedata
    var homeSeacherTextLiveData: MutableLiveData<List<SeacherTextModel>> = MutableLiveData()

    //请求异常livedata
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 添加接口和参数
     */
    private val dataSource = SeacherTextDataSource(this)

    //接口参数
    var map = HashMap<String, String>()

    /**
     * 获取推荐景点数据
     */
    fun getRecommendScenicSpotData(cityName: String, seacherText: String, errorType: Int) {
        // Keys are overwritten but never removed, so values from earlier calls, such as an ak,
        // stay in the map.
        map["query"] = seacherText
        map["region"] = cityName
        map["output"] = "json"
        map["page_size"] = "50"
        // A key is chosen only for the nationwide region, where errorType 0, 1 or 2 picks the
        // first, second or third ak. For any other city or errorType, the ak left from an earlier
        // call, if any, is sent.
        if (cityName == "全国" && errorType == 0) {//第一次请求全国
            map["ak"] = "YOUR_AK_PRIMARY"
        } else if (cityName == "全国" && errorType == 1) {//第一次报错时候换备用的ak
            map["ak"] = "YOUR_AK_BACKUP_1"
        } else if (cityName == "全国" && errorType == 2) {//第二次报错时候换另一个备用的ak
            map["ak"] = "YOUR_AK_BACKUP_2"
        }
        dataSource.getSeacherText(map,
            object : RequestMultiplyCallback<List<SeacherTextModel>>() {
                override fun onSuccess(data: List<SeacherTextModel>) {
                    if (data != null) {
                        homeSeacherTextLiveData.value = data
                    }
                }

                // The toast is held back unless this was the nationwide call with errorType 2, so
                // a caller stepping 0, 1, 2 sees it only after the third failure.
                override fun onFail(e: BaseException) {
                    exceptionLiveData.value = e
                    //最后一个备用ak也失败时才提示错误
                    if (cityName == "全国" && errorType == 2) {
                        showToast(e.errorMessage)
                    }
                }
            })
    }

    /**
     * 获取全球搜索推荐景点数据
     */
    fun getSeacherTextGlobalData(cityName: String, seacherText: String) {
        // No page_size is set here, but one left in the shared map by getRecommendScenicSpotData
        // is still sent.
        map["query"] = seacherText
        map["region"] = cityName
        map["output"] = "json"
        map["ak"] = "YOUR_AK_PRIMARY"
        dataSource.getSeacherTextGlobalList(map,
            object : RequestMultiplyCallback<List<SeacherTextModel>>() {
                override fun onSuccess(data: List<SeacherTextModel>) {
                    if (data != null) {
                        homeSeacherTextLiveData.value = data
                    }
                }

                override fun onFail(e: BaseException) {
                    exceptionLiveData.value = e
                    showToast(e.errorMessage)
                }
            })
    }
}
