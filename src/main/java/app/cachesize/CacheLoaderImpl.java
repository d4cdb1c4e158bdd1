package app.cachesize;

import app.cache.CacheLoader;
import app.view.BaseView;

import retrofit2.Retrofit;

/**
 * A CacheLoader that keeps the Retrofit the factory built for its base URL and the view it
 * reports to; subclasses create their service from retrofit.
 */
public abstract class CacheLoaderImpl extends CacheLoader {
    public Retrofit retrofit;
    public BaseView view;

    public CacheLoaderImpl(BaseView view, String baseUrl) {
        super(view, baseUrl);
    }

    @Override
    public void setService(Retrofit service) {
        this.retrofit = service;
    }

    @Override
    public void setCache(BaseView source) {
        this.view = source;
    }
}
