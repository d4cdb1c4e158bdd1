// Stand-in for a string helper of the Play Billing internals (not served here), under the minified
// name G2.K_2 the app calls.
package G2;

/** String checks. */
public final class K_2 {
    private K_2() {
    }

    /** True when the text is null or empty. */
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }
}
