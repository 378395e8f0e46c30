/*
 * Builds a TiXianPresenter. get() takes a Context and an Api from the providers and calls the
 * @Inject constructor. It then lets the MembersInjector inject the new instance before returning
 * it, so every call produces a separate presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TiXianPresenter_Factory implements Factory<TiXianPresenter> {
    private final MembersInjector<TiXianPresenter> membersInjector;

    private final Provider<Context> mContextProvider;

    private final Provider<Api> apiProvider;

    public TiXianPresenter_Factory(MembersInjector<TiXianPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // is kept as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public TiXianPresenter get() {
        TiXianPresenter instance = new TiXianPresenter(mContextProvider.get(), apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TiXianPresenter> create(MembersInjector<TiXianPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        return new TiXianPresenter_Factory(membersInjector, mContextProvider, apiProvider);
    }
}
