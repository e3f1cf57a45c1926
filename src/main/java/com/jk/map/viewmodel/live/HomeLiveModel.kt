/*
 * Requests the instant-information data through NationwideOrGlobalDataSource. It publishes the
 * result on LiveData, or publishes the error on exceptionLiveData and toasts its message.
 */
package com.jk.map.viewmodel.live

import androidx.lifecycle.MutableLiveData

import com.jk.map.AppApplication
import com.jk.map.control.bean.LiveDataModel
import com.jk.map.control.datasource.NationwideOrGlobalDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

/**
 * Des:即时信息 viewmodel
 */
class HomeLiveModel : BaseViewModel() {
    //即时信息livedata
    var LiveData: MutableLiveData<LiveDataModel> = MutableLiveData()

    //请求异常livedata
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 添加接口和参数
     */
    private val dataSource = NationwideOrGlobalDataSource(this)

    //接口参数
    var map = HashMap<String, String>()

    /**
     * 获取即时信息数据
     */
    fun getLiveDataScenicSpotData() {
        // rank is added only when vestState is 1 or 2. Because the map field is never cleared, a
        // rank added once is sent on every later call, whatever vestState is then.
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2) {
            map["rank"] = "1"
        }
        dataSource.getLiveDataScenicSpot(map, object : RequestMultiplyCallback<LiveDataModel>() {
            override fun onSuccess(data: LiveDataModel) {
                if (data != null) {
                    LiveData.value = data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
