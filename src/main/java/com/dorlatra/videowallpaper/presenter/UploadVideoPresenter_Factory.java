/*
 * Builds an UploadVideoPresenter. get() takes a Context and an Api from the providers and passes
 * them to the @Inject constructor. It then runs the MembersInjector on the result before returning
 * it, so each call yields a new, injected presenter.
 */
package com.dorlatra.videowallpaper.presenter;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVideoPresenter_Factory implements Factory<UploadVideoPresenter> {
    private final MembersInjector<UploadVideoPresenter> membersInjector;

    private final Provider<Context> mContextProvider;

    private final Provider<Api> apiProvider;

    public UploadVideoPresenter_Factory(MembersInjector<UploadVideoPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        // These null checks run only when Java assertions are enabled; without them a null
        // argument is stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public UploadVideoPresenter get() {
        UploadVideoPresenter instance = new UploadVideoPresenter(mContextProvider.get(), apiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UploadVideoPresenter> create(MembersInjector<UploadVideoPresenter> membersInjector, Provider<Context> mContextProvider, Provider<Api> apiProvider) {
        return new UploadVideoPresenter_Factory(membersInjector, mContextProvider, apiProvider);
    }
}
