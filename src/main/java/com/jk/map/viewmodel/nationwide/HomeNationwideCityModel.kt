package com.jk.map.viewmodel.nationwide

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jk.map.AppApplication
import com.jk.map.control.bean.RecommendModel
import com.jk.map.control.datasource.NationwideOrGlobalDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class HomeNationwideCityModel : BaseViewModel() {
    var nationwideLiveData = MutableLiveData<RecommendModel>()
    var exceptionLiveData = MutableLiveData<BaseException>()
    private val dataSource = NationwideOrGlobalDataSource(this)
    //公参
    var map: HashMap<String, String>? = HashMap()
    //页面更新
    var page = 1
    var per_page = 20 //默认数据量
    var country_id = "CHN"

    /**
     * Loads one page of spots for a province. The shared map keeps keys from earlier calls.
     */
    fun getNationwideCityScenicSpotData(isRefresh: Boolean, cityCode: String) {
        Log.e("initViewModel", cityCode)
        // Refresh restarts at page 1; otherwise the next page is asked for (page 3 becomes 4).
        // page moves on before the request, and a failed load-more moves it back.
        page = if (isRefresh) 1 else page + 1
        map!!.put("country_id", country_id)
        map!!.put("province_id", cityCode)
        map!!.put("page", page.toString())
        map!!.put("per_page", per_page.toString())
        //vip1、2专享景点，需要添加rank参数=1
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2)
            // rank is added on the first page and on each later one when vestState is 1 or 2.
            map!!.put("rank", "1")

        dataSource.getNationwideCityScenicSpot(map!!, object :
            RequestMultiplyCallback<RecommendModel>() {
            override fun onSuccess(data: RecommendModel?) {
                // A null payload posts nothing, and observers keep the previous page.
                data?.let {
                    nationwideLiveData.value = it
                }
            }

            override fun onFail(e: BaseException) {
                if (!isRefresh) page--
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
