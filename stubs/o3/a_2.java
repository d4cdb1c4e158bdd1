// Stand-in for a minified library internal (the analytics connector) that
// app.purchase.CallbackAdapter's merged deferred handler registers a listener with: only the called
// member. The handle type is the G2.K_2 the caller names.
package o3;

public interface a_2 {
    G2.K_2 b(String origin, C2.A_2 listener);
}
