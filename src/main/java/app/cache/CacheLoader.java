/*
 * Base for loaders that fetch through a Retrofit service. The constructor builds the service from
 * ServiceFactory for the given base URL and hands it and the view to the subclass hooks.
 * loadFromNetwork subscribes a CacheObserver to the given source.
 */
package app.cache;

import A7.x_2;

import app.callback.SizeLoadCallback;

import app.cachesize.CacheSizeCallback;

import app.view.BaseView;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public abstract class CacheLoader extends BaseLoader {

    public CacheLoader(BaseView source, String baseUrl) {
        super(source);

        ServiceFactory factory = ServiceFactory.Holder.instance;
        Retrofit service = factory.create(baseUrl);

        // These abstract hooks run inside the constructor, before subclass field initialisers have
        // run, so implementations cannot rely on their own initialised fields here.
        setService(service);
        setCache(source);
    }

    public abstract void setService(Retrofit service);
    public abstract void setCache(BaseView source);

    public final void loadFromNetwork(o6.g_2 source, SizeLoadCallback callback) {
        o6.i_2 scheduler = D6.a_2.a;
        x_2.g(scheduler, "scheduler is null");

        // The CacheObserver keeps the unwrapped source, so its retry calls this method again and
        // builds a fresh chain.
        o6.g_2 ioAware = new y6.h_2<>(source, scheduler);
        o6.g_2 observed = ioAware.c(scheduler);

        // The cast requires callers to pass a CacheSizeCallback; any other SizeLoadCallback throws
        // ClassCastException here.
        CacheObserver observer = new CacheObserver(this, (CacheSizeCallback) callback, source);
        observed.d(observer);
    }
}
