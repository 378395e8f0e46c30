// Replacement for xUtils 2's HttpRequest (com.lidroid, not served): only its method names, of which the
// app sends POST.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
