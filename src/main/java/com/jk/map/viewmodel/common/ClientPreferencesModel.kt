/*
 * Builds a config request from a fixed client id, a random seed made once per instance, a hash of
 * the secret key joined with that seed, a version string and a fixed tag, then hands it to the
 * data source. The callback posts non-null data to configLiveData; a failure goes to
 * exceptionLiveData and is then shown as a toast.
 */
package com.jk.map.viewmodel.common

import androidx.lifecycle.MutableLiveData

import com.jk.map.control.bean.ConfigModel
import com.jk.map.control.bean.ConfigRequestModel
import com.jk.map.control.datasource.ClientPreferencesDataSource
import com.jk.map.utils.ShaUtils
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class ClientPreferencesModel : BaseViewModel() {
    /**
     * 自己的数据源
     */
    private val dataSource = ClientPreferencesDataSource(this)

    /**
     * 配置数据返回
     */
    var configLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * 请求出错后直接在这里统一处理
     */
    var exceptionLiveData: MutableLiveData<BaseException> = MutableLiveData()

    /**
     * 请求key
     */
    private var clientId: String = "YOUR_CLIENT_ID"

    /**
     * 随机种子
     */
    private var seed: String = ShaUtils().generateSeed()

    /**
     * 接口秘钥，签名算法是在这个秘钥后面拼接上seed，然后sha加密
     */
    val secretKey: String = "YOUR_SECRET_KEY" + seed
    /**
     * Initialisers run in declaration order, so seed must be declared before secretKey, which
     * appends it. The hash is computed once here, so every getConfig call on this instance sends
     * the same seed and hash pair.
     */
    private var secretKeyHash: String = ShaUtils().shaEncrypt(secretKey)

    /**
     * 可以做版本识别
     */
    private var clientVersion: String = "1.0"

    fun getConfig() {
        var paramsModel = ConfigRequestModel(clientId, secretKeyHash, seed, clientVersion, "dev")
        dataSource.getConfig(paramsModel, object : RequestMultiplyCallback<ConfigModel>() {
            /**
             * 请求成功
             */
            override fun onSuccess(data: ConfigModel?) {
                if (data != null) {
                    configLiveData.value = data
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
