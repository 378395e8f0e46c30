/*
 * Supplies RankFragmentPresenter objects. Each get() takes a Context and an Api from the providers
 * held since construction, builds the presenter with them, and lets the members injector complete
 * any remaining injection before returning. A new presenter is made on every call.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankFragmentPresenter_Factory implements Factory<RankFragmentPresenter> {
  private final MembersInjector<RankFragmentPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public RankFragmentPresenter_Factory(
      MembersInjector<RankFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These asserts are skipped unless the JVM enables assertions, so a null here surfaces only
    // when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RankFragmentPresenter get() {
    RankFragmentPresenter instance =
        new RankFragmentPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankFragmentPresenter> create(
      MembersInjector<RankFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new RankFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
