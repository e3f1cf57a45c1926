package com.ximalife.library.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the backend named by the System property "jk.backend"
 * (for example "http://127.0.0.1:8089"), keeping path and query, and tells it the host that was
 * asked for in the header "X-Original-Host". Without the property requests pass unchanged.
 */
public class HostOverrideInterceptor implements Interceptor {

    public static final String PROPERTY = "jk.backend";
    public static final String HEADER_ORIGINAL_HOST = "X-Original-Host";

    public HostOverrideInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        // The property is read on every request, so setting or clearing it takes effect without
        // rebuilding the client.
        if (backend == null || backend.trim().isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.parse(backend.trim());
        // A value that does not parse as a URL, such as one without a scheme, leaves requests
        // unchanged.
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl original = request.url();
        HttpUrl rewritten = original.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        Request newRequest = request.newBuilder()
                .url(rewritten)
                .header(HEADER_ORIGINAL_HOST, original.host())
                .build();
        return chain.proceed(newRequest);
    }
}
