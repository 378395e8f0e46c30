/*
 * Builds ClassifyFragmentPresenter instances for Dagger. get takes a Context and an Api from the
 * providers on every call, constructs the presenter with them, then runs the members injector on
 * it before returning it. create is the static way to assemble the factory.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyFragmentPresenter_Factory implements Factory<ClassifyFragmentPresenter> {
  private final MembersInjector<ClassifyFragmentPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public ClassifyFragmentPresenter_Factory(
      MembersInjector<ClassifyFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ClassifyFragmentPresenter get() {
    ClassifyFragmentPresenter instance =
        new ClassifyFragmentPresenter(mContextProvider.get(), apiProvider.get());
    // Injection happens after the constructor returns, so injected fields are unset during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassifyFragmentPresenter> create(
      MembersInjector<ClassifyFragmentPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new ClassifyFragmentPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
