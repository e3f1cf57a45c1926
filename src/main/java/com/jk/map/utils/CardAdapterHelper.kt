package com.jk.map.utils

import android.view.View
import android.view.ViewGroup
import com.ximalife.library.util.DisplayUtil

/**
 * Sizes the cards of a horizontal card gallery: each card is the list width less the page
 * padding and the peek of the neighbouring cards; the first and last cards get the extra side
 * margin so they can be centred.
 */
class CardAdapterHelper {
    private val pagePadding = 15
    private val showLeftCardWidth = 15

    fun onCreateViewHolder(parent: ViewGroup, itemView: View) {
        val lp = itemView.layoutParams ?: return
        lp.width = parent.width - DisplayUtil.dip2px(2f * (pagePadding + showLeftCardWidth))
        itemView.layoutParams = lp
    }

    fun onBindViewHolder(itemView: View, position: Int, itemCount: Int) {
        val padding = DisplayUtil.dip2px(pagePadding.toFloat())
        itemView.setPadding(padding, 0, padding, 0)
        val edge = padding + DisplayUtil.dip2px(showLeftCardWidth.toFloat())
        val left = if (position == 0) edge else 0
        val right = if (position == itemCount - 1) edge else 0
        val lp = itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            if (lp.leftMargin != left || lp.rightMargin != right) {
                lp.setMargins(left, lp.topMargin, right, lp.bottomMargin)
                itemView.layoutParams = lp
            }
        }
    }
}
