/*
 * Lists withdrawal options and lets the user pick one. The index in selected starts at 0. Tapping
 * a row stores that row's tagged position and rebinds the whole list, so the chosen row is drawn
 * with a red frame and red text and every other row in gray. getItem() then returns the entry at
 * the selected index, so the first option counts as chosen until the user taps another.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.InComeData;

import java.util.ArrayList;
import java.util.List;

public class TiXianItemAdapter extends RecyclerView.Adapter<TiXianItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<InComeData.Withdrawals> dataList = new ArrayList<>();
    /**
     * Index into dataList of the highlighted option; nothing checks it against the list size.
     */
    private int selected = 0;

    public TiXianItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addAllData(List<InComeData.Withdrawals> dataList) {
        // Replaces the whole list; selected is kept, so the same index stays highlighted in the
        // new data.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        this.selected = position;
        // A full rebind is needed so the row that lost the selection is redrawn gray as well.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        setSelected((Integer) view.getTag());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_tixian, null);
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InComeData.Withdrawals item = dataList.get(position);
        // Shows the amounts with their units, e.g. a rmbPrice of 10 and a magicPrice of 1000 give
        // "10元" and "1000魔力"; tv2 only gets its color here.
        holder.tv1.setText(item.getRmbPrice() + "元");
        holder.tv3.setText(item.getMagicPrice() + "魔力");

        if (selected == position) {
            holder.ll_content.setBackgroundResource(R.drawable.shape_corner_red);
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        } else {
            holder.ll_content.setBackgroundResource(R.drawable.shape_corner_gray);
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        // onClick reads this tag to know which row was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_content;
        TextView tv1;
        TextView tv2;
        TextView tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }

    public InComeData.Withdrawals getItem() {
        // Throws IndexOutOfBoundsException while the list is empty or has no entry at index
        // selected.
        return dataList.get(selected);
    }
}
