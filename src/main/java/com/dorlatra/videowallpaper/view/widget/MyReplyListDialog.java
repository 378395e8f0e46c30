/*
 * Bottom dialog that lists a video's replies in a pull-to-refresh list and lets a logged-in user
 * post a new one. The owner builds it with a VideoDetailPresenter and a VideoInfo and calls show.
 * It then feeds each page back through setData and closes the dialog with replyCallBack. The
 * dialog itself only asks the presenter for pages and sends replies. Its views and Dialog exist
 * only after show, so setData and replyCallBack must not run before it. Refresh and load-more
 * share the start counter, which setData advances.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.presenter.VideoDetailPresenter;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.adapter.ReplyItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.DeviceUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class MyReplyListDialog implements PullLoadMoreRecyclerView.PullLoadMoreListener,
        ReplyItemAdapter.OnItemClickListener {

    /**
     * Batch counter passed to getReplyList. onRefresh and a refresh result reset it to 0, and each
     * setData call adds one. After a refresh and two load-mores it reads 3.
     */
    protected int start = 0;
    /**
     * Batch size, sent unchanged with every request.
     */
    protected int limit = 21;
    private Context mContext;
    private Dialog mDialog;
    private RelativeLayout root;
    private RelativeLayout rl_input;
    private PullLoadMoreRecyclerView recyclerview;
    private Button btn_send;//发送按钮
    private ReplyItemAdapter adapter;
    private List<Reply> dataList;
    private EditText et_sendmessage;
    private VideoDetailPresenter mPresenter;
    private RelativeLayout rl_empty_view;
    private TextView tvEmptyView;
    private VideoInfo videoInfo;
    public MyReplyListDialog(Context context, VideoDetailPresenter presenter, VideoInfo info) {
        mContext = context;
        mPresenter = presenter;
        videoInfo  = info;
    }

    /**
     * Builds a fresh Dialog and view tree on every call. No replies are requested until onRefresh
     * or onLoadMore runs.
     */
    public void  show(){
        mDialog = new Dialog(mContext, R.style.buttom_dialog);
        initView();
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = Constant.sScreenWidth;
        root.measure(0, 0);
        // Height is two thirds of the stored screen height, multiplied before dividing, so 1920
        // gives 1280 and 1000 gives 666. The width spans the full stored screen width.
        lp.height = Constant.sScreenHeight*2/3;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    private void initView() {
        root = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_replylist, null);
        recyclerview = root.findViewById(R.id.recyclerview);
        rl_input = root.findViewById(R.id.rl_input);
        btn_send = root.findViewById(R.id.btn_send);
        et_sendmessage = root.findViewById(R.id.et_sendmessage);
        rl_empty_view = root.findViewById(R.id.rl_empty_view);
        tvEmptyView = root.findViewById(R.id.tvEmptyView);
        tvEmptyView.setText("暂无评论");
        recyclerview.setLinearLayout();
        adapter = new ReplyItemAdapter(mContext);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnPullLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Tapping the empty placeholder hides it and reloads from the first batch.
        rl_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_empty_view.setVisibility(View.GONE);
                onRefresh();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to LoginActivity and nothing is posted.
                if(!AppUtils.isLogin()){
                    AppUtils.goActivity(mContext, LoginActivity.class);
                    return;
                }
                String content = et_sendmessage.getText().toString().trim();
                // Input made only of whitespace trims to empty and is rejected with a tip.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showSingleToast(R.string.reply_tip);
                    return;
                }
                DeviceUtils.switchKB(mContext);
                // The field is cleared before the reply call, so the typed text is gone whatever
                // the request's outcome.
                et_sendmessage.setText("");
                mPresenter.reply(videoInfo,"",content);
            }
        });
    }

    @Override
    public void onRefresh() {
        start = 0;
        mPresenter.getReplyList(start,limit,videoInfo.getId());
    }

    @Override
    public void onLoadMore() {
        // Uses the counter as the previous setData left it, which already points past the last
        // batch received.
        mPresenter.getReplyList(start,limit,videoInfo.getId());
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void setData(List<Reply> beans, boolean isRefresh) {
        // Stops the pull or load-more indicator first, so it ends even when the batch is empty.
        recyclerview.setPullLoadMoreCompleted();
        dataList = beans;
        if(isRefresh){
            // A refresh result resets the counter here, so after the increment below it is 1
            // whatever it held before.
            start = 0;
            adapter.clearData();
            // The empty placeholder appears only when a refresh returns nothing, and a refresh
            // with rows hides it. An empty load-more leaves it as it is.
            if(dataList.size() == 0){
                rl_empty_view.setVisibility(View.VISIBLE);
            }else{
                rl_empty_view.setVisibility(View.GONE);
            }
        }
        // A refresh batch fills the adapter that was just cleared, and a load-more batch is
        // appended after the existing rows.
        adapter.addAllData(beans);
        start++;
    }

    /**
     * Closes the whole dialog instead of reloading the list.
     */
    public void replyCallBack() {
        mDialog.dismiss();
    }
}
