// Stand-in for a minified library internal (a task that runs a runnable for a payload) that the
// merged last branch of app.cache.CacheNetworkTask builds: only the called constructor.
package app.download3;

import app.dispatch.Message;

public final class DownloadDispatchTask implements Runnable {
    public final int kind;
    public final Runnable task;
    public final Message.Payload payload;

    public DownloadDispatchTask(int kind, Runnable task, Message.Payload payload) {
        this.kind = kind;
        this.task = task;
        this.payload = payload;
    }

    @Override
    public void run() {
        task.run();
    }
}
