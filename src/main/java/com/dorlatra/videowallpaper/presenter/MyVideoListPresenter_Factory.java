/*
 * Creates MyVideoListPresenter instances for the injector. get() asks the stored providers for a
 * Context and an Api, passes them to the constructor, then hands the new object to the members
 * injector before returning it. Nothing is cached, so each call yields a separate presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVideoListPresenter_Factory implements Factory<MyVideoListPresenter> {
  private final MembersInjector<MyVideoListPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public MyVideoListPresenter_Factory(
      MembersInjector<MyVideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // The asserts guard against null arguments only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MyVideoListPresenter get() {
    MyVideoListPresenter instance =
        new MyVideoListPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<MyVideoListPresenter> create(
      MembersInjector<MyVideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new MyVideoListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
