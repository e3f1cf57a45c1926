/*
 * Wraps the MinDataSource requests for the "me" screen (VIP prices, feedback, WeChat login,
 * logout, pay page type, pay results, settings and login check) and exposes each result through a
 * MutableLiveData that the view observes. Each method fills in request parameters and starts the
 * call. On success it posts non-null data to its LiveData; a null payload is dropped, so observers
 * are not notified. Failures go to exceptionLiveData, or to payH5ErrorLiveData for the pay-page
 * call, and most also show a toast. Most methods write into one shared map field that is never
 * cleared, so keys set by one call stay and are sent with every later call that uses it.
 */
package com.jk.map.viewmodel.me

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.jk.map.AppApplication
import com.jk.map.control.bean.LoginModel
import com.jk.map.control.bean.PayH5Model
import com.jk.map.control.bean.PayResultModel
import com.jk.map.control.bean.SettingBean
import com.jk.map.control.bean.VipPriceModel
import com.jk.map.control.datasource.MinDataSource
import com.jk.map.utils.MD5Util
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.wxapi.WxData
import com.braredor.wechat.adbaselib.click.MoveActionClick
import com.braredor.wechat.adbaselib.utils.JkUtils
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.HttpConfig
import com.ximalife.library.http.RequestMultiplyCallback
import com.ximalife.library.http.viewmodel.BaseViewModel

class HomeMinModel : BaseViewModel() {

    /**
     * Holds the VIP price list and is set only by getUserVipPriceList.
     */
    var homeMinLiveData = MutableLiveData<List<VipPriceModel>>()

    var homeFeedBackLiveData = MutableLiveData<List<String>>()

    /**
     * Both getUserWeiXinLogin and getUserCheckLogin write here, so an observer cannot tell from
     * the value alone which request produced it.
     */
    var homeLoginLiveData = MutableLiveData<LoginModel>()

    var homeSingoutLiveData = MutableLiveData<List<String>>()

    /**
     * Both getUserPayResult and getUserExcitationPayResult feed this, so their results arrive on
     * the same stream.
     */
    var payResultLiveData = MutableLiveData<PayResultModel>()

    var settingLiveData = MutableLiveData<SettingBean>()

    var payH5TypeLiveData = MutableLiveData<PayH5Model>()

    /**
     * Only getUserPayH5Type reports failures here; every other request reports them through
     * exceptionLiveData.
     */
    var payH5ErrorLiveData = MutableLiveData<BaseException>()


    /**
     * Receives failures from every request except getUserPayH5Type, including those that show no
     * toast.
     */
    var exceptionLiveData =MutableLiveData<BaseException>()

    private val dataSource = MinDataSource(this)

    /**
     * Shared parameter map that accumulates keys across calls. For example, after getUserFeedBack
     * sets content and phoneNo, a later getUserPayResult still sends both keys along with soft and
     * orderId.
     */
    var map: HashMap<String, String>? = HashMap()


   /**
    * Sends no parameters from this class and leaves map untouched.
    */
   fun getUserVipPriceList(){
       dataSource.getVipPice(object : RequestMultiplyCallback<List<VipPriceModel>>() {
           override fun onSuccess(data: List<VipPriceModel>?) {
               if (data != null) {
                   homeMinLiveData.value = data
               }
           }


           override fun onFail(e: BaseException) {
               exceptionLiveData.value=e
               showToast(e.errorMessage)
           }
       })
   }

    fun getUserFeedBack(context: Context,content:String,phoneNo:String){
        // The value for soft depends on AppApplication.vestState at the moment of the call, so it
        // is recomputed on each request.
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["content"] = content
        map!!["phoneNo"] = phoneNo
        map!!["mn"] =  SettingUtils.getUniquePsuedoID().toString()
        map!!["channel"] = SettingUtils.getAppMetaData(context).toString()
        dataSource.getUserFeedBack(map!!,object : RequestMultiplyCallback<List<String>>() {
            override fun onSuccess(data: List<String>?) {
                if (data != null) {
                    homeFeedBackLiveData.value = data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
                showToast(e.errorMessage)
            }
        })
    }

    fun getUserWeiXinLogin(context: Context,code: String){
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["mn"] = SettingUtils.getUniquePsuedoID().toString()
        map!!["code"]=code
        map!!["appId"]= WxData.WEIXIN_APP_ID
        map!!["channel"]=SettingUtils.getAppMetaData(context).toString()
        //oaid
        val oaid = MoveActionClick.getInstance().getOAID(context)
        map!!["oaid"]=oaid
        //imeiMD5
        if(!TextUtils.isEmpty(MD5Util.md5(DeviceConfig.getImeiNew(AppApplication.application)))) {
            map!!["imeiMD5"] = MD5Util.md5(DeviceConfig.getImeiNew(AppApplication.application))
        }

        //mac
        val mac=JkUtils.getMac(context)
        map!!["mac"]=mac

        dataSource.getUserWeixinLoigin(map!!,object : RequestMultiplyCallback<LoginModel>() {
            override fun onSuccess(data: LoginModel?) {
                if (data != null) {
                    homeLoginLiveData.value = data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
                showToast(e.errorMessage)
                Log.e("onFail", e.errorMessage)
            }
        })
    }

    fun getUserOutLogin(context: Context){
        // The jwt is read from Storage on every call and sent together with soft and mn.
        val jwt = Storage.getString(context, "jwt")
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["mn"] = SettingUtils.getUniquePsuedoID().toString()
        map!!["jwt"]=jwt
        dataSource.getUserOutLoigin(map!!,object : RequestMultiplyCallback<List<String>>() {
            override fun onSuccess(data: List<String>?) {
                if (data != null) {
                    homeSingoutLiveData.value = data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
                showToast(e.errorMessage)
            }
        })
    }

    /**
     * This parameter shadows the shared field, so none of the common keys such as soft are added
     * here and the caller must supply them.
     */
    fun getUserPayH5Type(map: HashMap<String, String>){
        dataSource.getPayH5Type(map,object : RequestMultiplyCallback<PayH5Model>(){
            override fun onSuccess(data: PayH5Model?) {
                if(data!=null){
                    payH5TypeLiveData.value =data
                }
            }

            override fun onFail(e: BaseException) {
                payH5ErrorLiveData.value=e
                showToast(e.errorMessage)
            }

        })

    }

    /**
     * Overwrites orderId in the shared map; keys set by earlier calls are still sent with it.
     */
    fun getUserPayResult(orderId:String){
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!.put("orderId", orderId)
        dataSource.getPayResult(map!!,object : RequestMultiplyCallback<PayResultModel>(){
            override fun onSuccess(data: PayResultModel?) {
                if(data!=null){
                    payResultLiveData.value =data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
                showToast(e.errorMessage)
            }

        })
    }

    /**
     * Has the same parameters and result handling as getUserPayResult but calls a different data
     * source endpoint.
     */
    fun getUserExcitationPayResult(orderId:String){
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!.put("orderId", orderId)
        dataSource.getExcitationPayResult(map!!,object : RequestMultiplyCallback<PayResultModel>(){
            override fun onSuccess(data: PayResultModel?) {
                if(data!=null){
                    payResultLiveData.value =data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
                showToast(e.errorMessage)
            }

        })
    }
    /**
     * Sends the app version and channel. On failure it shows no toast, so the error reaches only
     * exceptionLiveData.
     */
    fun getUserSetting(context: Context){
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["channel"]=SettingUtils.getAppMetaData(context).toString()
        map!!["appver"]= SettingUtils.getVerName(context).toString()
        dataSource.getSetting(map!!,object : RequestMultiplyCallback<SettingBean>(){
            override fun onSuccess(data: SettingBean?) {
                if(data!=null){
                    settingLiveData.value=data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
            }

        })
    }
    /**
     * Builds the same jwt-based request as logout, but a successful result replaces
     * homeLoginLiveData. A failure shows no toast and is reported only through exceptionLiveData.
     */
    fun getUserCheckLogin(context: Context){
        map!!["soft"] = HttpConfig.getSoft(AppApplication.vestState)
        map!!["mn"] = SettingUtils.getUniquePsuedoID().toString()
        val jwt = Storage.getString(context, "jwt")
        map!!.put("jwt",jwt)

        dataSource.getCheckLogin(map!!,object : RequestMultiplyCallback<LoginModel>(){
            override fun onSuccess(data: LoginModel?) {
                if(data!=null){
                    homeLoginLiveData.value=data
                }
            }

            override fun onFail(e: BaseException) {
                exceptionLiveData.value=e
            }

        })
    }
}
