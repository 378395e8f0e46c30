package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频的三列网格，预览图取自视频文件本身（getVideo 为本地路径）
 */
public class LocalVedioAdapter extends RecyclerView.Adapter<LocalVedioAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<VideoInfo> dataList = new ArrayList<>();
    private int width, height;

    public LocalVedioAdapter(Context mContext) {
        this.mContext = mContext;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_download, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoInfo item = dataList.get(position);
        Glide.with(mContext).load(Uri.fromFile(new File(item.getVideo())))
                .placeholder(R.color.color_eb)
                .transform(new GlideRoundTransform(mContext))
                .into(holder.iv);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            // The layout's check box is for the download list's edit mode; it stays hidden here.
            itemView.findViewById(R.id.idSmoothCheckBox).setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }
}
