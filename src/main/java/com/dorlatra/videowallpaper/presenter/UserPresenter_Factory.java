/*
 * Dagger factory for UserPresenter: get() builds a new instance on every call from the current
 * Context and Api provider values, then runs the members injector on it. The constructor's
 * non-null asserts are checked only when Java assertions are enabled. The static create method is
 * an equivalent way to obtain the factory.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> membersInjector,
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
  public UserPresenter get() {
    UserPresenter instance = new UserPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new UserPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
