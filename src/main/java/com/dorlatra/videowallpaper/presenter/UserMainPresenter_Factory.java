/*
 * Dagger factory for UserMainPresenter: each get() call constructs a new instance from the current
 * Context and Api provider values, then applies the members injector before returning it. The
 * non-null asserts in the constructor run only when Java assertions are enabled. The static create
 * method wraps the same constructor, so both paths yield equivalent factories.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMainPresenter_Factory implements Factory<UserMainPresenter> {
  private final MembersInjector<UserMainPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public UserMainPresenter_Factory(
      MembersInjector<UserMainPresenter> membersInjector,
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
  public UserMainPresenter get() {
    UserMainPresenter instance = new UserMainPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserMainPresenter> create(
      MembersInjector<UserMainPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new UserMainPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
