/*
 * Dagger component that depends on AppComponent, so its two accessors, the Context and the Api,
 * are what presenters can be built from. Dagger supplies the implementation. Each inject method
 * fills the @Inject fields of the screen passed in, such as BaseActivity.mPresenter, through that
 * class's members injector. A screen builds this component in setupActivityComponent from the
 * application's AppComponent and calls the overload for its own class. The interface has no scope
 * annotation, so it cannot hold scoped bindings, and each unscoped request gets a fresh object.
 */
package com.dorlatra.videowallpaper.component;

import com.dorlatra.videowallpaper.ui.activity.BuyVedioListActivity;
import com.dorlatra.videowallpaper.ui.activity.ClassifyDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.InComeListActivity;
import com.dorlatra.videowallpaper.ui.activity.LocalVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.MyGradeActivity;
import com.dorlatra.videowallpaper.ui.activity.MyIncomeActivity;
import com.dorlatra.videowallpaper.ui.activity.MyUserInfoActivity;
import com.dorlatra.videowallpaper.ui.activity.MyVideoListActivity;
import com.dorlatra.videowallpaper.ui.activity.RegisterActivity;
import com.dorlatra.videowallpaper.ui.activity.TiXianActivity;
import com.dorlatra.videowallpaper.ui.activity.UpLoadVideoActivity;
import com.dorlatra.videowallpaper.ui.activity.UserListActivity;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.activity.VedioDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;
import com.dorlatra.videowallpaper.ui.fragment.AttentionVideoListFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyDetailFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyFragment;
import com.dorlatra.videowallpaper.ui.fragment.MainFragment;
import com.dorlatra.videowallpaper.ui.fragment.NewsFragment;
import com.dorlatra.videowallpaper.ui.fragment.RankFragment;
import com.dorlatra.videowallpaper.ui.fragment.RecommentFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchUserFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchVideoFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserListFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankItemFragment;
import com.dorlatra.videowallpaper.ui.fragment.VideoListFragment;

import dagger.Component;

/**
 * Injects the screens that have a presenter. Each method returns the instance it was given.
 */
@Component(dependencies = AppComponent.class)
public interface MainComponent {

    MainActivity inject(MainActivity activity);

    /**
     * VedioDetailActivity, VideoDetailActivity and VideoDetailActivity2 are distinct classes, each
     * with its own method; a call resolves to whichever one matches the argument's declared type.
     */
    VedioDetailActivity inject(VedioDetailActivity activity);

    UserFragment inject(UserFragment fragment);

    LocalVedioActivity inject(LocalVedioActivity activity);

    BuyVedioListActivity inject(BuyVedioListActivity activity);

    DownloadVedioActivity inject(DownloadVedioActivity activity);

    AttentionVideoListFragment inject(AttentionVideoListFragment fragment);

    MainFragment inject(MainFragment fragment);

    NewsFragment inject(NewsFragment fragment);

    LoginActivity inject(LoginActivity activity);

    RegisterActivity inject(RegisterActivity activity);

    ClassifyFragment inject(ClassifyFragment fragment);

    RankFragment inject(RankFragment fragment);

    RecommentFragment inject(RecommentFragment fragment);

    UserRankFragment inject(UserRankFragment fragment);

    UserRankItemFragment inject(UserRankItemFragment fragment);

    VideoDetailActivity inject(VideoDetailActivity activity);

    VideoDetailActivity2 inject(VideoDetailActivity2 activity);

    MyVideoListActivity inject(MyVideoListActivity activity);

    ClassifyDetailActivity inject(ClassifyDetailActivity activity);

    UserListActivity inject(UserListActivity activity);

    MyUserInfoActivity inject(MyUserInfoActivity activity);

    MyIncomeActivity inject(MyIncomeActivity activity);

    InComeListActivity inject(InComeListActivity activity);

    TiXianActivity inject(TiXianActivity activity);

    UpLoadVideoActivity inject(UpLoadVideoActivity activity);

    UserMainActivity inject(UserMainActivity activity);

    MyGradeActivity inject(MyGradeActivity activity);

    /**
     * Fragments are injected the same way as activities, once their onViewCreated calls
     * setupActivityComponent.
     */
    VideoListFragment inject(VideoListFragment fragment);

    UserListFragment inject(UserListFragment fragment);

    SearchVideoFragment inject(SearchVideoFragment fragment);

    SearchUserFragment inject(SearchUserFragment fragment);

    ClassifyDetailFragment inject(ClassifyDetailFragment fragment);
}
