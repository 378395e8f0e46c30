/*
 * Builds the settings screen list, where each SettingBean's SettingLayoutStyle picks one of five
 * row kinds. getItemViewType returns the style's int value, and onCreateViewHolder turns it into a
 * plain spacer view or an inflated layout with its holder. onBindViewHolder fills Normal rows from
 * the bean and the two header rows from stored UserInfo values and the login state. It then tags
 * each row root with its position, which onClick reads back for the item listener. Header taps
 * open other activities directly, and each first checks login and sends logged-out users to
 * LoginActivity.
 */
package com.dorlatra.videowallpaper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dorlatra.videowallpaper.bean.SettingInfo.SettingBean;
import com.dorlatra.videowallpaper.bean.SettingInfo.SettingLayoutStyle;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MyGradeActivity;
import com.dorlatra.videowallpaper.ui.activity.MyUserInfoActivity;
import com.dorlatra.videowallpaper.ui.activity.UserListActivity;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class CommonSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<SettingBean> dataList = new ArrayList<>();
    /**
     * Both sizes are read once in the constructor as pixel values from dimension resources; the
     * blank size is the height of Blank spacer rows.
     */
    private int setting_item_blank_size, setting_item_drawable_size;
    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public CommonSettingAdapter(Context context) {
        mContext = context;
        setting_item_blank_size = mContext.getResources().getDimensionPixelSize(R.dimen.setting_item_blank_size);
        setting_item_drawable_size = mContext.getResources().getDimensionPixelSize(R.dimen.setting_item_drawable_size);
    }

    /**
     * Appends to the current rows rather than replacing them, then redraws the whole list;
     * clearData empties the list without notifying, so a following addAllData does the redraw.
     */
    public void addAllData(List<SettingBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position that onBindViewHolder stores on the row root, which is
        // the view this listener is attached to in onCreateViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void clearData() {
        dataList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        // viewType is the SettingLayoutStyle int value returned by getItemViewType, so each style
        // maps to exactly one holder class here.
        if (viewType == SettingLayoutStyle.Blank.getValue()) {
            v = createDivider(setting_item_blank_size, Color.TRANSPARENT);
            holder = new BlankViewHolder(v);
        } else if (viewType == SettingLayoutStyle.Divider.getValue()) {
            // Divider rows are a full-width view 2 pixels high in light gray; Blank rows are
            // transparent spacers of the blank size.
            v = createDivider(2, 0xffebebeb);
            holder = new DividerViewHolder(v);
        } else if (viewType == SettingLayoutStyle.Normal.getValue()) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_setting_normal, null);
            holder = new NormalViewHolder(v);
        } else if (viewType == SettingLayoutStyle.Hander.getValue()) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_user_header, null);
            holder = new HeaderViewHolder(v);
        } else if (viewType == SettingLayoutStyle.Hander2.getValue()) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_user_header2, null);
            holder = new HeaderViewHolder2(v);
        }
        // The row root, spacers included, forwards its clicks to this adapter's onClick.
        v.setOnClickListener(this);
        return holder;
    }

    /**
     * Builds a plain full-width View of the given height in pixels and background color, without
     * inflating a layout.
     */
    private View createDivider(int size, int color) {
        View v = new View(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        v.setLayoutParams(lp);
        v.setBackgroundColor(color);
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        SettingBean item = dataList.get(position);
        return item.getSettingLayoutStyle().getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingBean item = dataList.get(position);
        // Blank and Divider rows have nothing to bind, so the only thing set on them is the tag at
        // the end.
        if (item.getSettingLayoutStyle() == SettingLayoutStyle.Normal) {
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // Title and tips go through Html.fromHtml, so any markup in them is rendered as styled
            // text.
            holder.title.setText(Html.fromHtml(item.getTitle()));
            holder.tips.setText(Html.fromHtml(item.getTips()));
            // A zero resource id means no icon. The right icon is made INVISIBLE so it still keeps
            // its space, and the left icon is cleared so a recycled holder does not show the
            // previous row's image.
            if (item.getRightRes() != 0) {
                holder.iv_right_icon.setVisibility(View.VISIBLE);
                holder.iv_right_icon.setImageResource(item.getRightRes());
            } else {
                holder.iv_right_icon.setVisibility(View.INVISIBLE);
            }
            if (item.getLeftRes() != 0) {
                holder.iv_left_icon.setImageResource(item.getLeftRes());
            } else {
                holder.iv_left_icon.setImageDrawable(null);
            }
        } else if (item.getSettingLayoutStyle() == SettingLayoutStyle.Hander) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // When logged in, the VIP frame follows the stored member type (1 gold, 2 diamonds,
            // anything else normal), and an empty signature falls back to a placeholder string.
            // When logged out, the row shows the not-logged-in name, an empty signature and the
            // normal frame.
            if (AppUtils.isLogin()) {
                if (UserInfo.getSPMemberType() == 1)
                    holder.iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
                else if (UserInfo.getSPMemberType() == 2) {
                    holder.iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
                } else
                    holder.iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
                String userTitle = UserInfo.getSPNickName();
                holder.tv_name.setText(Html.fromHtml(userTitle));
                String signature = UserInfo.getSPSignature();
                if (!TextUtils.isEmpty(signature)) {
                    holder.tv_signature.setText(signature);
                } else
                    holder.tv_signature.setText(mContext.getString(R.string.nosignature_tip));
            } else {
                holder.tv_name.setText(mContext.getString(R.string.nologin));
                holder.tv_signature.setText("");
                holder.iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
            }
            // The grade, the counts and the avatar are set whether or not the user is logged in.
            // Each count sits above its label on a second line, so 12 fans shows "12" over the
            // fans string.
            holder.tv_Grade.setText("" + UserInfo.getSPGrade());
            holder.tv_1.setText(UserInfo.getSPFansCount() + "\n" + mContext.getString(R.string.fans));
            holder.tv_2.setText(UserInfo.getSPFollowCount() + "\n" + mContext.getString(R.string.follow));
            // Glide loads the stored head image cropped to a circle and shows the default user
            // icon while it loads and if loading fails.
            Glide.with(mContext).load(UserInfo.getSPHeadIMG()).placeholder(R.drawable.ic_setting_user).transform(new GlideCircleTransform(mContext)).error(R.drawable.ic_setting_user).into(holder.iv_header);
            // These listeners are replaced on every bind. A tap on the fan count opens the user
            // list with type 0, and a tap on the follow count opens it with type 1.
            holder.tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goUserListActivity(0);
                }
            });
            holder.tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goUserListActivity(1);
                }
            });

            // The edit and grade taps check login when tapped, not when bound, so a login made
            // after binding is honored.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin()) {
                        AppUtils.goActivity(mContext, LoginActivity.class);
                    } else
                        AppUtils.goActivity(mContext, MyUserInfoActivity.class);
                }
            });
            holder.tv_Grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin()) {
                        AppUtils.goActivity(mContext, LoginActivity.class);
                    } else
                        AppUtils.goActivity(mContext, MyGradeActivity.class);
                }
            });
        } else if (item.getSettingLayoutStyle() == SettingLayoutStyle.Hander2) {
            HeaderViewHolder2 holder = (HeaderViewHolder2) viewHolder;
            Glide.with(mContext).load(UserInfo.getSPHeadIMG()).placeholder(R.drawable.ic_setting_user).transform(new GlideCircleTransform(mContext)).error(R.drawable.ic_setting_user).into(holder.iv_header);
        }
        // onClick reads this tag back. It is set after all branches so every row type reports its
        // position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public SettingBean getItem(int position) {
        return dataList.get(position);
    }

    public class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tips;
        public ImageView iv_right_icon, iv_left_icon;

        public NormalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            tips = itemView.findViewById(R.id.tv_tips);
            iv_left_icon = itemView.findViewById(R.id.iv_left_icon);
            iv_right_icon = itemView.findViewById(R.id.iv_right_icon);
        }
    }


    /**
     * Holder for the Hander layout; tv_1 and tv_2 show the fan and follow counts.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_Grade, tv_signature;
        public ImageView iv_header, iv_vip, iv_edit;
        private TextView tv_1, tv_2;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_Grade = itemView.findViewById(R.id.tv_Grade);
            tv_signature = itemView.findViewById(R.id.tv_signature);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            iv_header = itemView.findViewById(R.id.iv_header);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_edit = itemView.findViewById(R.id.iv_edit);
        }
    }

    /**
     * Holder for the Hander2 layout, which binds only the circular avatar.
     */
    public class HeaderViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView iv_header;

        public HeaderViewHolder2(View itemView) {
            super(itemView);
            iv_header = itemView.findViewById(R.id.iv_header);
        }
    }

    /**
     * Receives the clicked row root and the position read from its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * type goes to UserListActivity as the "TYPE" extra. FLAG_ACTIVITY_NEW_TASK lets the start
     * work when mContext is not an Activity, as Android requires for non-Activity contexts.
     */
    private void goUserListActivity(int type) {
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext, LoginActivity.class);
        } else {
            Intent intent = new Intent(mContext, UserListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TYPE", type);
            mContext.startActivity(intent);
        }
    }
}
