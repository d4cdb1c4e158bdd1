// Stand-in for Play Billing's BillingClientImpl (not served here), under the invented name
// billing.BillingConnection that MainActivity builds; it is the client K0.b_2 (see there for how the
// stand-in answers).
package billing;

import android.content.Context;

import K0.b_2;

/** The billing client MainActivity builds. */
public class BillingConnection extends b_2 {
    public final Context context;
    public final Object pendingPurchases;

    public BillingConnection(Object pendingPurchases, Context context, Object purchasesUpdatedListener) {
        super(purchasesUpdatedListener);
        this.pendingPurchases = pendingPurchases;
        this.context = context;
    }

    public BillingConnection(Object pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }
}
