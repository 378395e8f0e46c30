/*
 * Dagger members injector for UserRankFragment. It pairs the supertype injector with a
 * UserRankFragmentPresenter provider; create builds it, and injectMembers fills a single fragment.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import com.dorlatra.videowallpaper.presenter.UserRankFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UserRankFragment.mPresenter from its provider, after running the supertype injector.
 */
public final class UserRankFragment_MembersInjector implements MembersInjector<UserRankFragment> {
  private final MembersInjector<UserRankFragment> supertypeInjector;
  private final Provider<UserRankFragmentPresenter> mPresenterProvider;

  public UserRankFragment_MembersInjector(
      MembersInjector<UserRankFragment> supertypeInjector,
      Provider<UserRankFragmentPresenter> mPresenterProvider) {
    // Assertion checks only; with assertions disabled a null is stored and fails later, at the
    // first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserRankFragment instance) {
    // A null fragment is refused before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set after the supertype pass, with a presenter taken from the provider on this call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserRankFragment> create(
      MembersInjector<UserRankFragment> supertypeInjector,
      Provider<UserRankFragmentPresenter> mPresenterProvider) {
    return new UserRankFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
