// Stand-in for com.android.billingclient.api.ProductDetails of Play Billing (not served here): the
// details the stand-in client answers for each queried product.
package com.android.billingclient.api;

/** Details of one product. */
public final class ProductDetails {
    public final String productId;
    public final String productType;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
