/*
 * Shows the user's profile as rows in a RecyclerView, filled from UserInfo's getSP getters, and
 * sends each tap to MyUserInfoPresenter according to the row's tag. Dagger injects the presenter,
 * configViews attaches it and onDestroy detaches it. Text and gender edits come back through
 * editSuccess, which rebuilds every row from the current values. A new avatar arrives through
 * onActivityResult: a picked or captured photo is cropped, and the crop is saved as hand.jpg and
 * uploaded. A dialog stays up during the upload until complete or showError hides it.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.SettingInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.MyUserInfoPresenter;
import com.dorlatra.videowallpaper.ui.adapter.CommonSettingAdapter;
import com.dorlatra.videowallpaper.view.IMyUserInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyUserInfoActivity extends BaseActivity<MyUserInfoPresenter> implements IMyUserInfoView, CommonSettingAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private CommonSettingAdapter mAdapter;
    /**
     * Holds the rows in display order. onItemClick indexes this list by adapter position, and
     * editSuccess empties and refills it.
     */
    private List<SettingInfo.SettingBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * Only appends, so callers must clear mList first, as editSuccess does. Of the 13 rows, the
     * avatar header is at 2, nickname at 4, gender at 6, email at 8, phone at 10 and signature at
     * 12, with spacers in between.
     */
    @Override
    public void initDatas() {

        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        mList.add(new SettingInfo.SettingBean("tag_header", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Hander2));

        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

        mList.add(new SettingInfo.SettingBean("tag_nickname", "昵称", 0, R.drawable.icon_arrow, UserInfo.getSPNickName(), SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        String gender = "女";
        // Gender 1 shows the male label. Any other value, such as 0 or 2, keeps the female label
        // set above.
        if (UserInfo.getSPGender() == 1) {
            gender = "男";
        }
        mList.add(new SettingInfo.SettingBean("tag_gender", "性别", 0, R.drawable.icon_arrow, gender, SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        String email = UserInfo.getSPEmail();
        // TextUtils.isEmpty treats null and "" alike, so an unset email shows the not-set label.
        // Phone and signature use the same rule, while the nickname is shown exactly as returned.
        mList.add(new SettingInfo.SettingBean("tag_email", "邮箱", 0, R.drawable.icon_arrow, TextUtils.isEmpty(email) ? "未设置" : email, SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        String phone = UserInfo.getSPPhone();

        mList.add(new SettingInfo.SettingBean("tag_phone", "电话", 0, R.drawable.icon_arrow, TextUtils.isEmpty(phone) ? "未设置" : phone, SettingInfo.SettingLayoutStyle.Normal));
        mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

        String signature = UserInfo.getSPSignature();
        mList.add(new SettingInfo.SettingBean("tag_sig", "签名", 0, R.drawable.icon_arrow, TextUtils.isEmpty(signature) ? "未设置" : signature, SettingInfo.SettingLayoutStyle.Normal));

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injecting this activity fills the presenter that configViews attaches, onDestroy
        // detaches and the click and result handlers call.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("个人信息");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonSettingAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addAllData(mList);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showError() {
        // Hides the dialog that onActivityResult shows before uploadHead; complete hides it as
        // well.
        hideDialog();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code acts only on RESULT_OK, so a cancelled pick, photo or crop changes
        // nothing.
        switch (requestCode) {
            // 从相册选择照片
            case MyUserInfoPresenter.CHOOSE_PICTURE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        //判断照片是否存在
                        mPresenter.pictureExists(data);
                        // The path is read from the presenter after pictureExists has been given
                        // the returned intent. Cropping starts only if that file exists on disk.
                        File file = new File(mPresenter.getFilePath());
                        if (file.exists()) {
                            //选择后裁剪
                            mPresenter.photoClip(Uri.fromFile(file));
                        }
                    }
                }
                break;
            // 拍照
            case MyUserInfoPresenter.TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // Unlike the gallery case, data is not checked here; only the presenter's file
                    // path decides whether cropping starts.
                    File file = new File(mPresenter.getFilePath());
                    //判断照片是否存在
                    if (file.exists()) {
                        //拍照后裁剪
                        mPresenter.photoClip(Uri.fromFile(file));
                    }
                }
                break;
            // 裁剪完成
            case MyUserInfoPresenter.PHOTO_CLIP:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap is read from the "data" extra and saved as
                            // hand.jpg. The same name is then passed to uploadHead, so the two
                            // names must match.
                            Bitmap photo = extras.getParcelable("data");
                            mPresenter.saveFile(photo, "hand.jpg");

                            showDialog();
                            //上传头像
                            mPresenter.uploadHead("hand.jpg");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Spacer and divider rows have empty tags and match no branch. For example, position 6 is
        // the gender row and opens the chooser with the stored gender.
        SettingInfo.SettingBean bean = mList.get(position);
        String strTag = bean.getTag();
        // The four text fields share showEditDialog. They differ only in the title, the current
        // value and the row tag passed along.
        if ("tag_header".equals(strTag)) {
            mPresenter.showChoosePicDialog();
        } else if ("tag_nickname".equals(strTag)) {
            //昵称
            mPresenter.showEditDialog("修改昵称", UserInfo.getSPNickName(), strTag);
        } else if ("tag_gender".equals(strTag)) {
            //性别
            mPresenter.showChooseGenderDialog(UserInfo.getSPGender());
        } else if ("tag_email".equals(strTag)) {
            //邮箱
            mPresenter.showEditDialog("修改邮箱", UserInfo.getSPEmail(), strTag);
        } else if ("tag_phone".equals(strTag)) {
            //电话
            mPresenter.showEditDialog("修改电话", UserInfo.getSPPhone(), strTag);
        } else if ("tag_sig".equals(strTag)) {
            //签名
            mPresenter.showEditDialog("修改签名", UserInfo.getSPSignature(), strTag);
        }
    }

    @Override
    public void editSuccess() {
        // mList is cleared before initDatas because initDatas appends; without the clear the list
        // would hold 26 rows, each field twice. The adapter is cleared for the same reason before
        // the rows are added again.
        mList.clear();
        initDatas();
        mAdapter.clearData();
        mAdapter.addAllData(mList);
    }

    @Override
    public void upLoadImageSuccess() {
        // Redraws every row without rebuilding mList. A new instance of this class is then posted
        // on EventBus, so subscribers to this type learn that the avatar changed.
        mAdapter.notifyDataSetChanged();
        //头像更新后通过EventBus发送通知
        EventBus.getDefault().post(new MyUserInfoActivity());
    }
}
