// Stand-in for Play Billing's AcknowledgePurchaseParams (not served here), under the minified name
// K0.d_2 the app uses: q is the purchase token.
package K0;

/** Parameters of an acknowledgement. */
public final class d_2 {
    public String q;
}
