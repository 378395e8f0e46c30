/*
 * Builds a VideoListPresenter for Dagger. Each get() call takes a Context and an Api from the
 * stored providers, constructs the presenter with them and then runs the members injector on it.
 * The static create method bundles the three providers into a new factory.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final MembersInjector<VideoListPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public VideoListPresenter_Factory(
      MembersInjector<VideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // The null checks are asserts, so they only run with assertions enabled; otherwise a null
    // provider fails on first use in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter instance = new VideoListPresenter(mContextProvider.get(), apiProvider.get());
    // Injection happens after construction, on a complete instance, before it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoListPresenter> create(
      MembersInjector<VideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new VideoListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
