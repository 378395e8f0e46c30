/*
 * Drives the withdrawal screen. getWithdrawalsData fetches income and withdrawal options for the
 * stored user name and passes them to the ITiXianView. showEditDialog collects the payout account
 * and name, and withdrawals then submits the chosen option; on success it fetches the data again
 * so the view shows the new state. Requests run on the io scheduler and results arrive on the main
 * thread, and the dialog requires the attached view to be an Activity.
 */
package com.dorlatra.videowallpaper.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.ITiXianView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TiXianPresenter extends RxPresenter<ITiXianView> {

    private Context mContext;
    private Api api;

    @Inject
    public TiXianPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }


    /**
     * The fingerprint is derived from the user name alone. A response counts as loaded only when
     * it is non-null and has success flag 1; anything else is shown as an error.
     */
    public void getWithdrawalsData() {

        final String userName = UserInfo.getSPUserName();
        String fingerPrint = AppUtils.getFingerPrint(userName);
        Observable<InComeData> mObservable = api.getWithdrawalsData(userName, fingerPrint);
        Subscription rxSubscription = mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InComeData>() {

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onNext(InComeData inComeData) {
                        if (inComeData != null && inComeData.getSuccess() == 1) {
                            mView.load(inComeData);
                        } else {
                            if (mView != null) {
                                mView.showError();
                            }
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * Sends the option's getMagicPrice and getRmbPrice values together with the payout account and
     * real name, so the caller decides which withdrawal option is submitted by the info it passes.
     */
    public void withdrawals(InComeData.Withdrawals info, String account, String realName) {
        final String userName = UserInfo.getSPUserName();
        String fingerPrint = AppUtils.getFingerPrint(userName);
        Observable<CommonData> mObservable = api.withdrawals(userName, account, realName, info.getMagicPrice(), info.getRmbPrice(), fingerPrint);

        Subscription rxSubscription = mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }


                    @Override
                    public void onNext(CommonData result) {
                        // The server message is toasted for every response that arrives, whether
                        // it succeeded or not.
                        if (result != null) {
                            ToastUtils.showSingleToast(result.getMessage());
                            if (result.getSuccess() == 1) {
                                // Fetching again after a successful withdrawal is what updates the
                                // data the view shows; a failed response leaves it as it was.
                                getWithdrawalsData();
                            }
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }


    /**
     * mContext inflates the layout, but the dialog itself is built on mView cast to Activity, so a
     * view that is not an Activity throws ClassCastException here.
     */
    public void showEditDialog(final InComeData.Withdrawals info){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_alipay_edit, null);
        final EditText edit_account = contentView.findViewById(R.id.edit_account);
        final EditText edit_name = contentView.findViewById(R.id.edit_name);
        // The fields are pre-filled with the values saved by the last confirmed submission.
        edit_account.setText(UserInfo.getSPAlipayAccount());
        edit_name.setText(UserInfo.getSPAlipayName());

        Dialog alertDialog = new AlertDialog.Builder(((Activity) mView))
                .setTitle("收款支付宝账号")
                .setView(contentView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = edit_account.getText().toString().trim();
                        String name = edit_name.getText().toString().trim();
                        // Both trimmed values must be non-empty. They are saved before the request
                        // is sent, so they stay stored even if the withdrawal then fails. The
                        // dialog closes on the button press either way, so after the empty-field
                        // toast the user has to open it again.
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(name)){
                            UserInfo.setSPAlipayAccount(account);
                            UserInfo.setSPAlipayName(name);
                            withdrawals(info,account,name);
                        }else {
                            ToastUtils.showSingleToast("账户或姓名不能为空");
                        }

                    }
                })
                .create();
        alertDialog.show();
    }

}
