// Stand-in for Play Billing's QueryProductDetailsParams (not served here), under the minified name
// K0.f_2 the app uses; b_2 is its Product.
package K0;

import app.billing.ProductQuery;

/** Product-details query parameters. */
public final class f_2 {

    /** A product to query: the app's only product, a one-time ("inapp") product. */
    public static final class b_2 extends ProductQuery.Product {
        public b_2() {
            this.productType = "inapp";
        }
    }
}
