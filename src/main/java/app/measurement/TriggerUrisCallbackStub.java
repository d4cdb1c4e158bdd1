/*
 * Receives a list of trigger URIs and hands it to a thread waiting on the shared AtomicReference.
 * The list is stored and notifyAll called while holding the reference's monitor, which wakes every
 * waiter on that same object.
 */
package app.measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends TriggerUrisCallbackBase {
    public final AtomicReference result;

    public TriggerUrisCallbackStub(AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.result = atomicReference;
    }

    @Override
    public final void onTriggerUris(List list) {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }
}
