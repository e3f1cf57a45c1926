/*
 * Fetches the VR scenic-spot list as a VRModel from a caller-built parameter map.
 */
package com.jk.map.control.datasource

import com.jk.map.AppApplication
import com.jk.map.control.bean.VRModel
import com.bratatra.a86sblibrary.http.api.ApiService
import com.ximalife.library.http.BaseRemoteDataSource
import com.ximalife.library.http.IBaseViewModelEvent
import com.ximalife.library.http.RequestCallback

/**
 * VR列表Remote DataSource层
 */
class VRListDataSource(baseViewModelEvent: IBaseViewModelEvent):BaseRemoteDataSource(baseViewModelEvent) {

    fun getVrScenicSpot(model : HashMap<String,String>,callback: RequestCallback<VRModel> ) {
        // When AppApplication.vestState is 3 the request runs through executeQuietly, otherwise
        // through execute. The request itself is identical in both branches.
        if (AppApplication.vestState == 3) {
            executeQuietly(getService(ApiService::class.java,"http://api.example/").getVRScenicSpot(model), callback)
        } else {
            execute(getService(ApiService::class.java,"http://api.example/").getVRScenicSpot(model), callback)
        }
    }

}
