/*
 * Supplies the tab definitions for a user-ranking screen without any network call: load builds two
 * MainInfo.MainBean entries with ids "0" and "1", each carrying the given position, and passes
 * them to the view's loadTabs.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.view.IUserRankView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserRankFragmentPresenter extends RxPresenter<IUserRankView> {
    private Context mContext;
    private Api     api;

    @Inject
    public UserRankFragmentPresenter(Context mContext, Api api) {
        this.mContext = mContext;
        this.api = api;
    }

    public void load(String position) {
        List<MainInfo.MainBean> list = new ArrayList<MainInfo.MainBean>() {
        };
        list.add(new MainInfo.MainBean("0", "本周", position));
        list.add(new MainInfo.MainBean("1", "总榜", position));
        // The view is used without a null check, so load must run while a view is attached.
        mView.loadTabs(list);
    }
}
