/*
 * Builds MyUserInfoPresenter objects on demand for dependency injection. The constructor stores a
 * members injector and two providers, and each get() call pulls a Context and an Api, constructs
 * the presenter, then lets the injector fill its remaining injected members before returning it.
 * No instance is cached, so every call gives a new presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUserInfoPresenter_Factory implements Factory<MyUserInfoPresenter> {
  private final MembersInjector<MyUserInfoPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public MyUserInfoPresenter_Factory(
      MembersInjector<MyUserInfoPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MyUserInfoPresenter get() {
    MyUserInfoPresenter instance =
        new MyUserInfoPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyUserInfoPresenter> create(
      MembersInjector<MyUserInfoPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new MyUserInfoPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
