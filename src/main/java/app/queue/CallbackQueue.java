package app.queue;

import app.consumer.ConsumerWrapper;

import java.util.ArrayList;

/**
 * Keeps the event subscribers of LoginUserManager, so they live as long as the manager does.
 */
public final class CallbackQueue {
    public final ArrayList<ConsumerWrapper> subscribers = new ArrayList<>();

    public synchronized void enqueue(ConsumerWrapper wrapper) {
        subscribers.add(wrapper);
    }
}
