/*
 * Creates LocalVedioPresenter instances for Dagger, constructing each with a Context from the
 * provider and then running the members injector on it.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalVedioPresenter_Factory implements Factory<LocalVedioPresenter> {
  private final MembersInjector<LocalVedioPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  public LocalVedioPresenter_Factory(
      MembersInjector<LocalVedioPresenter> membersInjector, Provider<Context> mContextProvider) {
    // Null arguments are caught here only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public LocalVedioPresenter get() {
    // Each get builds a new presenter and nothing is cached here, so every call yields a separate
    // object.
    LocalVedioPresenter instance = new LocalVedioPresenter(mContextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LocalVedioPresenter> create(
      MembersInjector<LocalVedioPresenter> membersInjector, Provider<Context> mContextProvider) {
    return new LocalVedioPresenter_Factory(membersInjector, mContextProvider);
  }
}
