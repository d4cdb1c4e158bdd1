package purchase;

/**
 * Told the purchase state (true = bought) whenever PurchaseManager learns it; MainActivity sets one
 * as PurchaseManager.mainHandler.
 */
public interface PurchaseStateListener {
    void onPurchaseStateChanged(boolean purchased);
}
