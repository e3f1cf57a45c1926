/*
 * Fetches the VR panorama data on each call and posts it to vrLiveData, or posts the error to
 * exceptionLiveData and shows a toast.
 */
package com.jk.map.viewmodel.vr

import androidx.lifecycle.MutableLiveData
import com.jk.map.AppApplication
import com.jk.map.control.bean.VRModel
import com.jk.map.control.datasource.VRListDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class HomeVRModel : BaseViewModel() {

    var vrLiveData = MutableLiveData<VRModel>()
    var exceptionLiveData = MutableLiveData<BaseException>()
    private val dataSource = VRListDataSource(this)
    //公参
    var map: HashMap<String, String>? = HashMap()

    fun getVRScenicSpotData() {
        //vip1、2专享景点，需要添加rank参数=1
        if (AppApplication.vestState != 0)
            // Any nonzero vestState adds rank=1, and the entry stays in the map for later calls.
            map!!.put("rank", "1")

        dataSource.getVrScenicSpot(map!!, object : RequestMultiplyCallback<VRModel>() {
            override fun onSuccess(data: VRModel?) {
                // A null payload leaves vrLiveData unchanged and reports no error.
                data?.let {
                    vrLiveData.value = it
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }
}
