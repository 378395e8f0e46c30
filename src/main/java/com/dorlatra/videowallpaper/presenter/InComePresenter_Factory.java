/*
 * Builds InComePresenter instances for Dagger. Each get call pulls a fresh Context and Api from
 * the providers, calls the constructor, then runs the members injector on the new object before
 * returning it.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InComePresenter_Factory implements Factory<InComePresenter> {
  private final MembersInjector<InComePresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public InComePresenter_Factory(
      MembersInjector<InComePresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These null checks are asserts, so they take effect only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public InComePresenter get() {
    InComePresenter instance = new InComePresenter(mContextProvider.get(), apiProvider.get());
    // Member injection follows construction, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InComePresenter> create(
      MembersInjector<InComePresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new InComePresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
