// Stand-in for Play Billing's purchase-history request (not served here), under the minified name
// K0.l_2 the app uses: run on the client's executor, it reads the client's history and hands it to the
// listener on the client's handler.
package K0;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The purchase-history query. */
public final class l_2 implements Callable<Void> {
    public final b_2 client;
    public final PurchaseHistoryResponseListener listener;

    public l_2(b_2 client, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final ArrayList<PurchaseHistoryRecord> records = client.historySnapshot();
        client.r().post(() -> listener.handlePurchaseHistory(com.android.billingclient.api.b_2.OK, records));
        return null;
    }
}
