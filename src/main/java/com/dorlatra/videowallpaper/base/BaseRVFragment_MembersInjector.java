/*
 * Members injector for BaseRVFragment. It runs the supertype injector and then sets mPresenter
 * from a provider of T1. T2 is only carried through as BaseRVFragment's second type argument and
 * plays no part in injection. Instances come from create.
 */
package com.dorlatra.videowallpaper.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseRVFragment.mPresenter from its provider, after running the supertype injector.
 */
public final class BaseRVFragment_MembersInjector<T1 extends BaseContract.BasePresenter, T2>
    implements MembersInjector<BaseRVFragment<T1, T2>> {
  private final MembersInjector<BaseRVFragment<T1, T2>> supertypeInjector;
  private final Provider<T1> mPresenterProvider;

  public BaseRVFragment_MembersInjector(
      MembersInjector<BaseRVFragment<T1, T2>> supertypeInjector, Provider<T1> mPresenterProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null argument
    // appears first at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseRVFragment<T1, T2> instance) {
    // A null fragment fails here with a clear message, before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members declared higher up are set first, so mPresenter is the last field written.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so sharing of presenters between fragments depends on
    // its binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T1 extends BaseContract.BasePresenter, T2>
      MembersInjector<BaseRVFragment<T1, T2>> create(
          MembersInjector<BaseRVFragment<T1, T2>> supertypeInjector,
          Provider<T1> mPresenterProvider) {
    return new BaseRVFragment_MembersInjector<T1, T2>(supertypeInjector, mPresenterProvider);
  }
}
