/*
 * Dagger factory for UserListPresenter: each get() call builds a new instance from the current
 * Context and Api provider values, then runs the members injector on it before returning it. The
 * constructor asserts that all three collaborators are non-null, a check that runs only when Java
 * assertions are enabled. create is a static entry point that calls the same constructor.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListPresenter_Factory implements Factory<UserListPresenter> {
  private final MembersInjector<UserListPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public UserListPresenter_Factory(
      MembersInjector<UserListPresenter> membersInjector,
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
  public UserListPresenter get() {
    UserListPresenter instance = new UserListPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserListPresenter> create(
      MembersInjector<UserListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new UserListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
