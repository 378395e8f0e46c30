/*
 * Builds DownloadVedioPresenter instances for Dagger. get takes a Context from the provider on
 * each call, passes it to the @Inject constructor, and then runs the members injector on the new
 * instance. create is the static way to build the factory from its two dependencies.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadVedioPresenter_Factory implements Factory<DownloadVedioPresenter> {
  private final MembersInjector<DownloadVedioPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  public DownloadVedioPresenter_Factory(
      MembersInjector<DownloadVedioPresenter> membersInjector,
      Provider<Context> mContextProvider) {
    // These asserts run only with JVM assertions enabled. Otherwise a null argument fails later,
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public DownloadVedioPresenter get() {
    DownloadVedioPresenter instance = new DownloadVedioPresenter(mContextProvider.get());
    // Injection follows construction, so injected fields are unset inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadVedioPresenter> create(
      MembersInjector<DownloadVedioPresenter> membersInjector,
      Provider<Context> mContextProvider) {
    return new DownloadVedioPresenter_Factory(membersInjector, mContextProvider);
  }
}
