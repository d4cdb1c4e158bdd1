// Stand-in for a minified library internal (a task that runs a runnable for a payload) that the
// merged last branch of app.cache.CacheNetworkTask builds:
// only the called constructor, and run, which the executor calls.
package app.download3;

import app.dispatch.Message;

public final class DownloadDispatchTask implements Runnable {
    public final Runnable task;

    public DownloadDispatchTask(int kind, Runnable task, Message.Payload payload) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
