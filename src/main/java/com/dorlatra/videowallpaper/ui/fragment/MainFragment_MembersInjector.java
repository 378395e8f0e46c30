/*
 * Dagger members injector for MainFragment. The constructor keeps a supertype injector and a
 * presenter provider, create wraps them, and injectMembers fills one fragment per call.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import com.dorlatra.videowallpaper.presenter.MainFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainFragment.mPresenter from its provider, after running the supertype injector.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<MainFragment> supertypeInjector;
  private final Provider<MainFragmentPresenter> mPresenterProvider;

  public MainFragment_MembersInjector(
      MembersInjector<MainFragment> supertypeInjector,
      Provider<MainFragmentPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument surfaces later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call, so each fragment gets whatever instance the
    // provider supplies at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<MainFragment> supertypeInjector,
      Provider<MainFragmentPresenter> mPresenterProvider) {
    return new MainFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
