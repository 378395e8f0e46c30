/*
 * Builds a VideoDetailPresenter for Dagger. Each get() call takes a fresh Context and Api from the
 * providers held since construction and passes them to the presenter's constructor. It then runs
 * the members injector on the new object before returning it. The static create method is how the
 * three providers get wired in.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailPresenter_Factory implements Factory<VideoDetailPresenter> {
  private final MembersInjector<VideoDetailPresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public VideoDetailPresenter_Factory(
      MembersInjector<VideoDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These asserts reject null dependencies only when JVM assertions are enabled; otherwise a
    // null is stored and only fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoDetailPresenter get() {
    VideoDetailPresenter instance = new VideoDetailPresenter(mContextProvider.get(), apiProvider.get());
    // Members injection runs after the constructor, so @Inject fields or methods are filled on an
    // instance that is already built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoDetailPresenter> create(
      MembersInjector<VideoDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new VideoDetailPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
