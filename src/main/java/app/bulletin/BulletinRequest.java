package app.bulletin;

import app.cachesize.CacheLoaderImpl;
import app.listener.ResultListener;

import retrofit2.Retrofit;

/**
 * One bulletin fetch: the service for the given base URL and the listener the model goes to.
 * BulletinLoader subscribes to service.getBulletin through CacheNetworkTask.
 */
public final class BulletinRequest extends CacheLoaderImpl {
    public BulletinService service;
    public ResultListener listener;
    /** 1 while the fetch runs. */
    public int requestState;

    public BulletinRequest(ResultListener listener, String baseUrl) {
        super(listener, baseUrl);
        this.listener = listener;
    }

    @Override
    public final void setService(Retrofit retrofit) {
        super.setService(retrofit);
        this.service = retrofit.create(BulletinService.class);
    }
}
