/*
 * Binds cells exactly like VideoItemAdapter, then hides tv_sale. Hiding it after
 * super.onBindViewHolder means the base bind cannot show it again.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * 已购买视频的三列网格
 */
public class FragmentItemAdapter extends VideoItemAdapter {

    public FragmentItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 已购买，不显示折扣标签
        holder.tv_sale.setVisibility(View.GONE);
    }
}
