/*
 * Collects feedback text and a phone number in a full-screen, centered dialog and passes both to a
 * listener once they pass validation. Two text watchers re-check the inputs after every edit and
 * post message 0 or 1 to a Handler, which recolors the OK button. The OK click repeats the checks
 * on trimmed text and shows a toast for the first failure. Otherwise it calls onOkBtn and then
 * dismisses. setOnItemClickListener must be called before a valid submit, because the listener
 * field is lateinit.
 */
package com.jk.map.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.jk.map.R

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.pop_feedback.*

class FeedBackDialog : Dialog {

    var state: Boolean = false

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    ok_btn.setStrokeColorAndWidth(context.resources.getColor(R.color.main_blue))
                    ok_btn.setSolidColor(context.resources.getColor(R.color.main_blue))
                }
                1 -> {
                    ok_btn.setStrokeColorAndWidth(Color.parseColor("#dddddd"))
                    ok_btn.setSolidColor(Color.parseColor("#dddddd"))
                }
            }
        }
    }

    private lateinit var onItemClickListener: OnItemClickListener


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {

        this.onItemClickListener = onItemClickListener
    }


    interface OnItemClickListener {

        /**
         * Receives the trimmed feedback text (the parameter named context) and the trimmed phone
         * number.
         */
        fun onOkBtn(context: String, phone: String)
    }


    constructor(context: Context) : this(context, 0)

    constructor(mContext: Context, themeResId: Int) : super(mContext, R.style.dialog) {

        this.setContentView(R.layout.pop_feedback)

        window!!.setGravity(Gravity.CENTER)

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                mHandler.sendEmptyMessage(1)

                dismiss()
            }
        })

        content_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // The button turns blue only when the feedback is non-empty and the phone matches
                // checkPhoneNum. This check uses untrimmed text, so feedback of only spaces still
                // turns it blue, and the OK handler's trimmed check then rejects it.
                if (!TextUtils.isEmpty(s.toString()) && checkPhoneNum(phone_tv.text.toString())) {

                    mHandler.sendEmptyMessage(0)

                } else {
                    mHandler.sendEmptyMessage(1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        phone_tv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Mirrors the feedback watcher with the roles swapped, so editing either field
                // re-evaluates both conditions.
                if (!TextUtils.isEmpty(content_text.text.toString()) && checkPhoneNum(s.toString())) {

                    mHandler.sendEmptyMessage(0)

                } else {
                    mHandler.sendEmptyMessage(1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        ok_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Checks run in a fixed order: missing feedback, then missing phone, then phone
                // format. Only the first failure is shown as a toast.
                if (TextUtils.isEmpty(content_text.text.toString().trim())) {

                    Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_LONG).show()
                } else if (TextUtils.isEmpty(phone_tv.text.toString().trim())) {

                    Toast.makeText(context, "请输入电话号码", Toast.LENGTH_LONG).show()
                } else {

                    if (checkPhoneNum(phone_tv.text.toString().trim())) {

                        if (onItemClickListener != null) {

                            onItemClickListener.onOkBtn(content_text.text.toString().trim(), phone_tv.text.toString().trim())

                            dismiss()
                        }

                    } else {
                        Toast.makeText(context, "请填写正确的手机号", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * 手机号码校验
     */
    fun checkPhoneNum(num: String): Boolean {

        // Accepts exactly eleven digits: one of the listed three-digit prefixes followed by eight
        // digits. For example, 13800000000 matches through 13[0-9] plus 00000000, while the
        // ten-digit 1380000000 fails the final \d{8}$. The pattern is compiled again on every
        // call.
        val mPatternPhone = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9]))\\d{8}$")

        return mPatternPhone.matcher(num).matches()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the queue after closing drops any pending recolor messages, so none are handled
        // once the dialog is gone.
        mHandler.removeCallbacksAndMessages(null)
    }


}
