/*
 * Builds a recommendation feed from a list of Recommend entries, each of which is a category
 * header, a video card, a banner carousel or a row of hot search keywords. getItemViewType returns
 * each entry's own type, onCreateViewHolder maps that type to a layout and holder class, and
 * onBindViewHolder fills the row according to the holder's class. Only video cards use the
 * adapter-level click listener, which looks up the position tag set at the end of every bind.
 * Headers, banner images and keywords attach their own listeners, which open screens directly
 * through AppUtils or an Intent to SearchActivity. The adapter keeps its own data list, which
 * addAllData appends to and clearData empties.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.Banner;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.Recommend;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.ui.activity.SearchActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.GlideRoundTransform;
import com.dorlatra.videowallpaper.utils.ScreenUtils;
import com.dorlatra.videowallpaper.view.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

public class RecommentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<Recommend> dataList=new ArrayList<>();
    private Context mContext;
    private int width,height;
    private OnItemClickListener mOnItemClickListener = null;
    public RecommentItemAdapter(Context context) {
        this.mContext = context;
        width=Constant.sScreenWidth/3- context.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        // The video thumbnail is a third of the screen width minus one margin, at an 80:45 ratio.
        // For example, 1080 and 10 give 350 by 622.
        height=width*80/45;
    }

    @Override
    public void onClick(View view) {
        // Only video cards register this adapter as their click listener, so the listener hears
        // only video taps.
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

    //添加一组数据
    public void addAllData(List<Recommend> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder =null;
        if (viewType==Recommend.typeCategory){
            // Inflated without a parent, so the root layout parameters in the header layout are
            // not applied. This view gets no adapter listener; the bind step gives it its own.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_category, null);
            holder =new CategoryViewHolder(mView);
        }else if (viewType==Recommend.typeVideo){
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_recommend, parent, false);
            mView.setOnClickListener(this);
            holder =new VideoViewHolder(mView);
        }else if (viewType==Recommend.typeBanner){
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            holder =new BannerViewHolder(mView);
        }else if (viewType==Recommend.typeHotkey){
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotkey, parent, false);
            holder =new HotKeyViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Recommend item = dataList.get(position);
        if (holder instanceof VideoViewHolder){
            VideoViewHolder vh= (VideoViewHolder) holder;
            // A video-type entry is expected to carry a VideoInfo; its fields drive the whole
            // card.
            VideoInfo videoInfo = item.getVideoInfo();
            Glide.with(mContext).load(videoInfo.getPic()).placeholder(R.color.color_eb)
                    .transform(new GlideRoundTransform(mContext))
                    .into(vh.iv);
            vh.tv_title.setText(videoInfo.getName());
            vh.tv_playcount.setText("  "+ videoInfo.getPlayCount());
            // Badge rules: -2 hides the badge, -1 shows pink " 限费 ", and 0 shows red " 免费 ".
            // Values 1 to 4 show yellow " N 折 ", and any other value shows blue " N 折 ", so 6
            // gives blue " 6 折 ". Each branch resets visibility, text and background for recycled
            // views.
            if (videoInfo.getSign()==-2){
                vh.tv_sale.setVisibility(View.GONE);
            }else  if (videoInfo.getSign()==-1){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" 限费 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_pink);
            }else if (videoInfo.getSign()==0){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" 免费 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_red);
            }else if (videoInfo.getSign()>0 && videoInfo.getSign()<5){
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" "+ videoInfo.getSign()+" 折 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_yellow);
            }else{
                vh.tv_sale.setVisibility(View.VISIBLE);
                vh.tv_sale.setText(" "+ videoInfo.getSign()+" 折 ");
                vh.tv_sale.setBackgroundResource(R.drawable.bg_sale_blue);
            }
        }else  if (holder instanceof CategoryViewHolder){
            final CategoryViewHolder vh= (CategoryViewHolder) holder;
            vh.tv_title.setText(item.getCategory());
            // The listener is created again on each bind so it captures the entry now shown rather
            // than one from an earlier bind.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Classify classify;
                    // Only a header whose text equals the tab_new string opens the "New" classify
                    // page. Every other header text opens the "Recommend" page labelled with
                    // tab_comment.
                    if (mContext.getResources().getString(R.string.tab_new).equals(item.getCategory())){
                        classify=new Classify("New",mContext.getResources().getString(R.string.tab_new));
                    } else{
                        classify=new Classify("Recommend",mContext.getResources().getString(R.string.tab_comment));
                    }
                    AppUtils.goClassifyDetail(mContext,classify);
                }
            });
        }else  if (holder instanceof BannerViewHolder){
            BannerViewHolder vh= (BannerViewHolder) holder;
            // On every bind, one new full-size, centre-cropped ImageView is built for each banner.
            // An empty banner list gives an empty view list.
            List<View> viewList=new ArrayList<>();
            ArrayList<Banner> bannerList = item.getBannerList();
            for (int i = 0; i < bannerList.size(); i++) {
                final Banner banner = bannerList.get(i);
                ImageView image = new ImageView(mContext);
                image.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(banner.getImgUrl()).placeholder(R.color.color_eb)
                        .into(image);
                viewList.add(image);
                // Each image captures its own banner, so a tap opens that banner's detail URL
                // through goLandActivity.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.goLandActivity(mContext,banner.getDetailUrl());
                    }
                });
            }
            vh.banner.startLoop(true);
            vh.banner.setViewList(viewList);
        }else if (holder instanceof HotKeyViewHolder){
            HotKeyViewHolder vh= (HotKeyViewHolder) holder;
            // The list must hold at least eight entries, or get throws IndexOutOfBoundsException.
            // Entries after the eighth are not shown.
            ArrayList<HotKey> hotKeyList = item.getHotKeyList();
            setHotKeyLayout(vh.tv_key1,hotKeyList.get(0).getName());
            setHotKeyLayout(vh.tv_key2,hotKeyList.get(1).getName());
            setHotKeyLayout(vh.tv_key3,hotKeyList.get(2).getName());
            setHotKeyLayout(vh.tv_key4,hotKeyList.get(3).getName());
            setHotKeyLayout(vh.tv_key5,hotKeyList.get(4).getName());
            setHotKeyLayout(vh.tv_key6,hotKeyList.get(5).getName());
            setHotKeyLayout(vh.tv_key7,hotKeyList.get(6).getName());
            setHotKeyLayout(vh.tv_key8,hotKeyList.get(7).getName());
        }
        // Every row type gets the tag, but only video cards read it, through onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's stored type is passed straight through, so it must be one of the four
        // Recommend type constants that onCreateViewHolder handles.
        return dataList.get(position).getType();
    }

    public Recommend getItem(int position){
        return dataList.get(position);
    }
    /**
     * Returns the adapter's own list, so changes a caller makes appear in the feed only after a
     * notify call.
     */
    public List<Recommend> getData() {
        return dataList;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv_title,tv_playcount,tv_sale;

        public VideoViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivVedioPreImage);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_sale= itemView.findViewById(R.id.tv_sale);
            tv_playcount= itemView.findViewById(R.id.tv_playcount);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }

    /**
     * Sizes a keyword label and wires its tap. The width is a quarter of the screen width minus
     * one margin, for example 1080/4 - 10 = 260, so four labels fit across a row.
     */
    private void setHotKeyLayout(TextView view,final String keyWord){
        view.setText(keyWord);
        int w=Constant.sScreenWidth/4- mContext.getResources().getDimensionPixelSize(R.dimen.fragment_item_margin);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=w;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext,SearchActivity.class);
                // The flag is needed because mContext may not be an Activity, and starting an
                // activity from another kind of context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SearchActivity receives the tapped keyword under the "SEARCHKEY" extra key.
                intent.putExtra("SEARCHKEY",keyWord);
                mContext.startActivity(intent);
            }
        });
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title,tv_tips;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tv_title= itemView.findViewById(R.id.tv_title);
            tv_tips= itemView.findViewById(R.id.tv_tips);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerView banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            int w= ScreenUtils.getScreenWidth();
            // The banner spans the full screen width at a 16:5 ratio. For example, a width of 1080
            // gives a height of 1080*5/16 = 337.
            int h=w*5/16;
            banner.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        }
    }

    public class HotKeyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These eight label slots are filled in order from the first eight entries of the hot-key
         * list.
         */
        private TextView tv_key1,tv_key2,tv_key3,tv_key4,tv_key5,tv_key6,tv_key7,tv_key8;

        public HotKeyViewHolder(View itemView) {
            super(itemView);
            tv_key1= itemView.findViewById(R.id.tv_key1);
            tv_key2= itemView.findViewById(R.id.tv_key2);
            tv_key3= itemView.findViewById(R.id.tv_key3);
            tv_key4= itemView.findViewById(R.id.tv_key4);
            tv_key5= itemView.findViewById(R.id.tv_key5);
            tv_key6= itemView.findViewById(R.id.tv_key6);
            tv_key7= itemView.findViewById(R.id.tv_key7);
            tv_key8= itemView.findViewById(R.id.tv_key8);
        }
    }
}
