// Stand-in for a minified library internal (Crashlytics' analytics listener) that
// app.purchase.CallbackAdapter's merged deferred handler registers and fills: only the written members.
package C2;

public class A_2 {
    public c_2 q;
    public G1.k_2 r;
}
