/*
 * Grid adapter for local videos. It keeps VideoItemAdapter's items, adapter-level click listener
 * and ViewHolder, but swaps in the download-item layout and a bind that only loads a preview from
 * the file path.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.GlideRoundTransform;

import java.io.File;

/**
 * 本地视频的三列网格，预览图取自视频文件本身（getVideo 为本地路径）
 */
public class LocalVedioAdapter extends VideoItemAdapter {

    public LocalVedioAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_download, parent, false);
        v.setOnClickListener(this);
        // The layout's check box is for the download list's edit mode; it stays hidden here.
        v.findViewById(R.id.idSmoothCheckBox).setVisibility(View.INVISIBLE);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoInfo item = getItem(position);
        Context context = holder.itemView.getContext();
        // Glide takes the preview frame from the video file itself, and the color placeholder
        // shows until it loads. getVideo must be a file path, since it is wrapped in a File.
        Glide.with(context).load(Uri.fromFile(new File(item.getVideo())))
                .placeholder(R.color.color_eb)
                .transform(new GlideRoundTransform(context))
                .into(holder.iv);
        // Stores the position on the cell for the adapter-level click listener set in
        // onCreateViewHolder.
        holder.itemView.setTag(position);
    }
}
