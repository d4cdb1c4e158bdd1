package common;

/**
 * Small settings objects, chosen by {@code kind}. Kind 7 is the billing client's pending-purchases
 * setting (MainActivity.initBillingClient): pending purchases of one-time products are supported.
 */
public final class ConfigFactory {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    /** The default filter of a user list: newest first. */
    public static com.android.model.FilterContentModel createFilter() {
        return new com.android.model.FilterContentModel("addTime desc");
    }

}
