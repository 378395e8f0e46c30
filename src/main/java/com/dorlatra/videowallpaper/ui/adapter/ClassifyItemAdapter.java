/*
 * RecyclerView adapter that shows one category name per cell and reports taps by position. The
 * adapter itself is the click listener set on every inflated cell. onBindViewHolder stores the
 * cell's position as its tag, and onClick reads that tag back to call the registered
 * OnItemClickListener.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.Classify;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表，每格显示一个分类名
 */
public class ClassifyItemAdapter extends RecyclerView.Adapter<ClassifyItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * An ArrayList, so getData() can travel as a Serializable extra.
     */
    private List<Classify> dataList = new ArrayList<>();

    public ClassifyItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addAllData(List<Classify> dataList) {
        // Appends instead of replacing, so successive pages add up; call clearData first to
        // replace the list. The whole list is then redrawn.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<Classify> getData() {
        return dataList;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Does nothing if no listener is set. The tag holds the position from the last bind,
            // for example 3 for the fourth cell.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(dataList.get(position).getName());
        // Rewritten on every bind because recycled cells move between positions; otherwise a
        // reused cell would report its old position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
