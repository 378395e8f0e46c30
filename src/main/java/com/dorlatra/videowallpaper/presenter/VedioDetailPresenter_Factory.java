/*
 * Builds VedioDetailPresenter instances for dependency injection. get calls the constructor with a
 * Context taken fresh from the provider, then lets the members injector fill injected fields, so
 * each get returns a new presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VedioDetailPresenter_Factory implements Factory<VedioDetailPresenter> {
  private final MembersInjector<VedioDetailPresenter> membersInjector;
  private final Provider<Context> mContextProvider;

  public VedioDetailPresenter_Factory(
      MembersInjector<VedioDetailPresenter> membersInjector,
      Provider<Context> mContextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public VedioDetailPresenter get() {
    VedioDetailPresenter instance =
        new VedioDetailPresenter(mContextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VedioDetailPresenter> create(
      MembersInjector<VedioDetailPresenter> membersInjector,
      Provider<Context> mContextProvider) {
    return new VedioDetailPresenter_Factory(membersInjector, mContextProvider);
  }
}
