/*
 * Creates a MyGradePresenter on every get() call. It pulls a Context and an Api from its
 * providers, passes them to the @Inject constructor, then applies the members injector to the new
 * instance. Use create to wire a factory from the three providers.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyGradePresenter_Factory implements Factory<MyGradePresenter> {
  private final MembersInjector<MyGradePresenter> membersInjector;
  private final Provider<Context> mContextProvider;
  private final Provider<Api> apiProvider;

  public MyGradePresenter_Factory(
      MembersInjector<MyGradePresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // The null checks run only with assertions enabled. Without them, a null provider surfaces as
    // an exception in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MyGradePresenter get() {
    MyGradePresenter instance =
        new MyGradePresenter(
            mContextProvider.get(),
            apiProvider.get());
    // Injection runs after the constructor has finished, so the constructor sees no injected
    // members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyGradePresenter> create(
      MembersInjector<MyGradePresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new MyGradePresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
