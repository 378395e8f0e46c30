/*
 * Builds ClassifyDetailPresenter instances for Dagger. Each get call takes a Context and an Api
 * from their providers, calls the @Inject constructor with them, then runs the members injector on
 * the result. create is the static way to assemble the factory from its three dependencies.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifyDetailPresenter_Factory implements Factory<ClassifyDetailPresenter> {
  private final MembersInjector<ClassifyDetailPresenter> membersInjector;

  private final Provider<Context> mContextProvider;

  private final Provider<Api> apiProvider;

  public ClassifyDetailPresenter_Factory(
      MembersInjector<ClassifyDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    // These asserts run only with JVM assertions enabled. Without them, a null provider fails
    // later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ClassifyDetailPresenter get() {
    ClassifyDetailPresenter instance =
        new ClassifyDetailPresenter(mContextProvider.get(), apiProvider.get());
    // Injection runs after construction, so injected fields are not set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ClassifyDetailPresenter> create(
      MembersInjector<ClassifyDetailPresenter> membersInjector,
      Provider<Context> mContextProvider,
      Provider<Api> apiProvider) {
    return new ClassifyDetailPresenter_Factory(membersInjector, mContextProvider, apiProvider);
  }
}
