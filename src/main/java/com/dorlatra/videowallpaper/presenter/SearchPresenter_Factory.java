/*
 * Builds a SearchPresenter. get() asks each Provider for a Context and an Api and calls the
 * @Inject constructor. It then runs the MembersInjector on the new instance before returning it,
 * so every call yields a separate, fully injected presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> membersInjector;

    private final Provider<Context> mContextProvider;

    private final Provider<Api> apiProvider;

    public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // is stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public SearchPresenter get() {
        SearchPresenter instance = new SearchPresenter(mContextProvider.get(), apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        return new SearchPresenter_Factory(membersInjector, mContextProvider, apiProvider);
    }
}
