// Stand-in for the REST client: b(Class) makes the service interface POST each method's @k.i0.a body
// as JSON to its @k.i0.o path, through i.a0, and adapts the call to the method's return type.
package k;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import i.a0;
import i.w;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class c0 {
    /** Turns request values into bodies and answer text into values of the types it takes. */
    public interface Converter {
        boolean takes(Type type);

        RequestBody body(Object value);

        Object value(String text, Type type);
    }

    /** Wraps a call as the given return type, or gives null when it does not take that type. */
    public interface Adapter {
        Object adapt(Type returnType, b<?> call);
    }

    final a0 client;
    final w baseUrl;
    final List<?> converters;
    final List<?> adapters;

    /**
     * The callback executor and validateEagerly are ignored; Retrofit uses the executor to deliver
     * enqueued callbacks and, when validation is eager, checks every service method up front.
     */
    public c0(a0 client, w baseUrl, List<?> converters, List<?> adapters, Executor callbackExecutor,
            boolean validateEagerly) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.adapters = adapters;
    }

    public <T> T b(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : invoke(method, args)));
    }

    Object invoke(Method method, Object[] args) {
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int n = 0; n < annotations.length; n++) {
            for (Annotation an : annotations[n]) {
                if (an instanceof k.i0.a) {
                    body = converter(method.getGenericParameterTypes()[n]).body(args[n]);
                }
            }
        }
        // Retrofit also reads header, query and path parameters; here any parameter annotation
        // other than k.i0.a is dropped.
        Request request = new Request.Builder()
                .url(baseUrl.url.resolve(method.getAnnotation(k.i0.o.class).value()))
                .post(body)
                .build();
        Type returnType = method.getGenericReturnType();
        Type answerType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        b<?> call = new HttpCall<>(client.client.newCall(request), converter(answerType), answerType);
        for (Object adapter : adapters) {
            Object adapted = ((Adapter) adapter).adapt(returnType, call);
            if (adapted != null) {
                return adapted;
            }
        }
        throw new IllegalArgumentException("No call adapter for " + returnType);
    }

    Converter converter(Type type) {
        for (Object converter : converters) {
            if (((Converter) converter).takes(type)) {
                return (Converter) converter;
            }
        }
        throw new IllegalArgumentException("No converter for " + type);
    }

    static final class HttpCall<T> implements b<T> {
        final Call call;
        final Converter converter;
        final Type type;

        HttpCall(Call call, Converter converter, Type type) {
            this.call = call;
            this.converter = converter;
            this.type = type;
        }

        @Override
        public b0<T> execute() throws IOException {
            try (Response response = call.execute()) {
                return answer(response);
            }
        }

        @Override
        public void y(d_2<T> callback) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call c, Response response) {
                    b0<T> answer;
                    try (response) {
                        answer = answer(response);
                    } catch (Exception e) {
                        callback.a(HttpCall.this, e);
                        return;
                    }
                    callback.b(HttpCall.this, answer);
                }

                @Override
                public void onFailure(Call c, IOException e) {
                    callback.a(HttpCall.this, e);
                }
            });
        }

        /** A non-2xx answer fails as "HTTP <code> " plus the server's JSON Message, if any. */
        @SuppressWarnings("unchecked")
        b0<T> answer(Response response) throws IOException {
            String text = response.body().string();
            // Throwing here makes execute() throw and y() report a failure; Retrofit instead hands
            // back such a response with its error body and leaves the status to the caller.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + message(text));
            }
            return new b0<>((T) converter.value(text, type));
        }

        static String message(String text) {
            try {
                JsonElement json = JsonParser.parseString(text);
                return json.getAsJsonObject().get("Message").getAsString();
            } catch (RuntimeException notThere) {
                return "";
            }
        }
    }
}
