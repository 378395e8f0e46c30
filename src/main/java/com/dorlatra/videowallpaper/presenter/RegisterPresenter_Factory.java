/*
 * Builds RegisterPresenter objects. get() draws a Context and an Api from its providers, passes
 * them to the constructor, then applies the members injector so injected members are set before
 * the caller receives the presenter. No instance is reused between calls.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // With assertions disabled these checks do nothing, and a null provider fails only in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance =
        new RegisterPresenter(mContextProvider.get(), apiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for constructing a RegisterPresenter_Factory with the same arguments.
   */
  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new RegisterPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
