/*
 * Shows the user's own videos as grid cards with a thumbnail, title, play count, an audit marker
 * and a checkbox that appears only in edit mode. Every card view is tagged with its position
 * during binding, and the adapter itself is the click and long-click listener for all cards, so it
 * reads the tag back to find the item. In edit mode a tap flips the item's select flag and redraws
 * that card instead of calling the click listener. One list holds the data: addAllData appends to
 * it, clearData empties it, setData swaps it and getData hands out that same list.
 */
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
import com.dorlatra.videowallpaper.view.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

public class MyVedioListAdapter extends RecyclerView.Adapter<MyVedioListAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Starts as the adapter's own empty list, but after setData it is the caller's list object, so
     * later addAllData or clearData calls change the caller's list too.
     */
    private List<VideoInfo> dataList=new ArrayList<>();
    private Context mContext;
    private int width,height;
    private boolean isEditor=false;
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener =null;
    public MyVedioListAdapter(Context context) {
        this.mContext = context;
        // Read once here, so Constant.sScreenWidth must already hold the screen width. The
        // thumbnail is a third of that width minus one item margin, with height in an 80:45 ratio.
        // For example, a width of 1080 and a margin of 10 give 350 by 350*80/45 = 622 after
        // integer division.
        width=Constant.sScreenWidth/3- context.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        height=width*80/45;
    }

    //添加一组数据
    public void addAllData(List<VideoInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (isEditor){
            // The position comes from the tag set in onBindViewHolder, which is refreshed on every
            // bind so recycled views point at their current row.
            int position= (int) view.getTag();
            VideoInfo info = dataList.get(position);
            info.setSelect(!info.isSelect());
            // Rebinds only this card so its checkbox shows the flipped flag.
            notifyItemChanged(position);
        } else if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        // Every card's checkbox visibility depends on isEditor, so all rows must rebind.
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemLongClickListener!=null){
            //注意这里使用getTag方法获取position
            mOnItemLongClickListener.onItemLongClick(view,(int)view.getTag());
        }
        // Returning true consumes the long press, even with no listener set, so no ordinary click
        // follows it.
        return true;
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }
    public void clearData(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public List<VideoInfo> getData() {
        return dataList;
    }

    public void setData(List<VideoInfo> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_vedio_my, parent, false);
        // The single adapter instance serves as the listener for every card it creates.
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return new MyVedioListAdapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoInfo item = dataList.get(position);
        Glide.with(mContext).load(item.getPic()).placeholder(R.color.color_eb)
                .transform(new GlideRoundTransform(mContext))
                .into(holder.iv);
        holder.tv_title.setText(item.getName());
        holder.tv_playcount.setText(" "+item.getPlayCount());
        // Overwritten on each bind because a recycled view can move to a different position.
        holder.itemView.setTag(position);
        // An isCheck value of 0 shows the audit marker; any other value hides it.
        if (item.getIsCheck()==0){
            holder.iv_audit.setVisibility(View.VISIBLE);
        }else {
            holder.iv_audit.setVisibility(View.GONE);
        }
        // Replaced on every bind so a recycled checkbox writes to the item it now shows, not to
        // the item it showed before.
        holder.mSmoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                item.setSelect(isChecked);
            }
        });
        if (isEditor){
            if (item.isSelect()){
                holder.mSmoothCheckBox.setChecked(true);
            }else {
                holder.mSmoothCheckBox.setChecked(false);
            }
            holder.mSmoothCheckBox.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the card layout does not
            // shift between modes.
            holder.mSmoothCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public VideoInfo getItem(int position){
        return dataList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv,iv_audit;
        public TextView tv_title,tv_playcount;
        public SmoothCheckBox mSmoothCheckBox;
        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            iv_audit= itemView.findViewById(R.id.iv_audit);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_playcount= itemView.findViewById(R.id.tv_playcount);
            mSmoothCheckBox=itemView.findViewById(R.id.idSmoothCheckBox);
            // As an inner class, the holder reads the adapter's width and height and sizes the
            // thumbnail once, when the view is created.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }
}
