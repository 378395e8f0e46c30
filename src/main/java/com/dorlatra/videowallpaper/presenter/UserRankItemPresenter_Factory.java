/*
 * Dagger factory for UserRankItemPresenter: get() builds a fresh instance on each call from the
 * current Context and Api provider values, then applies the members injector before returning it.
 * The non-null asserts in the constructor run only when Java assertions are enabled. The static
 * create method wraps the same constructor.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRankItemPresenter_Factory implements Factory<UserRankItemPresenter> {
  private final MembersInjector<UserRankItemPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public UserRankItemPresenter_Factory(
      MembersInjector<UserRankItemPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRankItemPresenter get() {
    UserRankItemPresenter instance =
        new UserRankItemPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserRankItemPresenter> create(
      MembersInjector<UserRankItemPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new UserRankItemPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
