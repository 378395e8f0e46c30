/*
 * Dagger members injector for UserFragment. It holds the injector for supertype fields plus a
 * UserPresenter provider, and injectMembers applies both to one fragment at a time.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import com.dorlatra.videowallpaper.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UserFragment.mPresenter from its provider, after running the supertype injector.
 */
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final MembersInjector<UserFragment> supertypeInjector;
  private final Provider<UserPresenter> mPresenterProvider;

  public UserFragment_MembersInjector(
      MembersInjector<UserFragment> supertypeInjector,
      Provider<UserPresenter> mPresenterProvider) {
    // Assertions are usually off on Android, so these checks may not run and a null is only
    // noticed in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's fields are filled first, then the presenter is fetched anew from the
    // provider for this instance.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserFragment> create(
      MembersInjector<UserFragment> supertypeInjector,
      Provider<UserPresenter> mPresenterProvider) {
    return new UserFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
