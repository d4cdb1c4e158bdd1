// Stand-in for a minified library internal (an R8-merged event logger chosen by kind) that
// app.purchase.CallbackAdapter's merged deferred handler builds: only the called constructor.
package C2;

public class K_2 {
    public final int kind;
    public final Object target;

    public K_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
