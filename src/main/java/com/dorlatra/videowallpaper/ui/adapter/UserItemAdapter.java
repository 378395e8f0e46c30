/*
 * Shows users in one of two row styles, chosen for the whole list by myViewType. Modes 0 and 2 use
 * item_user with a follow button, hidden in mode 2; mode 1 uses item_user2 with a rank badge and a
 * ranking figure picked by mPosition. getItemViewType is not overridden, so the viewType argument
 * is unused and the mode must be set through setMyViewType before rows are created; at bind time
 * holders are cast to the class for the current mode. Row clicks pass the tagged position to the
 * OnItemClickListener. The follow button instead calls attention on the presenter given to
 * setPresenter, or opens the login screen when not logged in.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.presenter.SearchPresenter;
import com.dorlatra.videowallpaper.presenter.UserListPresenter;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class UserItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private BaseContract.BasePresenter mPresenter;
    /**
     * Row mode for all rows: 1 ranked, 0 or 2 plain, with 2 also hiding the follow button.
     */
    private int myViewType = 0;
    /**
     * In ranked mode this picks the figure shown: 0 works count, 1 magic count, 2 total paid.
     */
    private int mPosition = 0;
    private List<UserInfo> dataList = new ArrayList<>();

    public UserItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Call this before the first layout. Existing holders are not recreated, so after a mode
     * change they would be cast to the other holder class.
     */
    public void setMyViewType(int myViewType, int position) {
        this.myViewType = myViewType;
        this.mPosition = position;
    }

    public void addAllData(List<UserInfo> dataList) {
        // Appends, so rows already shown keep their positions.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag set in onBindViewHolder, for either row style.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private UserItemAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(UserItemAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void clearData() {
        dataList.clear();
        // Unlike the other adapters' clearData, this one refreshes the view at once.
        notifyDataSetChanged();
    }

    public void setPresenter(BaseContract.BasePresenter mPresenter) {
        // Follow taps reach the presenter only when it is a UserListPresenter or a
        // SearchPresenter; with any other presenter, or none, a logged-in tap does nothing.
        this.mPresenter = mPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        // Only modes 0, 1 and 2 inflate a row, and the choice depends on myViewType, not on
        // viewType.
        if (myViewType == 1) {
            // Inflating against parent without attaching keeps the layout's own size attributes.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user2, parent, false);
            v.setOnClickListener(this);
            holder = new RankedUserViewHolder(v);
        } else if (myViewType == 0 || myViewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
            v.setOnClickListener(this);
            holder = new UserViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UserInfo item = dataList.get(position);
        if (myViewType == 0 || myViewType == 2) {

            // This cast holds only while myViewType is the same as when the holder was created.
            final UserViewHolder vh = (UserViewHolder) holder;
            Glide.with(mContext).load(item.getHeadIMG())
                    .placeholder(R.drawable.ic_setting_user)
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.drawable.ic_setting_user)
                    .into(vh.iv_header);

            // 会员类型：1 黄金，2 钻石，其他普通
            if (item.getMemberType() == 1) {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
            } else if (item.getMemberType() == 2) {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
            } else {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
            }
            vh.tv_name.setText(item.getNickName());
            vh.tv_Grade.setText(" " + item.getGrade());
            String signature = item.getSignature();
            // TextUtils.isEmpty treats null and "" alike, so both show the no-signature tip.
            if (TextUtils.isEmpty(signature)) {
                vh.tv_signature.setText(mContext.getString(R.string.nosignature_tip));
            } else {
                vh.tv_signature.setText(item.getSignature());
            }
            // There is no follow button in mode 2, or on the row whose user name equals the stored
            // current user name.
            if (myViewType == 2 || UserInfo.getSPUserName().equals(item.getUserName())) {
                vh.tv_btn.setVisibility(View.GONE);
            } else {
                vh.tv_btn.setVisibility(View.VISIBLE);
                //0没有关注，1已关注
                if (item.getIsAttention() == 1) {
                    vh.tv_btn.setText(R.string.attentioned);
                    vh.tv_btn.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    vh.tv_btn.setBackgroundResource(R.drawable.shape_corner_gray);
                } else {
                    vh.tv_btn.setText(R.string.attention);
                    vh.tv_btn.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                    vh.tv_btn.setBackgroundResource(R.drawable.shape_corner_red);
                }
                // A new listener is set on every bind so it captures this row's item. When not
                // logged in, only the login screen is opened.
                vh.tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isLogin()) {
                            AppUtils.goActivity(mContext, LoginActivity.class);
                            return;
                        }
                        // With no presenter set, a logged-in tap has no effect.
                        if (mPresenter != null) {
                            if (mPresenter instanceof UserListPresenter) {
                                ((UserListPresenter) mPresenter).attention(item);
                            } else if (mPresenter instanceof SearchPresenter) {
                                ((SearchPresenter) mPresenter).attention(item);
                            }
                        }
                    }
                });
            }
            // Set in both branches so row clicks report the bound position.
            holder.itemView.setTag(position);
        } else if (myViewType == 1) {
            RankedUserViewHolder vh = (RankedUserViewHolder) holder;
            Glide.with(mContext).load(item.getHeadIMG())
                    .placeholder(R.drawable.ic_setting_user)
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.drawable.ic_setting_user)
                    .into(vh.iv_header);
            // 会员类型：1 黄金，2 钻石，其他普通
            if (item.getMemberType() == 1) {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
            } else if (item.getMemberType() == 2) {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
            } else {
                vh.iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
            }
            vh.tv_name.setText(item.getNickName());
            vh.tv_Grade.setText(" " + item.getGrade());
            // The figure is wrapped in a red (#FA3039) bold font tag, put into the string resource
            // by String.format, and rendered by Html.fromHtml. For example, mPosition 1 with a
            // magic count of 250 puts a red bold 250 into user_rank_tip2. Other mPosition values
            // leave the text unchanged.
            switch (mPosition) {
                case 0:
                    vh.tv_signature.setText(Html.fromHtml(
                            String.format(mContext.getString(R.string.user_rank_tip1),
                                    "<font color =" + "'" + "#FA3039" + "'>" + "<B>" + item.getWorksCount() + "</B></font>")));
                    break;
                case 1:
                    vh.tv_signature.setText(Html.fromHtml(
                            String.format(mContext.getString(R.string.user_rank_tip2),
                                    "<font color =" + "'" + "#FA3039" + "'>" + "<B>" + item.getMagicCount() + "</B></font>")));
                    break;
                case 2:
                    vh.tv_signature.setText(Html.fromHtml(
                            String.format(mContext.getString(R.string.user_rank_tip3),
                                    "<font color =" + "'" + "#FA3039" + "'>" + "<B>" + item.getSumPayMoney() + "</B></font>")));
                    break;
            }
            // Rank comes from list position, so the data must already be in ranking order.
            // Positions 0 to 2 get gold, silver and copper badges with no text; from position 3 on
            // the text is position + 1, e.g. position 3 shows "4" on white.
            switch (position) {
                case 0:
                    // Clearing the text removes a number left by a recycled holder.
                    vh.tv_rank.setText("");
                    vh.tv_rank.setBackgroundResource(R.drawable.icon_rank_gold);
                    break;
                case 1:
                    vh.tv_rank.setText("");
                    vh.tv_rank.setBackgroundResource(R.drawable.icon_rank_silver);
                    break;
                case 2:
                    vh.tv_rank.setText("");
                    vh.tv_rank.setBackgroundResource(R.drawable.icon_rank_copper);
                    break;
                default:
                    vh.tv_rank.setText((position + 1) + "");
                    // A color resource works as a background here and replaces a badge left from
                    // an earlier bind.
                    vh.tv_rank.setBackgroundResource(R.color.white);
                    break;
            }
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holder for modes 0 and 2; its views are looked up once, so binding does not search the view
     * tree.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_header;
        public ImageView iv_vip;
        private TextView tv_name;
        private TextView tv_Grade;
        private TextView tv_signature;
        private TextView tv_btn;

        public UserViewHolder(View itemView) {
            super(itemView);
            iv_header = itemView.findViewById(R.id.iv_header);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_Grade = itemView.findViewById(R.id.tv_Grade);
            tv_signature = itemView.findViewById(R.id.tv_signature);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Holder for mode 1, which adds the rank view.
     */
    public class RankedUserViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_rank;
        private ImageView iv_header;
        private ImageView iv_vip;
        private TextView tv_name;
        private TextView tv_Grade;
        private TextView tv_signature;

        public RankedUserViewHolder(View itemView) {
            super(itemView);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            iv_header = itemView.findViewById(R.id.iv_header);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_Grade = itemView.findViewById(R.id.tv_Grade);
            tv_signature = itemView.findViewById(R.id.tv_signature);
        }
    }

    public UserInfo getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to size - 1.
        return dataList.get(position);
    }
}
