/*
 * Creates MainFragmentPresenter instances for Dagger. On every get call it pulls a Context and an
 * Api from their providers, passes them to the constructor and then runs the members injector on
 * the result.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  private final MembersInjector<MainFragmentPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public MainFragmentPresenter_Factory(
      MembersInjector<MainFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // Null checks here are asserts and only run when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainFragmentPresenter get() {
    // Providers are queried on each call, so whether Context and Api are shared between presenters
    // depends on how those providers are bound.
    MainFragmentPresenter instance = new MainFragmentPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainFragmentPresenter> create(
      MembersInjector<MainFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new MainFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
