/*
 * Posted to the main thread by BillingStateListener.b when billingResult.a is 0; run only reads
 * the listener's manager.
 */
package app.purchase;

public final class OuterRefreshRunnable implements Runnable {
    public final PurchaseManager.BillingStateListener outer;

    public OuterRefreshRunnable(PurchaseManager.BillingStateListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        final PurchaseManager mgr = this.outer.manager;
    }
}
