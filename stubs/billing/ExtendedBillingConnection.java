// Stand-in for Play Billing's client variant for external offers (not served here), under the
// invented name billing.ExtendedBillingConnection; it answers like BillingConnection.
package billing;

import android.content.Context;

/** The client variant MainActivity builds when the builder asks for it. */
public class ExtendedBillingConnection extends BillingConnection {

    public ExtendedBillingConnection(Object pendingPurchases, Context context, Object purchasesUpdatedListener) {
        super(pendingPurchases, context, purchasesUpdatedListener);
    }

    public ExtendedBillingConnection(Object pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
