// Stand-in for Play Billing's BillingClient.Builder (not served here), under the invented name
// billing.BillingClientFactory that MainActivity builds its client with; MainActivity itself makes the
// checks of Play Billing's build() and picks the connection class.
package billing;

import android.content.Context;

import app.ui.handlers.ResultDispatcher;
import common.ConfigFactory;

/** Holds what the billing client is built from. */
public final class BillingClientFactory {

    private BillingClientFactory() {
    }

    /** The builder: the purchases-updated listener and the pending-purchases parameters. */
    public static final class Builder {
        public final Context context;
        public ResultDispatcher listener;
        public ConfigFactory pendingPurchases;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the client for external offers is wanted; the app never asks for it. */
        public boolean isExtended() {
            return false;
        }
    }
}
