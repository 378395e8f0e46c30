/*
 * Shows downloaded videos as a grid of fixed-size rounded thumbnails that can switch into a
 * multi-select edit mode. The row root's tag holds its position, which the click and long-click
 * handlers read. The isEditor flag decides whether a tap goes to the item listener or flips the
 * item's select flag. The checkbox also writes the select flag back to its bound VideoInfo, so
 * both paths share that state, and callers read it through getData.
 */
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
import com.dorlatra.videowallpaper.view.widget.SmoothCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadVedioAdapter extends RecyclerView.Adapter<DownloadVedioAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    /**
     * Thumbnail size in pixels, fixed in the constructor and applied to each holder's image view.
     */
    private int height, width;
    private List<VideoInfo> dataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;
    /**
     * When true, taps toggle selection and checkboxes are shown, instead of taps calling the click
     * listener.
     */
    private boolean isEditor = false;

    public DownloadVedioAdapter(Context context) {
        mContext = context;
        // Sizes cells for three columns: a third of the screen width minus the item margin, with
        // height at an 80:45 ratio. For example, a screen 1080 wide and a margin of 12 give width
        // 348 and height 348*80/45 = 618 after integer division.
        width = Constant.sScreenWidth / 3 - context.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        height = width * 80 / 45;
    }

    public void addAllData(List<VideoInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // In edit mode the tapped item's select flag flips, and only that row is rebound, which
        // refreshes its checkbox.
        if (isEditor) {
            int position = (int) view.getTag();
            VideoInfo info = dataList.get(position);
            info.setSelect(!info.isSelect());
            notifyItemChanged(position);
        } else {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        // Rebinding every row shows or hides all checkboxes at once.
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemLongClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemLongClickListener.onItemLongClick(view, (int) view.getTag());
        }
        // Returning true consumes the long press, so the same touch does not also fire onClick.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void clearData() {
        dataList.clear();
    }

    /**
     * Returns the live backing list, so select flags changed here are visible to the caller.
     */
    public List<VideoInfo> getData() {
        return dataList;
    }

    public void setData(List<VideoInfo> data) {
        // Keeps the given list itself rather than copying it, so later addAllData and clearData
        // calls change the caller's list.
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vedio_download, viewGroup, false);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final VideoInfo item = dataList.get(position);
        // The video field is a local file path; Glide loads a frame from it with rounded corners
        // and a gray placeholder.
        Glide.with(mContext).load(Uri.fromFile(new File(item.getVideo()))).placeholder(R.color.color_eb).transform(new GlideRoundTransform(mContext)).into(viewHolder.iv);
        viewHolder.itemView.setTag(position);
        // The listener is replaced before setChecked, so any change it reports updates this item
        // and not one that was bound to the recycled holder before.
        viewHolder.mSmoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                item.setSelect(isChecked);
            }
        });
        if (isEditor) {
            if (item.isSelect()) {
                viewHolder.mSmoothCheckBox.setChecked(true);
            } else {
                viewHolder.mSmoothCheckBox.setChecked(false);
            }
            viewHolder.mSmoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mSmoothCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public VideoInfo getItem(int position) {
        return dataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public SmoothCheckBox mSmoothCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            mSmoothCheckBox = itemView.findViewById(R.id.idSmoothCheckBox);
            // Forces the image view to the computed size so all cells share the same proportions.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
