package app.network;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit for a base URL on the shared client, with Gson bodies and calls handed out
 * as app.api.ApiCall sources.
 */
public final class ServiceFactory {

    public Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.Holder.instance.client)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(new GsonBodyConverterFactory())
                .build();
    }

    public static final class Holder {
        public static final ServiceFactory instance = new ServiceFactory();
    }
}
