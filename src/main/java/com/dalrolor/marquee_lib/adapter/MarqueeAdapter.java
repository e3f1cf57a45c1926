/*
 * Shows a list of strings: each row inflates the marquee item layout and puts its string into that
 * layout's text view.
 */
package com.dalrolor.marquee_lib.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrolor.marquee_lib.R;

import java.util.List;

public class MarqueeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MarqueeAdapter(List<String> list) {
        super(R.layout.marquee_item_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view holder supplies the row's TextView, so each bind replaces any text the row
        // showed before.
        TextView tvView = helper.getView(R.id.tv_view);
        tvView.setText(item);
    }
}
