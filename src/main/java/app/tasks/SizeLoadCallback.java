package app.tasks;

import android.app.Activity;

import app.download.loader.TaskContext;

/**
 * The page loader of the history and recent-user screens: it holds the TaskContext (the screen and
 * its page callback) that the loaders (DownloadItemLoader, DownloadModelLoader, DownloadUserLoader)
 * deliver to. taskContext and presenter are the two names callers read it under.
 */
public final class SizeLoadCallback {
    public Object taskContext;
    public Object presenter;

    /** An empty loader; the caller sets taskContext. */
    public SizeLoadCallback() {
    }

    /** A loader for the screen whose pages go to the callback (a page or a download cache store). */
    public SizeLoadCallback(Activity activity, Object pageCallback) {
        TaskContext context = new TaskContext();
        context.activity = activity;
        if (pageCallback instanceof app.paging.PageCacheStore) {
            context.pageCache = (app.paging.PageCacheStore) pageCallback;
        }
        if (pageCallback instanceof app.paging.DownloadCacheStore) {
            context.downloadCache = (app.paging.DownloadCacheStore) pageCallback;
        }
        this.taskContext = context;
        this.presenter = context;
    }
}
