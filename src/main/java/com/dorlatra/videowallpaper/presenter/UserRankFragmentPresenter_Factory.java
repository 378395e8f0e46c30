/*
 * Dagger factory for UserRankFragmentPresenter: each get() call creates a new instance from the
 * current Context and Api provider values, then runs the members injector on it before returning.
 * The constructor's asserts reject null collaborators only when Java assertions are enabled.
 * create is a static shortcut to the same constructor, so callers can obtain the factory without
 * naming the class.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRankFragmentPresenter_Factory implements Factory<UserRankFragmentPresenter> {
  private final MembersInjector<UserRankFragmentPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public UserRankFragmentPresenter_Factory(
      MembersInjector<UserRankFragmentPresenter> membersInjector,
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
  public UserRankFragmentPresenter get() {
    UserRankFragmentPresenter instance =
        new UserRankFragmentPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserRankFragmentPresenter> create(
      MembersInjector<UserRankFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new UserRankFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
