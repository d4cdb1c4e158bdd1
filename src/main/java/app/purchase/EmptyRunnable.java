/*
 * Runnable with an empty run, posted by startConnection when billing is already ready.
 */
package app.purchase;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
