// Stand-in for RxJava 2's CompositeDisposable under a readable name (disposal.Subscriptions).
package disposal;

public class Subscriptions extends q6.a_2 {
    public boolean add(q6.b_2 d) {
        return a(d);
    }
}
