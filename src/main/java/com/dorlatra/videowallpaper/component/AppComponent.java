/*
 * Two accessors, the context and the Api, that screen components depend on. The application's
 * single anonymous instance supplies both.
 */
package com.dorlatra.videowallpaper.component;

import android.content.Context;

import com.dorlatra.videowallpaper.api.Api;

/**
 * What every screen's component draws from: the application context and the API client. Built
 * once by the application.
 */
public interface AppComponent {

    Context getContext();

    Api getApi();
}
