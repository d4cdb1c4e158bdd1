// Stand-in for a Play Billing internal runnable (not served here), under the minified name G2.R1_2
// the app uses: run when a purchase-history query timed out, it logs and tells the listener.
package G2;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

import K0.b_2;

/** Timeout of a purchase-history query; kind 1 is the only kind the app builds. */
public final class R1_2 implements Runnable {
    public final int kind;
    public final b_2 client;
    public final PurchaseHistoryResponseListener listener;

    public R1_2(int kind, b_2 client, PurchaseHistoryResponseListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.t(24, 11, com.android.billingclient.api.b_2.TIMEOUT);
        listener.handlePurchaseHistory(com.android.billingclient.api.b_2.TIMEOUT, null);
    }
}
