// Stand-in for a minified library internal (a task that runs a runnable for a payload) that the
// merged last branch of app.cache.DispatchTask builds: only the called constructor.
package app.worker;

import app.dispatch.Message;

public final class WrappedTask implements Runnable {
    public final int kind;
    public final Runnable task;
    public final Message.Payload payload;

    public WrappedTask(int kind, Runnable task, Message.Payload payload) {
        this.kind = kind;
        this.task = task;
        this.payload = payload;
    }

    @Override
    public void run() {
        task.run();
    }
}
