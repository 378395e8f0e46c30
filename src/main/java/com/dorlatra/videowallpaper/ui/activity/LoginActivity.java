/*
 * Login screen that offers account-and-password login, a forgotten-password request, a link to
 * registration and sign-in through Wechat, QQ or Sina Weibo. Button handlers show a progress
 * dialog and pass the entered values to the injected LoginPresenter, and the presenter answers
 * through the ILoginView callbacks at the end of the class, which close that dialog. Social
 * sign-in asks the ShareSDK platform for the user's profile; its listener posts a message to a
 * Handler, and the handler builds a UserInfo for the presenter's ssologin. configViews must attach
 * the view before calling the presenter, and onDestroy detaches it again.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.LoginPresenter;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.ILoginView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

	@Bind(R.id.edit_accountname)
	EditText			edit_accountname;
	@Bind(R.id.cb_eye)
	CheckBox			cb_eye;
	@Bind(R.id.edit_password)
	EditText			edit_password;
	@Bind(R.id.btn_login)
	Button				btn_login;
	@Bind(R.id.tv_forgpwd)
	TextView			tv_forgpwd;
	@Bind(R.id.tv_register)
	TextView			tv_register;
	@Bind(R.id.tv_tip)
	TextView			tv_tip;
	@Bind(R.id.imgWechat)
	LinearLayout	imgWechat;
	@Bind(R.id.imgQQ)
	LinearLayout	imgQQ;
	@Bind(R.id.imgWeibo)
	LinearLayout	imgWeibo;
	/**
	 * Result of the presenter's IMEI check; kept so that clickRegister can pass it on to
	 * RegisterActivity, and stays null until checkImeiCallBack runs.
	 */
	private CommonData	info;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initDatas() {
		// Initialises the Mob SDK before any ShareSDK.getPlatform call in goThirdLogin; initDatas
		// runs as part of activity setup, before any click can reach those handlers.
		MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMainComponent
		.builder()
		.appComponent(appComponent)
		.build()
		.inject(this);
	}

	@Override
	public void initToolBar() {
		mCommonToolbar.setTitle(getString(R.string.BtnLogin));
		mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
	}

	@Override
	public void configViews() {

		// attachView has to come first: checkImei answers through checkImeiCallBack, which needs
		// an attached view.
		mPresenter.attachView(this);
		cb_eye.setChecked(false);
		mPresenter.checkImei();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detachView();
	}

	@OnCheckedChanged(R.id.cb_eye)
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checked shows the password as plain text; unchecked adds the password variation, which
		// masks it. configViews sets false at start-up, so the field opens masked.
		if (isChecked) {
			edit_password.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

	}

	@OnClick(R.id.btn_login)
	public void clickBtnLogin() {
		login();
	}

	@OnClick(R.id.tv_forgpwd)
	public void clickforgpwd() {
		showDialog();
		// The trimmed account name is sent even when it is empty; the presenter decides what to do
		// with it and answers through showErrorToast, showError or complete.
		String username = edit_accountname.getText().toString().trim();

		mPresenter.findPassWord(username);

	}

	@OnClick(R.id.tv_register)
	public void clickRegister() {
		Intent intent = new Intent(this,RegisterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// info is passed only once the IMEI check has answered; RegisterActivity then receives it
		// as the "COMMONDATA" extra.
		if (info!=null){
			intent.putExtra("COMMONDATA",info);
		}

		mContext.startActivity(intent);
		// The login screen closes after starting registration, so going back from RegisterActivity
		// does not return here.
		finish();
	}

	private static final int	MSG_AUTH_CANCEL	= 205;
	private static final int	MSG_AUTH_ERROR		= 306;
	private static final int	MSG_AUTH_COMPLETE	= 407;

	/**
	 * The no-argument Handler is tied to the looper of the thread that creates the activity, so
	 * handleMessage runs there even if the ShareSDK callbacks arrive on another thread; that is
	 * why those callbacks only send messages instead of touching the UI.
	 */
	private Handler				handler						= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_AUTH_CANCEL:
				dismissDialog();
				ToastUtils.showLongToast(getString(R.string.auth_cancel));
				break;
			case MSG_AUTH_ERROR:
				dismissDialog();
				ToastUtils.showLongToast(getString(R.string.auth_error));
				break;
			// The progress dialog is not closed here: it stays up while the presenter's ssologin
			// runs, and one of the view callbacks closes it. If building the user info throws, the
			// catch closes it and shows the error text.
			case MSG_AUTH_COMPLETE:

				ToastUtils.showLongToast(getString(R.string.auth_complete));
				try{
				getInfoData(msg);
				} catch (Exception e){
					dismissDialog();
					ToastUtils.showLongToast(getString(R.string.auth_error));
				}

				break;
			}
		}
	};

	@OnClick(R.id.imgWechat)
	public void clickImgWechat() {
		goThirdLogin(Wechat.NAME);
	}

	@OnClick(R.id.imgQQ)
	public void clickImgQQ() {
		goThirdLogin(QQ.NAME);
	}

	@OnClick(R.id.imgWeibo)
	public void clickImgWeibo() {
		goThirdLogin(SinaWeibo.NAME);
	}

	private void goThirdLogin(String platformName) {
		showDialog();
		Platform plat = ShareSDK.getPlatform(platformName);
		// Each branch reacts only to ACTION_USER_INFOR, which is the action started by showUser
		// below; other actions are ignored, apart from the stack trace in onError.
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				if (action == Platform.ACTION_USER_INFOR) {
					handler.sendEmptyMessage(MSG_AUTH_ERROR);
				}
				t.printStackTrace();
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_COMPLETE;
					// The platform name travels with the result because getInfoData uses it to
					// look the platform up again and to choose the platform code.
					msg.obj = new Object[] { platform.getName(), res };
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					handler.sendEmptyMessage(MSG_AUTH_CANCEL);
				}
			}
		});
		// SSOSetting(false) followed by showUser(null) asks ShareSDK for the signed-in user's
		// profile; the listener above gets the outcome.
		plat.SSOSetting(false);
		plat.showUser(null);
	}

	private void getInfoData(Message msg) {
		Object[] objs = (Object[]) msg.obj;
		String platformName = (String) objs[0];
		Platform platform = ShareSDK.getPlatform(platformName);
		// Maps the platform to the code that ssologin receives: Wechat 2, QQ 3, Sina Weibo 4; any
		// other name keeps the default 2.
		int platformCode = 2;
		if (platformName.equals(Wechat.NAME)) {
			platformCode = 2;
		} else if (platformName.equals(QQ.NAME)) {
			platformCode = 3;
		} else if (platformName.equals(SinaWeibo.NAME)) {
			platformCode = 4;
		}

		UserInfo userInfo = new UserInfo();
		if (platform != null && platform.getDb() != null) {
			String userGender = platform.getDb().getUserGender();
			// Only "m" gives gender 1; any other value, including null, gives 0.
			if ("m".equals(userGender)) {
				userInfo.setGender(1);
			} else {
				userInfo.setGender(0);
			}
			userInfo.setHeadIMG(platform.getDb().getUserIcon());
			userInfo.setNickName(platform.getDb().getUserName());
			// The login name is "<platform user id>_<platform name>", so the same id coming from
			// two platforms gives two different names.
			userInfo.setUserName(platform.getDb().getUserId() + "_" + platformName);

			// ssologin runs only when the platform and its stored data exist; otherwise nothing is
			// sent to the presenter.
			mPresenter.ssologin(userInfo, platformCode);
		}
	}

	private void login() {
		String username = edit_accountname.getText().toString().trim();
		String password = edit_password.getText().toString().trim();

		showDialog();
		mPresenter.login(username, password);
	}

	@Override
	public void showErrorToast(String strTip) {
		dismissDialog();
		ToastUtils.showSingleToast(strTip);
	}

	@Override
	public void checkImeiCallBack(CommonData info) {

		this.info = info;
		// A success value of 1 shows the server message under the form; any other value clears it,
		// so an earlier tip does not stay on screen.
		if (info.getSuccess() == 1) {
			tv_tip.setText(info.getMessage());
		} else {
			tv_tip.setText("");
		}
	}

	/**
	 * 登录成功
	 */
	@Override
	public void loginSuccess(UserInfo info) {
		dismissDialog();
		// Posts the logged-in user on the default EventBus so that registered subscribers for
		// UserInfo can update, then closes the login screen.
		EventBus.getDefault().post(info);
		finish();
	}

	@Override
	public void showError() {
		ToastUtils.showLongToast(getString(R.string.net_error));
		dismissDialog();
	}

	@Override
	public void complete() {
		dismissDialog();
	}
}
