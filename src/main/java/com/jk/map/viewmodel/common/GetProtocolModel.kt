/*
 * Requests an agreement or policy document of the given type through the data source and exposes
 * the outcome. A non-null result goes to configLiveData; a failure goes to exceptionLiveData and
 * is followed by a toast.
 */
package com.jk.map.viewmodel.common

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.jk.map.control.bean.ProtocalModel
import com.jk.map.control.datasource.ProtocalDataSource
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class GetProtocolModel : BaseViewModel() {

    /**
     * 配置数据返回
     */
    var configLiveData: MutableLiveData<ProtocalModel> = MutableLiveData()

    /**
     * 请求出错后直接在这里统一处理
     */
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 自己的数据源
     */
    private val dataSource = ProtocalDataSource(this)


    /**
     * The context and type pass straight to the data source and no state is kept between calls, so
     * repeated calls just send new requests, and each later success overwrites the last value.
     */
    fun getUserAgreementOrPolicy(mContent: Context, type: Int) {
        dataSource.getAgreementOrPolicy(mContent, type, object : RequestMultiplyCallback<ProtocalModel>() {
            override fun onSuccess(data: ProtocalModel?) {
                data?.let {
                    configLiveData.value = data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value = e
                showToast(e.errorMessage)
            }
        })
    }


}
