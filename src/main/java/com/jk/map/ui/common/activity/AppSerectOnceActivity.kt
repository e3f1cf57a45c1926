/*
 * First-launch consent screen: it shows the app name and an intro text in which MyTextUtils marks
 * the privacy policy and user agreement titles as spans, and LinkMovementMethod makes them
 * tappable. Agreeing, with the sure button or the dialog's positive button, stores true under
 * "isagress", calls AppApplication.isAgree(), finishes and starts WelcomeActivity. Cancel and back
 * both open a confirmation dialog instead of leaving, and its negative choice stores false and
 * finishes without opening anything else. commomDialog keeps the latest dialog so isfinishDialog
 * can dismiss it on each way out.
 */
package com.jk.map.ui.common.activity

import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.StartActivityUtil
import com.jk.map.utils.MyTextUtils
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.CommomDialog
import com.ximalife.library.base.BaseActivity
import kotlinx.android.synthetic.main.activity_serect_activity.*

/**
 * @description:首次启动时的app协议确认
 **/
class AppSerectOnceActivity:BaseActivity(), View.OnClickListener {
    var commomDialog:CommomDialog? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_serect_activity
    }

    override fun getToolBar() = 0

    override fun initView() {
        tv_app_appname.text = SettingUtils.getAppName(this)
        var string = SpannableString(resources.getString(R.string.serect_intro))
        MyTextUtils().setTxtSpan(this, string, 0, "《" + resources.getString(R.string.yinsizhengce) + "》")
        MyTextUtils().setTxtSpan(
            this,
            string,
            1,
            "《" + resources.getString(R.string.yonghuxieyi) + "》"
        )
        tv_content.text = string
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped span from getting a colored background.
        tv_content.highlightColor = Color.TRANSPARENT
        sure.setOnClickListener(this)
        canle.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sure ->{
                Storage.saveBoolean(this,"isagress",true)
                AppApplication.getInstance().isAgree()
                finishView()
                StartActivityUtil.startActivity(this, WelcomeActivity::class.java)
            }
            R.id.canle ->{
                showDialog()
            }
        }
    }

    // super is not called, so back never closes the screen directly; it only opens the dialog.
    override fun onBackPressed() {
        showDialog()
    }

    fun showDialog(){
        // Each call builds a new dialog and overwrites commomDialog.
        commomDialog = CommomDialog(this, R.style.commdialog, "您需要同意相关协议方可使用本软件",object :CommomDialog.OnCloseListener{
            override fun onClick(dialog: Dialog, confirm: Boolean) {
                if (confirm){
                    Storage.saveBoolean(this@AppSerectOnceActivity,"isagress",true)
                    AppApplication.getInstance().isAgree()
                    // The dialog is dismissed before finishing so it is not left attached to a
                    // finishing activity.
                    isfinishDialog()
                    finishView()
                    StartActivityUtil.startActivity(this@AppSerectOnceActivity, WelcomeActivity::class.java)
                }else{
                    Storage.saveBoolean(this@AppSerectOnceActivity,"isagress",false)
                    isfinishDialog()
                    finishView()
                }
            }
        })
        commomDialog!!.setPositiveButton("同意并进入")
        commomDialog!!.setNegativeButton("取消并退出")
        commomDialog!!.show()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from outliving the
        // activity's window.
        isfinishDialog()
        super.onDestroy()
    }

    // The null and isShowing checks make this a no-op when no dialog exists or it is already
    // closed, so it can be called more than once.
    fun isfinishDialog(){
        if (commomDialog != null){
            if (commomDialog!!.isShowing){
                commomDialog!!.dismiss()
            }
        }
    }
}
