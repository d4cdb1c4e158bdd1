package app.concurrent;

import app.future.TaskOwner;

/**
 * The payload of a queued piece of background work: the owner to tell how it ended.
 */
public class TaskCallback {
    public TaskOwner owner;
}
