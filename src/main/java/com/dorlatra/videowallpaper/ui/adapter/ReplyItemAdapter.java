/*
 * Shows replies in a RecyclerView, one row per Reply with a circular avatar, name, grade, time,
 * text and a membership frame. Each bound row's view is tagged with its adapter position. The
 * adapter itself is the click listener of every row, so onClick reads that tag and passes it to
 * the OnItemClickListener given to setOnItemClickListener. getItem reads an entry by that same
 * position.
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
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ReplyItemAdapter extends RecyclerView.Adapter<ReplyItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Reply> dataList = new ArrayList<>();

    public ReplyItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addAllData(List<Reply> dataList) {
        // Appends rather than replaces, so earlier rows stay; the refresh rebinds every row.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored by onBindViewHolder; clicks are dropped while no
            // listener is set.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private ReplyItemAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(ReplyItemAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void clearData() {
        // Empties the list but does not call notifyDataSetChanged itself.
        dataList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's XML layout attributes are not applied, and the layout
        // manager gives the row its default params.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_reply, null);
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Reply item = dataList.get(position);
        // The placeholder shows while loading and the error image if loading fails; the loaded
        // image is cropped to a circle.
        Glide.with(mContext).load(item.getHeadIMG())
                .placeholder(R.drawable.ic_setting_user)
                .transform(new GlideCircleTransform(mContext))
                .error(R.drawable.ic_setting_user)
                .into(holder.iv_header);
        holder.tv_name.setText(item.getNickName());
        holder.tv_Grade.setText(item.getGrade());
        holder.tv_time.setText(item.getAddTime());
        holder.tv_content.setText(item.getContent());
        // Rebinding a recycled view overwrites the tag, so onClick reports the position the row
        // was last bound to.
        holder.itemView.setTag(position);

        // 会员类型：1 黄金，2 钻石，其他普通
        if (item.getMemberType() == 1) {
            holder.iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
        } else if (item.getMemberType() == 2) {
            holder.iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
        } else {
            holder.iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        ImageView iv_vip;
        TextView tv_name;
        TextView tv_Grade;
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_header = itemView.findViewById(R.id.iv_header);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_Grade = itemView.findViewById(R.id.tv_Grade);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public Reply getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return dataList.get(position);
    }

}
