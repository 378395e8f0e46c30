/*
 * Shows a ranking list that mixes section headers and video cards from one flat list of VideoInfo.
 * getItemViewType picks type 1 (video card) when an item's id is positive and type 0 (header)
 * otherwise. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it according to the holder's class. Both kinds of row use the adapter as their click
 * listener and carry their position as a view tag, so the click listener gets the position of
 * whichever row was tapped. Video cards also show a sale badge whose text and colour depend on the
 * item's sign value.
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

public class RankItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<VideoInfo> dataList=new ArrayList<>();
    private Context mContext;
    private int width,height;
    private OnItemClickListener mOnItemClickListener = null;
    public RankItemAdapter(Context context) {
        this.mContext = context;
        // The size uses the same rule as the other grids: a third of the screen width minus one
        // margin, with height = width*80/45. For example, 1080 and 10 give 350 by 622.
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
        // Header rows and video rows both reach this method, so a listener gets taps on headers as
        // well as on videos.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void clearData(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder =null;
        // Header rows are inflated without a parent, so the root layout parameters in the item
        // layout are not applied. Video rows are inflated against the parent without being
        // attached to it.
        if (viewType==0){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_category, null);
            mView.setOnClickListener(this);
            holder =new CategoryViewHolder(mView);
        }else if (viewType==1){
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_recommend, parent, false);
            mView.setOnClickListener(this);
            holder =new VideoViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfo item = dataList.get(position);
        if (holder instanceof VideoViewHolder){
            VideoViewHolder vh= (VideoViewHolder) holder;
            Glide.with(mContext).load(item.getPic()).placeholder(R.color.color_eb)
                    .transform(new GlideRoundTransform(mContext))
                    .into(vh.iv);
            vh.tv_title.setText(item.getName());
            vh.tv_playcount.setText("  "+ item.getPlayCount());
            // The badge is chosen from sign. A value of -2 hides it, and -1 shows " 限费 " on pink.
            // A value of 0 shows " 免费 " on red, and 1 to 4 show the number with " 折 " on yellow,
            // so 3 gives " 3 折 ". Every other value, such as 7 or -5, shows the number the same
            // way on blue. Each branch sets visibility, text and background again, because a
            // recycled view may still carry another item's badge.
            if (item.getSign()==-2){
                vh.tv_sale.setVisibility(View.GONE);
            }else  if (item.getSign()==-1){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" 限费 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_pink);
            }else if (item.getSign()==0){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" 免费 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_red);
            }else if (item.getSign()>0 && item.getSign()<5){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" "+ item.getSign()+" 折 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_yellow);
            }else{
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" "+ item.getSign()+" 折 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_blue);
            }
            holder.itemView.setTag(position);
        }else  if (holder instanceof CategoryViewHolder){
            CategoryViewHolder vh= (CategoryViewHolder) holder;
            vh.tv_title.setText(item.getName());
        }
        // Set for both row types so onClick can read the position back from any row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A positive id gives a video card (1); an id of 0 or below gives a header (0). This
        // method returns only 0 or 1, the two types onCreateViewHolder handles.
        return dataList.get(position).getId()>0 ? 1 : 0;
    }

    public VideoInfo getItem(int position){
        return dataList.get(position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv_title,tv_playcount,tv_sale;

        public VideoViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_playcount= itemView.findViewById(R.id.tv_playcount);
            tv_sale= itemView.findViewById(R.id.tv_sale);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title,tv_tips;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_tips= itemView.findViewById(R.id.tv_tips);
        }
    }
}
