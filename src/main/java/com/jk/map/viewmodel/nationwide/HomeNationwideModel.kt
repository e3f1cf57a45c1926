/*
 * Loads the domestic province list and the foreign category list for the nationwide and global
 * screen. Each result goes to its own LiveData, and any failure goes to a shared exceptionLiveData
 * plus a toast. Both loads send the same map instance, so an entry added by one call is still
 * there for the other.
 */
package com.jk.map.viewmodel.nationwide

import androidx.lifecycle.MutableLiveData
import com.jk.map.AppApplication
import com.jk.map.control.bean.GlobalModel
import com.jk.map.control.bean.NationwideModel
import com.jk.map.control.datasource.NationwideOrGlobalDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class HomeNationwideModel : BaseViewModel() {
    var globalLiveData = MutableLiveData<List<GlobalModel>>()
    var nationwideLiveData = MutableLiveData<List<NationwideModel>>()
    var exceptionLiveData = MutableLiveData<BaseException>()
    private val dataSource = NationwideOrGlobalDataSource(this)
    //公参
    var map: HashMap<String, String>? = HashMap()

    fun getNationwideScenicSpotData() {
        //vip1、2专享景点，需要添加rank参数=1
        if (AppApplication.vestState != 0)
            // Here rank is added for any nonzero vestState, while getGlobalScenicSpotData needs 1
            // or 2. Nothing here removes the entry, so with vestState 3 and this call made first,
            // the global request also carries rank=1.
            map!!.put("rank", "1")

        dataSource.getNationwideScenicSpot(map!!, object : RequestMultiplyCallback<List<NationwideModel>>() {
            override fun onSuccess(data: List<NationwideModel>?) {
                // A null payload is dropped, so observers get neither an update nor an error.
                data?.let {
                    nationwideLiveData.value = it
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }

    fun getGlobalScenicSpotData() {
        //vip1、2专享景点，需要添加rank参数=1
        if (AppApplication.vestState == 1 || AppApplication.vestState == 2)
            // Because the map is shared, an earlier call may already have put rank, whatever this
            // condition decides.
            map!!.put("rank", "1")

        dataSource.getGlobalScenicSpot(map!!, object : RequestMultiplyCallback<List<GlobalModel>>() {
            override fun onSuccess(data: List<GlobalModel>?) {
                data?.let {
                    globalLiveData.value = it
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
