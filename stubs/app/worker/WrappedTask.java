// Stand-in for a minified library internal (a task that runs a runnable for a payload) that the
// merged last branch of app.cache.DispatchTask builds:
// only the called constructor, and run, which the executor calls.
package app.worker;

import app.dispatch.Message;

public final class WrappedTask implements Runnable {
    public final Runnable task;

    public WrappedTask(int kind, Runnable task, Message.Payload payload) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
