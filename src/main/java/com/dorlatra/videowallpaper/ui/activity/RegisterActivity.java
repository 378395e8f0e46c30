/*
 * Collects account, password, nickname and email, sends them to RegisterPresenter and reports the
 * outcome. The progress dialog shown in register is closed by whichever callback answers:
 * registerSuccess, showErrorToast, showError or complete. On success an alert shows the server's
 * message, and closing the alert finishes the screen. A UserInfo event also goes out on the
 * EventBus so that subscribed screens can reload. An optional COMMONDATA extra supplies a tip
 * text.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.RegisterPresenter;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IRegisterView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {

    @Bind(R.id.edit_accountname)
    EditText edit_accountname;
    @Bind(R.id.cb_eye)
    CheckBox cb_eye;
    @Bind(R.id.edit_password)
    EditText edit_password;
    @Bind(R.id.edit_nickname)
    EditText edit_nickname;
    @Bind(R.id.edit_email)
    EditText edit_email;
    @Bind(R.id.btn_reg)
    Button btn_reg;
    @Bind(R.id.tv_gologin)
    TextView tv_gologin;
    @Bind(R.id.tv_tip)
    TextView tv_tip;

    private CommonData info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // The extra is optional. Without it, info stays null and configViews blanks the tip.
        if (intent.getSerializableExtra("COMMONDATA") != null) {
            info = (CommonData) intent.getSerializableExtra("COMMONDATA");
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle(getString(R.string.BtnRegist));
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void configViews() {
        cb_eye.setChecked(false);
        mPresenter.attachView(this);
        // The tip is shown only when the passed data reports success as 1; otherwise the tip view
        // is emptied.
        if (info != null && info.getSuccess() == 1) {
            tv_tip.setText(info.getMessage());
        } else {
            tv_tip.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attachView in configViews.
        mPresenter.detachView();
    }

    @OnCheckedChanged(R.id.cb_eye)
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            edit_password.setInputType(InputType.TYPE_CLASS_TEXT);// 设置EditText的显示方式为可见文本
        } else {
            edit_password
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置EditText的显示方式为密码
        }
    }

    @OnClick(R.id.btn_reg)
    public void clickBtnLogin() {
        register();
    }

    @OnClick(R.id.tv_gologin)
    public void clickLogin() {
        // finish removes the register screen, so pressing back from login does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void register() {
        // Inputs are trimmed at both ends. The email also loses every inner space, so "x y"
        // becomes "xy".
        String userAccount = edit_accountname.getText().toString().trim();
        String accountpassword = edit_password.getText().toString().trim();
        String nickName = edit_nickname.getText().toString().trim();
        String email = edit_email.getText().toString().trim().replace(" ", "");
        // The dialog is shown before the request is sent, and each result callback below dismisses
        // it.
        showDialog();
        mPresenter.register(userAccount, accountpassword, nickName, email);
    }

    @Override
    public void registerSuccess(LoginData data) {
        dismissDialog();
        // The screen closes when the alert is dismissed, by its button or otherwise, not as soon
        // as registration succeeds.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(data.getMessage())
                .setNegativeButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .create()
                .show();
        // Posted at once, without waiting for the alert. MyVideoListActivity.loginSuccess is one
        // subscriber that reloads its list on this event.
        EventBus.getDefault().post(new UserInfo());
    }

    @Override
    public void showErrorToast(String message) {
        // Closes the dialog, then shows the presenter's message as a single toast.
        dismissDialog();
        ToastUtils.showSingleToast(message);
    }

    @Override
    public void showError() {
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }
}
