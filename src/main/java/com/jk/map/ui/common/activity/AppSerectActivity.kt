/*
 * Shows either the privacy policy or the user agreement, chosen by the integer "type" in the
 * launching intent's "BUNDLE" extra. initViewModel creates the GetProtocolModel and observes its
 * configLiveData, and initView sets the title and asks that model to load the text for the type.
 * When a ProtocalModel arrives, the observer picks the matching field and setText puts in the app
 * name. initViewModel must run before initView, since initView uses the lateinit userViewModel.
 */
package com.jk.map.ui.common.activity

import android.view.View

import androidx.lifecycle.Observer

import com.hjq.bar.OnTitleBarListener
import com.jk.map.R
import com.jk.map.control.bean.ProtocalModel
import com.jk.map.utils.SettingUtils
import com.jk.map.viewmodel.common.GetProtocolModel
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_txt_activity.*

/**
 * @description:app协议
 **/
class AppSerectActivity:BaseActivity(),OnTitleBarListener {
    lateinit var userViewModel: GetProtocolModel
    var type = 0//0隐私  1 用户协议

    override fun getLayoutID(): Int {
        return R.layout.activity_txt_activity
    }

    override fun getToolBar() = 0

    override fun initView() {
        type = intent.getBundleExtra("BUNDLE").getInt("type")
        // Only 0 selects the privacy policy; any other value, such as 1, is treated as the user
        // agreement.
        if (type == 0) {
            tb_title.title = resources.getString(R.string.yinsizhengce)
        } else {
            tb_title.title = resources.getString(R.string.yonghuxieyi)
        }
        tb_title.setTitleColor(resources.getColor(R.color.color_333))
        tb_title.setOnTitleBarListener(this)
        userViewModel.getUserAgreementOrPolicy(this,type)
    }

    override fun initViewModel(): BaseViewModel {
        userViewModel = getViewModel(GetProtocolModel::class.java)
        // The observer reads type when data arrives, so it uses the value set in initView; a null
        // model is ignored.
        userViewModel.configLiveData.observe(this,object :Observer<ProtocalModel>{
            override fun onChanged(model: ProtocalModel?) {
                model?.apply {
                    if (type == 0) {
                        setText(privacy_policy)
                    } else {
                        setText(agreement)
                    }
                }
            }
        })
        return userViewModel
    }

    private fun setText(txt:String){
        val content = txt
        // Every "{appname}" in the text is replaced, not just the first.
        tv_activity_txt_activty.text =
            content.replace("{appname}", SettingUtils.getAppName(this).toString())
    }

    // Only the left title button acts, closing the screen; right and title taps do nothing.
    override fun onLeftClick(v: View?) {
        finishView()
    }

    override fun onRightClick(v: View?) {

    }

    override fun onTitleClick(v: View?) {

    }
}
