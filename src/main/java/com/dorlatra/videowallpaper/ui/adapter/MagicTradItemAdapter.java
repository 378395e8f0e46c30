/*
 * Lists magic transaction records. Each row shows its time, a description, and a right-hand text
 * that depends on the operate mode. The row root's tag holds its position, which onClick reads
 * back for the item listener. setOperate changes the mode for rows bound after the call, and the
 * adapter does not redraw on its own.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.MagicTrad;

import java.util.ArrayList;
import java.util.List;

public class MagicTradItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<MagicTrad> dataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Picks the right-hand text: 2, the default, shows the magic amount with a unit label, and 3
     * shows a status text. For other values this text is not set during binding.
     */
    private int operate = 2;

    public MagicTradItemAdapter(Context context) {
        mContext = context;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void addAllData(List<MagicTrad> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Empties the list and redraws at once, so it works on its own or before addAllData.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_income_list, viewGroup, false);
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MagicTrad item = dataList.get(position);
        ViewHolder mHolder = (ViewHolder) viewHolder;
        // The add date is expected as two space-separated parts: for "A B" the time cell shows B
        // on the first line and A below it. With no space, dates[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] dates = item.getAddDate().split(" ");
        mHolder.tv_time.setText(dates[1] + "\n" + dates[0]);
        mHolder.tv_center.setText(item.getTips());
        // The amount is followed by a fixed unit label with no space between them.
        if (operate == 2)
            mHolder.tv_right.setText(item.getMagic() + "魔力");
        else if (operate == 3) {
            // Status 1, 2 and 3 show processing, success and failure text. Other values show no
            // text.
            switch (item.getStatus()) {
                case 1:
                    mHolder.tv_right.setText("正在处理");
                    break;
                case 2:
                    mHolder.tv_right.setText("成功");
                    break;
                case 3:
                    mHolder.tv_right.setText("失败");
                    break;
                default:
                    mHolder.tv_right.setText("");
                    break;
            }
        }
        // onClick reads this back to report which row was tapped.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public MagicTrad getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Fields are package-private and are filled once from item_income_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_right, tv_center;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_right = itemView.findViewById(R.id.tv_right);
            tv_center = itemView.findViewById(R.id.tv_center);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
