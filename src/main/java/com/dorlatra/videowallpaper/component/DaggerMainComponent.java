/*
 * Wires the app's presenters into its activities and fragments with the Dagger runtime. A Builder
 * takes an AppComponent, and the constructor builds the graph of providers and member injectors.
 * Each inject method runs one injector on a screen object and returns that same object. Every
 * presenter provider draws a Context, and most also an Api, from two adapters that forward to the
 * AppComponent and refuse null. Injectors are layered: a BaseActivity, BaseRVFragment or
 * screen-specific injector holds the presenter provider, and subclass injectors delegate to it.
 * Every field of the component is assigned only during construction, in initialize and then
 * initialize1.
 */
package com.dorlatra.videowallpaper.component;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.base.BaseActivity_MembersInjector;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.base.BaseRVFragment_MembersInjector;
import com.dorlatra.videowallpaper.presenter.AttentionVideoListPresenter;
import com.dorlatra.videowallpaper.presenter.AttentionVideoListPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.ClassifyDetailPresenter;
import com.dorlatra.videowallpaper.presenter.ClassifyDetailPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.ClassifyFragmentPresenter;
import com.dorlatra.videowallpaper.presenter.ClassifyFragmentPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.DownloadVedioPresenter;
import com.dorlatra.videowallpaper.presenter.DownloadVedioPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.InComeListPresenter;
import com.dorlatra.videowallpaper.presenter.InComeListPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.InComePresenter;
import com.dorlatra.videowallpaper.presenter.InComePresenter_Factory;
import com.dorlatra.videowallpaper.presenter.LocalVedioPresenter;
import com.dorlatra.videowallpaper.presenter.LocalVedioPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.LoginPresenter;
import com.dorlatra.videowallpaper.presenter.LoginPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.MainFragmentPresenter;
import com.dorlatra.videowallpaper.presenter.MainFragmentPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.MainPresenter;
import com.dorlatra.videowallpaper.presenter.MainPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.MyGradePresenter;
import com.dorlatra.videowallpaper.presenter.MyGradePresenter_Factory;
import com.dorlatra.videowallpaper.presenter.MyUserInfoPresenter;
import com.dorlatra.videowallpaper.presenter.MyUserInfoPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.MyVideoListPresenter;
import com.dorlatra.videowallpaper.presenter.MyVideoListPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.RankFragmentPresenter;
import com.dorlatra.videowallpaper.presenter.RankFragmentPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.RecommendFragmentPresenter;
import com.dorlatra.videowallpaper.presenter.RecommendFragmentPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.RegisterPresenter;
import com.dorlatra.videowallpaper.presenter.RegisterPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.SearchPresenter;
import com.dorlatra.videowallpaper.presenter.SearchPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.TiXianPresenter;
import com.dorlatra.videowallpaper.presenter.TiXianPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UploadVideoPresenter;
import com.dorlatra.videowallpaper.presenter.UploadVideoPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UserListPresenter;
import com.dorlatra.videowallpaper.presenter.UserListPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UserMainPresenter;
import com.dorlatra.videowallpaper.presenter.UserMainPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UserPresenter;
import com.dorlatra.videowallpaper.presenter.UserPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UserRankFragmentPresenter;
import com.dorlatra.videowallpaper.presenter.UserRankFragmentPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.UserRankItemPresenter;
import com.dorlatra.videowallpaper.presenter.UserRankItemPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.VedioDetailPresenter;
import com.dorlatra.videowallpaper.presenter.VedioDetailPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.VideoDetailPresenter;
import com.dorlatra.videowallpaper.presenter.VideoDetailPresenter_Factory;
import com.dorlatra.videowallpaper.presenter.VideoListPresenter;
import com.dorlatra.videowallpaper.presenter.VideoListPresenter_Factory;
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
import com.dorlatra.videowallpaper.ui.adapter.ClassifyItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.DownloadVedioAdapter;
import com.dorlatra.videowallpaper.ui.adapter.FragmentItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.LocalVedioAdapter;
import com.dorlatra.videowallpaper.ui.adapter.MagicTradItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.MyVedioListAdapter;
import com.dorlatra.videowallpaper.ui.adapter.RankItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.RecommentItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.ui.fragment.AttentionVideoListFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyDetailFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyFragment;
import com.dorlatra.videowallpaper.ui.fragment.MainFragment;
import com.dorlatra.videowallpaper.ui.fragment.MainFragment_MembersInjector;
import com.dorlatra.videowallpaper.ui.fragment.NewsFragment;
import com.dorlatra.videowallpaper.ui.fragment.RankFragment;
import com.dorlatra.videowallpaper.ui.fragment.RecommentFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchUserFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchVideoFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment_MembersInjector;
import com.dorlatra.videowallpaper.ui.fragment.UserListFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankFragment_MembersInjector;
import com.dorlatra.videowallpaper.ui.fragment.UserRankItemFragment;
import com.dorlatra.videowallpaper.ui.fragment.VideoListFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private. Each build yields
 * its own graph with its own provider and injector objects, tied to the single AppComponent held
 * by the Builder at that moment.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Adapter over AppComponent.getContext(). It is passed to every presenter factory in this class,
   * so every presenter's Context arrives through it.
   */
  private Provider<Context> getContextProvider;

  /**
   * Adapter over AppComponent.getApi(). It is passed to every presenter factory except those for
   * VedioDetailPresenter, LocalVedioPresenter and DownloadVedioPresenter, which take only the
   * Context provider.
   */
  private Provider<Api> getApiProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * BaseActivity injector that MainActivity's injector delegates to. It holds
   * mainPresenterProvider, so MainActivity injection reaches the presenter through it.
   */
  private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<VedioDetailPresenter> vedioDetailPresenterProvider;

  /**
   * The numeric suffixes only keep one BaseActivity injector per presenter type apart; this one
   * serves VedioDetailPresenter and has nothing to do with MainPresenter's chain.
   */
  private MembersInjector<BaseActivity<VedioDetailPresenter>> baseActivityMembersInjector1;

  private MembersInjector<VedioDetailActivity> vedioDetailActivityMembersInjector;

  /**
   * Consumed by UserFragment's own injector class rather than by a BaseActivity or BaseRVFragment
   * injector.
   */
  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private Provider<LocalVedioPresenter> localVedioPresenterProvider;

  private MembersInjector<BaseActivity<LocalVedioPresenter>> baseActivityMembersInjector2;

  /**
   * Middle link of LocalVedioActivity's chain: it delegates to baseActivityMembersInjector2, so
   * the RV level does no injection of its own.
   */
  private MembersInjector<BaseRVActivity<LocalVedioPresenter, LocalVedioAdapter>>
      baseRVActivityMembersInjector;

  private MembersInjector<LocalVedioActivity> localVedioActivityMembersInjector;

  /**
   * Shared by two chains: BuyVedioListActivity through baseActivityMembersInjector3, and
   * AttentionVideoListFragment through baseRVFragmentMembersInjector. A change to how this
   * presenter is built affects both screens.
   */
  private Provider<AttentionVideoListPresenter> attentionVideoListPresenterProvider;

  private MembersInjector<BaseActivity<AttentionVideoListPresenter>>
      baseActivityMembersInjector3;

  /**
   * The FragmentItemAdapter type argument only matches BuyVedioListActivity's class hierarchy; the
   * injection itself comes entirely from baseActivityMembersInjector3.
   */
  private MembersInjector<BaseRVActivity<AttentionVideoListPresenter, FragmentItemAdapter>>
      baseRVActivityMembersInjector1;

  private MembersInjector<BuyVedioListActivity> buyVedioListActivityMembersInjector;

  private Provider<DownloadVedioPresenter> downloadVedioPresenterProvider;

  private MembersInjector<BaseActivity<DownloadVedioPresenter>>
      baseActivityMembersInjector4;

  private MembersInjector<BaseRVActivity<DownloadVedioPresenter, DownloadVedioAdapter>>
      baseRVActivityMembersInjector2;

  private MembersInjector<DownloadVedioActivity> downloadVedioActivityMembersInjector;

  /**
   * Fragment-side injector for AttentionVideoListPresenter. Unlike the activity chains,
   * BaseRVFragment injectors are created straight from a presenter provider and do not delegate to
   * any BaseActivity injector.
   */
  private MembersInjector<BaseRVFragment<AttentionVideoListPresenter, VideoItemAdapter>>
      baseRVFragmentMembersInjector;

  private MembersInjector<AttentionVideoListFragment> attentionVideoListFragmentMembersInjector;

  private Provider<MainFragmentPresenter> mainFragmentPresenterProvider;

  /**
   * Built from MainFragment's own injector class over mainFragmentPresenterProvider, not from a
   * BaseRVFragment injector.
   */
  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector5;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<BaseActivity<RegisterPresenter>> baseActivityMembersInjector6;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<ClassifyFragmentPresenter> classifyFragmentPresenterProvider;

  private MembersInjector<BaseRVFragment<ClassifyFragmentPresenter, ClassifyItemAdapter>>
      baseRVFragmentMembersInjector1;

  private MembersInjector<ClassifyFragment> classifyFragmentMembersInjector;

  private Provider<RankFragmentPresenter> rankFragmentPresenterProvider;

  private MembersInjector<BaseRVFragment<RankFragmentPresenter, RankItemAdapter>>
      baseRVFragmentMembersInjector2;

  private MembersInjector<RankFragment> rankFragmentMembersInjector;

  private Provider<RecommendFragmentPresenter> recommendFragmentPresenterProvider;

  private MembersInjector<
          BaseRVFragment<RecommendFragmentPresenter, RecommentItemAdapter>>
      baseRVFragmentMembersInjector3;

  private MembersInjector<RecommentFragment> recommentFragmentMembersInjector;

  private Provider<UserRankFragmentPresenter> userRankFragmentPresenterProvider;

  /**
   * UserRankFragment has its own injector class over userRankFragmentPresenterProvider, so no
   * base-class injector sits between them.
   */
  private MembersInjector<UserRankFragment> userRankFragmentMembersInjector;

  private Provider<UserRankItemPresenter> userRankItemPresenterProvider;

  private MembersInjector<BaseRVFragment<UserRankItemPresenter, UserItemAdapter>>
      baseRVFragmentMembersInjector4;

  private MembersInjector<UserRankItemFragment> userRankItemFragmentMembersInjector;

  private Provider<VideoDetailPresenter> videoDetailPresenterProvider;

  /**
   * Shared by two screens: both VideoDetailActivity and VideoDetailActivity2 delegate to this one
   * injector.
   */
  private MembersInjector<BaseActivity<VideoDetailPresenter>>
      baseActivityMembersInjector7;

  private MembersInjector<VideoDetailActivity> videoDetailActivityMembersInjector;

  /**
   * Delegates to the same BaseActivity injector as VideoDetailActivity, so both activities receive
   * a VideoDetailPresenter through one path.
   */
  private MembersInjector<VideoDetailActivity2> videoDetailActivity2MembersInjector;

  private Provider<MyVideoListPresenter> myVideoListPresenterProvider;

  private MembersInjector<BaseActivity<MyVideoListPresenter>> baseActivityMembersInjector8;

  private MembersInjector<BaseRVActivity<MyVideoListPresenter, MyVedioListAdapter>>
      baseRVActivityMembersInjector3;

  private MembersInjector<MyVideoListActivity> myVideoListActivityMembersInjector;

  /**
   * Shared by ClassifyDetailActivity and ClassifyDetailFragment. It is set in initialize, while
   * both injector chains that use it are finished in initialize1.
   */
  private Provider<ClassifyDetailPresenter> classifyDetailPresenterProvider;

  /**
   * Last field assigned in initialize; initialize1 opens by wrapping it for
   * ClassifyDetailActivity.
   */
  private MembersInjector<BaseActivity<ClassifyDetailPresenter>>
      baseActivityMembersInjector9;

  private MembersInjector<BaseRVActivity<ClassifyDetailPresenter, VideoItemAdapter>>
      baseRVActivityMembersInjector4;

  private MembersInjector<ClassifyDetailActivity> classifyDetailActivityMembersInjector;

  /**
   * Shared by UserListActivity, through baseActivityMembersInjector10, and UserListFragment,
   * through baseRVFragmentMembersInjector6.
   */
  private Provider<UserListPresenter> userListPresenterProvider;

  private MembersInjector<BaseActivity<UserListPresenter>> baseActivityMembersInjector10;

  private MembersInjector<BaseRVActivity<UserListPresenter, UserItemAdapter>>
      baseRVActivityMembersInjector5;

  private MembersInjector<UserListActivity> userListActivityMembersInjector;

  private Provider<MyUserInfoPresenter> myUserInfoPresenterProvider;

  private MembersInjector<BaseActivity<MyUserInfoPresenter>> baseActivityMembersInjector11;

  private MembersInjector<MyUserInfoActivity> myUserInfoActivityMembersInjector;

  private Provider<InComePresenter> inComePresenterProvider;

  private MembersInjector<BaseActivity<InComePresenter>> baseActivityMembersInjector12;

  private MembersInjector<MyIncomeActivity> myIncomeActivityMembersInjector;

  private Provider<InComeListPresenter> inComeListPresenterProvider;

  private MembersInjector<BaseActivity<InComeListPresenter>> baseActivityMembersInjector13;

  private MembersInjector<BaseRVActivity<InComeListPresenter, MagicTradItemAdapter>>
      baseRVActivityMembersInjector6;

  private MembersInjector<InComeListActivity> inComeListActivityMembersInjector;

  private Provider<TiXianPresenter> tiXianPresenterProvider;

  private MembersInjector<BaseActivity<TiXianPresenter>> baseActivityMembersInjector14;

  private MembersInjector<TiXianActivity> tiXianActivityMembersInjector;

  private Provider<UploadVideoPresenter> uploadVideoPresenterProvider;

  private MembersInjector<BaseActivity<UploadVideoPresenter>> baseActivityMembersInjector15;

  private MembersInjector<UpLoadVideoActivity> upLoadVideoActivityMembersInjector;

  private Provider<UserMainPresenter> userMainPresenterProvider;

  private MembersInjector<BaseActivity<UserMainPresenter>> baseActivityMembersInjector16;

  private MembersInjector<UserMainActivity> userMainActivityMembersInjector;

  private Provider<MyGradePresenter> myGradePresenterProvider;

  private MembersInjector<BaseActivity<MyGradePresenter>> baseActivityMembersInjector17;

  private MembersInjector<MyGradeActivity> myGradeActivityMembersInjector;

  private Provider<VideoListPresenter> videoListPresenterProvider;

  private MembersInjector<BaseRVFragment<VideoListPresenter, VideoItemAdapter>>
      baseRVFragmentMembersInjector5;

  private MembersInjector<VideoListFragment> videoListFragmentMembersInjector;

  /**
   * Reuses userListPresenterProvider, the same provider object that UserListActivity's chain uses.
   */
  private MembersInjector<BaseRVFragment<UserListPresenter, UserItemAdapter>>
      baseRVFragmentMembersInjector6;

  private MembersInjector<UserListFragment> userListFragmentMembersInjector;

  /**
   * Shared by SearchVideoFragment and SearchUserFragment, whose BaseRVFragment injectors differ
   * only in the adapter type argument.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<BaseRVFragment<SearchPresenter, VideoItemAdapter>>
      baseRVFragmentMembersInjector7;

  private MembersInjector<SearchVideoFragment> searchVideoFragmentMembersInjector;

  private MembersInjector<BaseRVFragment<SearchPresenter, UserItemAdapter>>
      baseRVFragmentMembersInjector8;

  private MembersInjector<SearchUserFragment> searchUserFragmentMembersInjector;

  /**
   * Fragment counterpart of ClassifyDetailActivity's chain, built over the same
   * classifyDetailPresenterProvider.
   */
  private MembersInjector<BaseRVFragment<ClassifyDetailPresenter, VideoItemAdapter>>
      baseRVFragmentMembersInjector9;

  private MembersInjector<ClassifyDetailFragment> classifyDetailFragmentMembersInjector;

  /**
   * Runs once per build() call and assigns every component field before the new instance reaches
   * the caller.
   */
  private DaggerMainComponent(Builder builder) {
    // This check only runs when assertions are enabled. build() always passes its own Builder, so
    // the argument is never null on that path.
    assert builder != null;
    // initialize must run before initialize1. The second half reads fields set by the first, such
    // as getContextProvider, getApiProvider, classifyDetailPresenterProvider and
    // baseActivityMembersInjector9, and they would still be null if the order were swapped.
    initialize(builder);
    initialize1(builder);
  }

  /**
   * The only way to obtain a Builder, since Builder's constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First half of the wiring: the two AppComponent adapters, then presenter providers and injector
   * chains up to ClassifyDetailPresenter's BaseActivity injector. A provider must be assigned
   * before any injector built from it. create and delegatingTo receive the field's current value,
   * so a field that is still null at that moment would stay null inside the injector.
   */
  private void initialize(final Builder builder) {
    // Anonymous Factory that turns the AppComponent's Context method into a Provider that the
    // presenter factories can accept.
    this.getContextProvider =
        new Factory<Context>() {
          // Read from the Builder once, when this factory object is created. Setting a different
          // AppComponent on the Builder afterwards leaves this component bound to the earlier one.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Asks the AppComponent on every get(); nothing is cached here, so any reuse of the
            // Context is up to the AppComponent.
            Context provided = appComponent.getContext();
            // A null Context fails right here with a NullPointerException, so the presenter
            // factories never receive null from this provider.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as the Context adapter, but forwarding AppComponent.getApi().
    this.getApiProvider =
        new Factory<Api>() {
          // Also captured once at creation, so later changes to the Builder do not reach this
          // adapter.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Api get() {
            Api provided = appComponent.getApi();
            // A null Api fails here rather than being handed to a presenter factory.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // MainPresenter gets no member injection of its own, because noOp injects nothing. The Context
    // and Api providers themselves are passed in, not values taken from them.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // BaseActivity injector over the MainPresenter provider; the noOp argument means no superclass
    // members are injected before BaseActivity's.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MainPresenter>>noOp(), mainPresenterProvider);

    // MainActivity adds nothing of its own: its injector just runs the BaseActivity<MainPresenter>
    // injector on the activity.
    this.mainActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // VedioDetailPresenter is built from the Context provider alone, with no Api.
    this.vedioDetailPresenterProvider =
        VedioDetailPresenter_Factory.create(
            MembersInjectors.<VedioDetailPresenter>noOp(), getContextProvider);

    this.baseActivityMembersInjector1 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<VedioDetailPresenter>>noOp(),
            vedioDetailPresenterProvider);

    this.vedioDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector1);

    this.userPresenterProvider =
        UserPresenter_Factory.create(
            MembersInjectors.<UserPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // Uses UserFragment's own injector class, fed directly by the presenter provider.
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(
            MembersInjectors.<UserFragment>noOp(), userPresenterProvider);

    // LocalVedioPresenter, like VedioDetailPresenter, takes only the Context provider.
    this.localVedioPresenterProvider =
        LocalVedioPresenter_Factory.create(
            MembersInjectors.<LocalVedioPresenter>noOp(), getContextProvider);

    this.baseActivityMembersInjector2 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<LocalVedioPresenter>>noOp(),
            localVedioPresenterProvider);

    // Two-step delegation: LocalVedioActivity to BaseRVActivity to BaseActivity. Both outer steps
    // pass through to baseActivityMembersInjector2.
    this.baseRVActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector2);

    this.localVedioActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector);

    // Built once here and reused by two injector chains: BuyVedioListActivity's below and
    // AttentionVideoListFragment's after the download wiring.
    this.attentionVideoListPresenterProvider =
        AttentionVideoListPresenter_Factory.create(
            MembersInjectors.<AttentionVideoListPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector3 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<AttentionVideoListPresenter>>noOp(),
            attentionVideoListPresenterProvider);

    this.baseRVActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector3);

    // BuyVedioListActivity is injected with an AttentionVideoListPresenter through the
    // BaseRVActivity and BaseActivity chain.
    this.buyVedioListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector1);

    // DownloadVedioPresenter takes only the Context provider, like the other two Vedio presenters
    // above.
    this.downloadVedioPresenterProvider =
        DownloadVedioPresenter_Factory.create(
            MembersInjectors.<DownloadVedioPresenter>noOp(), getContextProvider);

    this.baseActivityMembersInjector4 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<DownloadVedioPresenter>>noOp(),
            downloadVedioPresenterProvider);

    this.baseRVActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector4);

    this.downloadVedioActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector2);

    // Reuses attentionVideoListPresenterProvider, the same provider object as
    // BuyVedioListActivity's chain. Here the BaseRVFragment injector takes it directly.
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<AttentionVideoListPresenter, VideoItemAdapter>>
                noOp(),
            attentionVideoListPresenterProvider);

    this.attentionVideoListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector);

    this.mainFragmentPresenterProvider =
        MainFragmentPresenter_Factory.create(
            MembersInjectors.<MainFragmentPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // MainFragment's own injector class receives its presenter provider directly, with no
    // base-class layer in between.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            MembersInjectors.<MainFragment>noOp(), mainFragmentPresenterProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector5 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<LoginPresenter>>noOp(), loginPresenterProvider);

    this.loginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector5);

    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.<RegisterPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // Register follows the same BaseActivity pattern as Login: provider, BaseActivity injector,
    // then a delegating activity injector.
    this.baseActivityMembersInjector6 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<RegisterPresenter>>noOp(),
            registerPresenterProvider);

    this.registerActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector6);

    this.classifyFragmentPresenterProvider =
        ClassifyFragmentPresenter_Factory.create(
            MembersInjectors.<ClassifyFragmentPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // BaseRVFragment injector over ClassifyFragmentPresenter; ClassifyFragment's injector below
    // simply delegates to it.
    this.baseRVFragmentMembersInjector1 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<ClassifyFragmentPresenter, ClassifyItemAdapter>>
                noOp(),
            classifyFragmentPresenterProvider);

    this.classifyFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector1);

    this.rankFragmentPresenterProvider =
        RankFragmentPresenter_Factory.create(
            MembersInjectors.<RankFragmentPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // Rank follows the classify pattern: presenter provider, BaseRVFragment injector, then
    // RankFragment delegating to it.
    this.baseRVFragmentMembersInjector2 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<RankFragmentPresenter, RankItemAdapter>>noOp(),
            rankFragmentPresenterProvider);

    this.rankFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector2);

    this.recommendFragmentPresenterProvider =
        RecommendFragmentPresenter_Factory.create(
            MembersInjectors.<RecommendFragmentPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // The presenter type and the adapter and fragment types keep their spellings as declared; the
    // wiring pairs this provider only with RecommentFragment.
    this.baseRVFragmentMembersInjector3 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<
                    BaseRVFragment<RecommendFragmentPresenter, RecommentItemAdapter>>
                noOp(),
            recommendFragmentPresenterProvider);

    this.recommentFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector3);

    this.userRankFragmentPresenterProvider =
        UserRankFragmentPresenter_Factory.create(
            MembersInjectors.<UserRankFragmentPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // UserRankFragment has a dedicated injector class fed by its presenter provider, like
    // UserFragment and MainFragment.
    this.userRankFragmentMembersInjector =
        UserRankFragment_MembersInjector.create(
            MembersInjectors.<UserRankFragment>noOp(), userRankFragmentPresenterProvider);

    this.userRankItemPresenterProvider =
        UserRankItemPresenter_Factory.create(
            MembersInjectors.<UserRankItemPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // UserRankItemFragment's chain: BaseRVFragment injector over UserRankItemPresenter, then
    // delegation.
    this.baseRVFragmentMembersInjector4 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<UserRankItemPresenter, UserItemAdapter>>noOp(),
            userRankItemPresenterProvider);

    this.userRankItemFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector4);

    this.videoDetailPresenterProvider =
        VideoDetailPresenter_Factory.create(
            MembersInjectors.<VideoDetailPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector7 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<VideoDetailPresenter>>noOp(),
            videoDetailPresenterProvider);

    // VideoDetailActivity and VideoDetailActivity2, assigned next, both delegate to
    // baseActivityMembersInjector7, so they share one injection path.
    this.videoDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);

    this.videoDetailActivity2MembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);

    this.myVideoListPresenterProvider =
        MyVideoListPresenter_Factory.create(
            MembersInjectors.<MyVideoListPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector8 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MyVideoListPresenter>>noOp(),
            myVideoListPresenterProvider);

    // MyVideoListActivity's chain has three levels: this BaseRVActivity step only forwards to
    // baseActivityMembersInjector8.
    this.baseRVActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector8);

    this.myVideoListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector3);

    // Created here so initialize1 can build both the activity and fragment chains from this one
    // provider object.
    this.classifyDetailPresenterProvider =
        ClassifyDetailPresenter_Factory.create(
            MembersInjectors.<ClassifyDetailPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector9 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ClassifyDetailPresenter>>noOp(),
            classifyDetailPresenterProvider);
  }

  /**
   * Second half of the wiring. Everything from the AppComponent arrives through getContextProvider
   * and getApiProvider, which initialize has already set.
   */
  private void initialize1(final Builder builder) {

    // Completes ClassifyDetailActivity's chain from the BaseActivity injector that initialize left
    // in baseActivityMembersInjector9.
    this.baseRVActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector9);

    this.classifyDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector4);

    // Created once and later reused for UserListFragment's BaseRVFragment injector.
    this.userListPresenterProvider =
        UserListPresenter_Factory.create(
            MembersInjectors.<UserListPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector10 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<UserListPresenter>>noOp(),
            userListPresenterProvider);

    this.baseRVActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector10);

    this.userListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector5);

    // MyUserInfoActivity uses the two-level pattern: BaseActivity injector plus delegation, with
    // no RV layer.
    this.myUserInfoPresenterProvider =
        MyUserInfoPresenter_Factory.create(
            MembersInjectors.<MyUserInfoPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector11 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MyUserInfoPresenter>>noOp(),
            myUserInfoPresenterProvider);

    this.myUserInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);

    // Feeds MyIncomeActivity's chain; the separate InComeListPresenter below serves
    // InComeListActivity.
    this.inComePresenterProvider =
        InComePresenter_Factory.create(
            MembersInjectors.<InComePresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector12 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<InComePresenter>>noOp(),
            inComePresenterProvider);

    this.myIncomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector12);

    this.inComeListPresenterProvider =
        InComeListPresenter_Factory.create(
            MembersInjectors.<InComeListPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector13 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<InComeListPresenter>>noOp(),
            inComeListPresenterProvider);

    // InComeListActivity goes through a BaseRVActivity layer typed with MagicTradItemAdapter,
    // which only forwards to baseActivityMembersInjector13.
    this.baseRVActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector13);

    this.inComeListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseRVActivityMembersInjector6);

    // TiXianActivity's chain: provider, BaseActivity injector, delegating activity injector.
    this.tiXianPresenterProvider =
        TiXianPresenter_Factory.create(
            MembersInjectors.<TiXianPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector14 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<TiXianPresenter>>noOp(),
            tiXianPresenterProvider);

    this.tiXianActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector14);

    // Feeds UpLoadVideoActivity through baseActivityMembersInjector15.
    this.uploadVideoPresenterProvider =
        UploadVideoPresenter_Factory.create(
            MembersInjectors.<UploadVideoPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector15 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<UploadVideoPresenter>>noOp(),
            uploadVideoPresenterProvider);

    this.upLoadVideoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector15);

    // UserMainActivity follows the same two-level BaseActivity pattern.
    this.userMainPresenterProvider =
        UserMainPresenter_Factory.create(
            MembersInjectors.<UserMainPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector16 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<UserMainPresenter>>noOp(),
            userMainPresenterProvider);

    this.userMainActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector16);

    // MyGradeActivity's presenter provider, built from both adapters like most others.
    this.myGradePresenterProvider =
        MyGradePresenter_Factory.create(
            MembersInjectors.<MyGradePresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseActivityMembersInjector17 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MyGradePresenter>>noOp(),
            myGradePresenterProvider);

    this.myGradeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector17);

    // VideoListFragment's presenter provider; its fragment chain follows directly.
    this.videoListPresenterProvider =
        VideoListPresenter_Factory.create(
            MembersInjectors.<VideoListPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    this.baseRVFragmentMembersInjector5 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<VideoListPresenter, VideoItemAdapter>>noOp(),
            videoListPresenterProvider);

    this.videoListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector5);

    // Second consumer of userListPresenterProvider, this time for a fragment paired with
    // UserItemAdapter.
    this.baseRVFragmentMembersInjector6 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<UserListPresenter, UserItemAdapter>>noOp(),
            userListPresenterProvider);

    this.userListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector6);

    // One provider object for both search fragments below.
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            MembersInjectors.<SearchPresenter>noOp(),
            getContextProvider,
            getApiProvider);

    // SearchVideoFragment side: BaseRVFragment typed with VideoItemAdapter.
    this.baseRVFragmentMembersInjector7 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<SearchPresenter, VideoItemAdapter>>noOp(),
            searchPresenterProvider);

    this.searchVideoFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector7);

    // SearchUserFragment side: same search provider, but typed with UserItemAdapter.
    this.baseRVFragmentMembersInjector8 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<SearchPresenter, UserItemAdapter>>noOp(),
            searchPresenterProvider);

    this.searchUserFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector8);

    // Second consumer of classifyDetailPresenterProvider, serving ClassifyDetailFragment.
    this.baseRVFragmentMembersInjector9 =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<ClassifyDetailPresenter, VideoItemAdapter>>
                noOp(),
            classifyDetailPresenterProvider);

    this.classifyDetailFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector9);
  }

  /**
   * Every inject method has this shape: run the matching injector on the argument, then return
   * that same object so callers can inject and use it in one expression.
   */
  @Override
  public MainActivity inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public VedioDetailActivity inject(VedioDetailActivity activity) {
    vedioDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The chosen injector is UserFragment's own, not a base-class chain.
   */
  @Override
  public UserFragment inject(UserFragment fragment) {
    userFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public LocalVedioActivity inject(LocalVedioActivity activity) {
    localVedioActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public BuyVedioListActivity inject(BuyVedioListActivity activity) {
    buyVedioListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public DownloadVedioActivity inject(DownloadVedioActivity activity) {
    downloadVedioActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Goes through the BaseRVFragment injector, so this fragment gets its presenter from the same
   * provider object as BuyVedioListActivity.
   */
  @Override
  public AttentionVideoListFragment inject(AttentionVideoListFragment fragment) {
    attentionVideoListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public MainFragment inject(MainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injects nothing: a noOp injector is fetched on each call instead of being stored in a field,
   * so NewsFragment comes back with no members set by this component.
   */
  @Override
  public NewsFragment inject(NewsFragment fragment) {
    MembersInjectors.<NewsFragment>noOp().injectMembers(fragment);
    return fragment;
  }

  @Override
  public LoginActivity inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public RegisterActivity inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ClassifyFragment inject(ClassifyFragment fragment) {
    classifyFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public RankFragment inject(RankFragment fragment) {
    rankFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public RecommentFragment inject(RecommentFragment fragment) {
    recommentFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Runs the dedicated UserRankFragment injector, not a base-class chain.
   */
  @Override
  public UserRankFragment inject(UserRankFragment fragment) {
    userRankFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public UserRankItemFragment inject(UserRankItemFragment fragment) {
    userRankItemFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public VideoDetailActivity inject(VideoDetailActivity activity) {
    videoDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Same injection path as VideoDetailActivity, since both injectors delegate to
   * baseActivityMembersInjector7.
   */
  @Override
  public VideoDetailActivity2 inject(VideoDetailActivity2 activity) {
    videoDetailActivity2MembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyVideoListActivity inject(MyVideoListActivity activity) {
    myVideoListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Uses the chain split across initialize and initialize1: BaseRVActivity delegating to
   * baseActivityMembersInjector9.
   */
  @Override
  public ClassifyDetailActivity inject(ClassifyDetailActivity activity) {
    classifyDetailActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public UserListActivity inject(UserListActivity activity) {
    userListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyUserInfoActivity inject(MyUserInfoActivity activity) {
    myUserInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyIncomeActivity inject(MyIncomeActivity activity) {
    myIncomeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public InComeListActivity inject(InComeListActivity activity) {
    inComeListActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public TiXianActivity inject(TiXianActivity activity) {
    tiXianActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public UpLoadVideoActivity inject(UpLoadVideoActivity activity) {
    upLoadVideoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public UserMainActivity inject(UserMainActivity activity) {
    userMainActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyGradeActivity inject(MyGradeActivity activity) {
    myGradeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public VideoListFragment inject(VideoListFragment fragment) {
    videoListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injected from userListPresenterProvider, which UserListActivity's chain also uses.
   */
  @Override
  public UserListFragment inject(UserListFragment fragment) {
    userListFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Injected through baseRVFragmentMembersInjector7 from the shared search provider.
   */
  @Override
  public SearchVideoFragment inject(SearchVideoFragment fragment) {
    searchVideoFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Same search provider as SearchVideoFragment, through the UserItemAdapter-typed injector.
   */
  @Override
  public SearchUserFragment inject(SearchUserFragment fragment) {
    searchUserFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Fragment counterpart of ClassifyDetailActivity; both draw on classifyDetailPresenterProvider.
   */
  @Override
  public ClassifyDetailFragment inject(ClassifyDetailFragment fragment) {
    classifyDetailFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * Collects the one dependency the component needs. It can only be created through
   * DaggerMainComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() refuses to proceed while it is null.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call makes a new, separate component. The adapters copy the AppComponent when the
     * component is built, so later changes to this Builder do not affect components it already
     * built.
     */
    public MainComponent build() {
      // An AppComponent that was never set is reported here as an IllegalStateException, before
      // any wiring starts.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. A later call replaces an earlier value, so
     * the last AppComponent set before build() wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      // Returns this Builder so the setter and build() can be chained.
      return this;
    }
  }
}
