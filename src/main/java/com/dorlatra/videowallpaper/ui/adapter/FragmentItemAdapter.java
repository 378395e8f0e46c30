package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购买视频的三列网格
 */
public class FragmentItemAdapter extends RecyclerView.Adapter<FragmentItemAdapter.ViewHolder> implements View.OnClickListener {
    protected Context mContext;
    private List<VideoInfo> dataList = new ArrayList<>();
    private int width, height;

    public FragmentItemAdapter(Context mContext) {
        this.mContext = mContext;
        // Same cell size as VideoItemAdapter: a third of the screen less the margin, 80:45.
        this.width = Constant.sScreenWidth / 3 - mContext.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        this.height = width * 80 / 45;
    }

    public void addAllData(List<VideoInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public VideoInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_recommend, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoInfo item = dataList.get(position);
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.color.color_eb)
                .transform(new GlideRoundTransform(mContext))
                .into(holder.iv);
        holder.tv_title.setText(item.getName());
        holder.tv_playcount.setText(" " + item.getPlayCount());
        // 已购买，不显示折扣标签
        holder.tv_sale.setVisibility(View.GONE);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv_title;
        public TextView tv_playcount;
        public TextView tv_sale;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_playcount = itemView.findViewById(R.id.tv_playcount);
            tv_sale = itemView.findViewById(R.id.tv_sale);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }
}
