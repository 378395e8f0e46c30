/*
 * Builds InComeListPresenter instances for Dagger. get takes a Context and an Api from their
 * providers on each call, constructs the presenter with them, and then runs the members injector
 * on it. create is the static way to assemble the factory.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InComeListPresenter_Factory implements Factory<InComeListPresenter> {
  private final MembersInjector<InComeListPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public InComeListPresenter_Factory(
      MembersInjector<InComeListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InComeListPresenter get() {
    InComeListPresenter instance =
        new InComeListPresenter(mContextProvider.get(), apiProvider.get());
    // Injection runs after the constructor, so injected fields are unset while it executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InComeListPresenter> create(
      MembersInjector<InComeListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new InComeListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
