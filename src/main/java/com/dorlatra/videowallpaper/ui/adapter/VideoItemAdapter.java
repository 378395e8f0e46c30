/*
 * Shows videos as a grid of portrait thumbnails, each with a title, a play count and a price
 * badge. The constructor works out one thumbnail size from the screen width, and each ViewHolder
 * applies it to its image when created, so all rows share that size. Rows are tagged with their
 * position, and clicks go to the OnItemClickListener. getDataList exposes the backing list itself.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoItemAdapter extends RecyclerView.Adapter<VideoItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<VideoInfo> dataList = new ArrayList<>();
    private int width, height;

    public VideoItemAdapter(Context mContext) {
        this.mContext = mContext;
        // A third of the screen width less one item margin, in pixels, e.g. 1080 and a 12 px
        // margin give 348; Constant.sScreenWidth must be set before construction.
        this.width = Constant.sScreenWidth / 3 - mContext.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        // Keeps a 45:80 portrait ratio using integer division, e.g. 348 * 80 / 45 = 618.
        this.height = width * 80 / 45;
    }

    public void addAllData(List<VideoInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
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

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_recommend, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoInfo item = dataList.get(position);
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.color.color_eb)
                .transform(new GlideRoundTransform(mContext))
                .into(holder.iv);
        holder.tv_title.setText(item.getName());

        //广告信息显示随机的播放次数
        if ("ADVERTISEMENT".equals(item.getSortCode())) {
            // nextInt(200) gives 0 to 199, so the count shown is 100 to 299; a fresh value is
            // drawn on each bind, so it can change when the row is rebound.
            int randomInteger = new Random().nextInt(200) + 100;
            holder.tv_playcount.setText(" " + randomInteger);
        } else {
            holder.tv_playcount.setText(" " + item.getPlayCount());
        }

        // Badge by sign: -2 hidden, -1 limited price on pink, 0 free on red, 1 to 4 a discount on
        // yellow. Anything else, including 5 and above or values below -2, shows a discount on
        // blue; e.g. sign 3 shows " 3 折 " on yellow.
        if (item.getSign() == -2) { //不显示
            holder.tv_sale.setVisibility(View.GONE);
        } else if (item.getSign() == -1) {
            holder.tv_sale.setVisibility(View.VISIBLE);
            holder.tv_sale.setText(" 限费 ");
            holder.tv_sale.setBackgroundResource(R.drawable.bg_sale_pink);
        } else if (item.getSign() == 0) {  //免费
            holder.tv_sale.setVisibility(View.VISIBLE);
            holder.tv_sale.setText(" 免费 ");
            holder.tv_sale.setBackgroundResource(R.drawable.bg_sale_red);
        } else if (item.getSign() > 0 && item.getSign() < 5) { //小于5折显示黄色
            holder.tv_sale.setVisibility(View.VISIBLE);
            holder.tv_sale.setText(" " + item.getSign() + " 折 ");
            holder.tv_sale.setBackgroundResource(R.drawable.bg_sale_yellow);
        } else {
            holder.tv_sale.setVisibility(View.VISIBLE);
            holder.tv_sale.setText(" " + item.getSign() + " 折 ");
            holder.tv_sale.setBackgroundResource(R.drawable.bg_sale_blue);
        }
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

            // Writes the computed size into the existing layout params, so the image uses it
            // instead of the XML size.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);

        }
    }

    public VideoInfo getItem(int position) {
        return dataList.get(position);
    }

    public List<VideoInfo> getDataList() {
        // Returns the live list, not a copy; changes made through it are not reported to the
        // RecyclerView.
        return dataList;
    }
}
