package N1;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.a_2;

/**
 * Listener of a purchase acknowledgement sent by PurchaseManager.handlePurchases. The purchase has
 * already been recorded as bought, so the answer needs no further work.
 */
public final class n_2 implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(a_2 billingResult) {
    }
}
