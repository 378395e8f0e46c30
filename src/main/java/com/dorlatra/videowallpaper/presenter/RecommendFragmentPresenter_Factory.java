/*
 * Produces RecommendFragmentPresenter instances for injection. The constructor keeps a members
 * injector and providers for Context and Api. get() fetches one of each, calls the presenter
 * constructor, runs the members injector on the result and returns it, so two calls give two
 * distinct presenters.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendFragmentPresenter_Factory
    implements Factory<RecommendFragmentPresenter> {
  private final MembersInjector<RecommendFragmentPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public RecommendFragmentPresenter_Factory(
      MembersInjector<RecommendFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // Null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendFragmentPresenter get() {
    RecommendFragmentPresenter instance =
        new RecommendFragmentPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Equivalent to calling the constructor; the three arguments are stored in the order given.
   */
  public static Factory<RecommendFragmentPresenter> create(
      MembersInjector<RecommendFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new RecommendFragmentPresenter_Factory(
        membersInjector, mContextProvider, apiProvider);
  }
}
