/*
 * Adapts Retrofit calls into ApiCall sources: get takes the body type from the declared return
 * type, adapt wraps each Call in a CallSource, and subscribing to it runs a clone synchronously
 * and delivers the outcome unless the subscription was disposed first.
 */
package app.network;

import app.api.ApiCall;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets Retrofit service methods return ApiCall (the Observable the loaders subscribe to). Each
 * subscription runs the HTTP call on the subscribing thread: one onNext with the body and
 * onComplete, or onError with an HttpException for a non-2xx answer or the I/O failure.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        // Returning null for any other return type lets Retrofit try its next call adapter.
        if (!o6.g_2.class.isAssignableFrom(raw)) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiCall must be parameterized, e.g. ApiCall<Model>");
        }
        // For ApiCall<Model> this is Model, the type the Gson converter reads the body into.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new CallSource<>(call);
            }
        };
    }

    /**
     * One Retrofit call as a source; every subscription runs a fresh clone of it.
     */
    static final class CallSource<T> extends ApiCall<T> {
        final Call<T> call;

        CallSource(Call<T> call) {
            this.call = call;
        }

        @Override
        protected void e(o6.h_2<? super T> observer) {
            // A Retrofit Call runs only once, so each subscription runs its own clone, and the
            // same source can be subscribed again.
            final Call<T> running = call.clone();
            final AtomicBoolean disposed = new AtomicBoolean();
            observer.a(new q6.b_2() {
                @Override
                public void dispose() {
                    // Cancelling makes a blocked execute fail, and the flag then keeps that
                    // failure from reaching the observer.
                    disposed.set(true);
                    running.cancel();
                }

                @Override
                public boolean isDisposed() {
                    return disposed.get();
                }
            });
            try {
                Response<T> response = running.execute();
                if (disposed.get()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    observer.onError(new HttpException(response));
                    return;
                }
                T body = response.body();
                // A 2xx reply with no body, such as a 204, ends in an error rather than a null
                // value.
                if (body == null) {
                    observer.onError(new com.google.gson.stream.MalformedJsonException("empty body"));
                    return;
                }
                observer.b(body);
                if (!disposed.get()) {
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // This also catches failures thrown from the observer's own callback while the
                // body is being delivered.
                if (!disposed.get()) {
                    observer.onError(t);
                }
            }
        }
    }
}
