/*
 * Builds AttentionVideoListPresenter instances for Dagger. Each get call takes a Context and an
 * Api from their providers, passes them to the @Inject constructor, then runs the members injector
 * on the new instance before returning it. create is the static entry point that wires the three
 * dependencies into a factory.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttentionVideoListPresenter_Factory implements Factory<AttentionVideoListPresenter> {
  private final MembersInjector<AttentionVideoListPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public AttentionVideoListPresenter_Factory(
      MembersInjector<AttentionVideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later, as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AttentionVideoListPresenter get() {
    AttentionVideoListPresenter instance =
        new AttentionVideoListPresenter(mContextProvider.get(), apiProvider.get());
    // Members are injected after construction, so any injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AttentionVideoListPresenter> create(
      MembersInjector<AttentionVideoListPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new AttentionVideoListPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
