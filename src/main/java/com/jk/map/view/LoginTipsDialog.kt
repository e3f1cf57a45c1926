/*
 * Shows a bottom-anchored welcome sheet that requires the user to tick an agreement box before
 * login is passed on. Tapping the tips row flips state, and changeView(state) swaps the checkbox
 * image. Tapping login while state is false reveals a hint and shakes it with the no-argument
 * changeView. Tapping it with state true hides the hint and calls onLoginClick. The dialog does
 * not dismiss itself on login.
 */
package com.jk.map.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation

import com.jk.map.R
import com.jk.map.utils.MyTextUtils
import com.jk.map.utils.SettingUtils

import kotlinx.android.synthetic.main.pop_login_tips.*

class LoginTipsDialog : Dialog  {

    /* dialog状态 true: 选择  false: 不选择*/
    var state: Boolean = false


    private lateinit var onItemClickListener: OnItemClickListener


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {

        this.onItemClickListener = onItemClickListener
    }


    interface OnItemClickListener {

        fun onLoginClick(state:Boolean)

    }


    constructor(context: Context) : this(context, 0)

    constructor(mContext: Context, themeResId: Int) : super(mContext, R.style.dialog) {

        this.setContentView(R.layout.pop_login_tips)

        window!!.setGravity(Gravity.BOTTOM)

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)



        // The title is a fixed welcome prefix followed by the app name from SettingUtils.
        title.text="欢迎使用，"+SettingUtils.getAppName(mContext)

        val text = SpannableString(mContext.resources.getString(R.string.login_tips))

        // The login_tips text goes to MyTextUtils twice, with index 0 and then 1, each with a
        // bracketed document name. LinkMovementMethod lets clickable spans in it respond to taps,
        // and the fully transparent highlight color hides the press highlight.
        MyTextUtils().setTxtSpan(mContext, text,0,"《"+ mContext.resources.getString(R.string.yinsizhengce)+"》")
        MyTextUtils().setTxtSpan(mContext,text,1,"《"+ mContext.resources.getString(R.string.yonghuxieyi)+"》")

        this.text.text = text
        this.text.movementMethod = LinkMovementMethod.getInstance()
        this.text.highlightColor = Color.parseColor("#00000000")

        tips_text_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                state = !state

                changeView(state)

            }
        })

        login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (onItemClickListener != null) {

                    if (!state){

                        login_tips_layout.visibility=View.VISIBLE

                        changeView()

                    }else{

                        login_tips_layout.visibility = View.INVISIBLE

                        // State is always true on this branch, so the listener only ever receives
                        // true.
                        onItemClickListener.onLoginClick(state)
                    }

                }
            }
        })
    }


    /**
     * 改变view的值
     */
    fun changeView(state:Boolean) {

        if(state){

            login_tips_layout.visibility = View.INVISIBLE
            // Clearing the animation stops the endless shake that changeView() started once the
            // box is ticked.
            login_tips_layout.clearAnimation()
            image.setImageResource(R.mipmap.icon_login_select)

        }else{

            image.setImageResource(R.mipmap.icon_login_unselect)
        }
    }

    fun changeView(){

        // Shifts the hint 5 pixels left over 100 ms, then reverses, repeating forever, and the
        // overshoot interpolator adds a slight bounce at each end. The shake stops only when
        // changeView(true) clears it.
        val animator = TranslateAnimation(0f, -5f, 0f, 0f)
        animator.setInterpolator(OvershootInterpolator())
        animator.setDuration(100)
        animator.setRepeatCount(Animation.INFINITE)
        animator.setRepeatMode(Animation.REVERSE)
        login_tips_layout.startAnimation(animator)

    }
}
