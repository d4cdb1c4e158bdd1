// Stand-in for a minified library internal (a breadcrumb callback over an event logger) that
// app.purchase.CallbackAdapter's merged deferred handler builds: only the called constructor.
package C2;

public class c_2 {
    public final K_2 logger;

    public c_2(K_2 logger) {
        this.logger = logger;
    }
}
