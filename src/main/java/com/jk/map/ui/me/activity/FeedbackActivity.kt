/*
 * Collects feedback text and a phone number, then submits them through HomeMinModel. initViewModel
 * assigns minModel and observes homeFeedBackLiveData. onClick reads both fields and calls
 * getUserFeedBack. Each emission of that LiveData then shows a success toast and calls finishView.
 */
package com.jk.map.ui.me.activity

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jk.map.R
import com.jk.map.viewmodel.me.HomeMinModel
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.view.CustomTextView

//意见反馈
class FeedbackActivity : BaseActivity(), OnTitleBarListener, View.OnClickListener {

    private lateinit var minModel: HomeMinModel

    override fun getLayoutID(): Int {
        return R.layout.activity_feedback
    }

    override fun getToolBar(): Int {
        return 0
    }

    override fun onLeftClick(v: View?) {
        finishView()
    }

    override fun onRightClick(v: View?) {

    }

    override fun onTitleClick(v: View?) {

    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_title).setTitle("意见反馈")
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(this)
        // Only the submit view goes to onClick; the title bar's back arrow is handled by
        // onLeftClick instead.
        findViewById<CustomTextView>(R.id.feek_check).setOnClickListener(this)
    }

    override fun initViewModel(): BaseViewModel {
        minModel = getViewModel(HomeMinModel::class.java)
        // The observer is bound to this activity's lifecycle, so emissions arrive only while it is
        // at least started.
        minModel.homeFeedBackLiveData.observe(this, Observer {
            showToast("提交成功")
            finishView()
        })
        return minModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.feek_check -> {
                // Both values are trimmed and nothing checks for emptiness here, so
                // whitespace-only input is sent as an empty string. minModel must already be set
                // by initViewModel, or the lateinit access throws.
                val content = findViewById<EditText>(R.id.feedback_tv).text.toString().trim()
                val phone = findViewById<EditText>(R.id.phone_tv).text.toString().trim()
                minModel.getUserFeedBack(this, content, phone)
            }
        }
    }

}
