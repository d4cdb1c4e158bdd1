package app.tasks;

import android.app.Activity;

import app.download.loader.TaskContext;
import app.paging.PageCacheStore;

/**
 * One load request of a screen: taskContext (a TaskContext) carries the activity and the
 * callbacks the loader reports to.
 */
public final class TaskRequest {
    public Object taskContext;

    public TaskRequest() {
    }

    /** A request whose page loads report to pageCache. */
    public TaskRequest(Activity activity, PageCacheStore pageCache) {
        TaskContext context = new TaskContext();
        context.activity = activity;
        context.pageCache = pageCache;
        this.taskContext = context;
    }
}
