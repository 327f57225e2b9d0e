/*
 * Builds a new c0 on every call; nothing is cached. An a0 client is built from a builder that
 * holds an i.n0.a interceptor set to HEADERS and three five-minute values. A fixed base URL is
 * parsed and checked. Converter and adapter lists are then merged with the y.a platform entries
 * and passed, read-only, to the c0 constructor along with the client and the callback executor.
 */
package app.api;

import e.d.b.i_2;
import e.e.a.a.a.g_2;

import i.a0;
import i.w;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.y;

public class ApiClient {

    public c0 createRetrofit() {
        i.n0.a interceptor = new i.n0.a();
        // The level goes into b_3 before the interceptor joins the builder's c_3 list.
        interceptor.b_3 = i.n0.a.a_2.HEADERS;

        a0.a builder = new a0.a();
        builder.c_3.add(interceptor);
        // All three builder calls take the same value of five minutes.
        builder.a(5, TimeUnit.MINUTES);
        builder.b(5, TimeUnit.MINUTES);
        builder.c(5,TimeUnit.MINUTES);

        a0 client = new a0(builder);

        // Retrofit setup: base URL, Gson converter, RxJava call adapter and platform defaults
        y platform = y.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        w.a urlBuilder = new w.a();
        urlBuilder.d(null, "https://service.example/");
        w baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // The base must end in a slash. The URL used here parses to a single empty path segment,
        // so it passes. A base ending in a name, such as a path ending in api, leaves a non-empty
        // last segment and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        i_2 gson = new i_2();
        converterFactories.add(new k.h0.a.a(gson));
        callAdapterFactories.add(new g_2(null));
        Executor callbackExecutor = platform.b();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.a(callbackExecutor));
        int converterCount = converterFactories.size() + 1;
        // The capacity covers the k.a entry, the local factories (1 + 1 = 2 here) and platform.d()
        // more for the platform's entries.
        int capacity = platform.d() + converterCount;
        ArrayList converters = new ArrayList<>(capacity);
        // The k.a entry comes first, the local factory next and the platform's entries last.
        converters.add(new k.a());
        converters.addAll(converterFactories);
        converters.addAll(platform.c());
        List unmodifiableConverters = Collections.unmodifiableList(converters);
        List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
        return new c0(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
    }
}
