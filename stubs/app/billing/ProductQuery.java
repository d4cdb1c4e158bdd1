// Stand-in for Play Billing's QueryProductDetailsParams (not served here), under the name
// app.billing.ProductQuery that the app's buy flow (PurchaseClickListener) builds.
package app.billing;

import java.util.List;

/** A product-details query: the products to ask about, all of one type. */
public class ProductQuery {
    public final List<Product> productList;

    public ProductQuery(Builder builder) {
        this.productList = builder.productList;
    }

    /** Builds a {@link ProductQuery}. */
    public static class Builder {
        public List<Product> productList;

        public Builder() {
        }
    }

    /** One product: its id and type ("inapp" or "subs"). */
    public static class Product {
        public String productId;
        public String productType;
    }
}
