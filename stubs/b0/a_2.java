// Stand-in for a minified library internal (a completion handler passing a deferred value to a
// completer) that app.ui.handlers.DispatchAdapter's merged resolver builds: only the called
// constructor.
package b0;

public class a_2 {
    public final t.b_2.a_2 completer;
    public final a7.H_2 deferred;

    public a_2(t.b_2.a_2 completer, a7.H_2 deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }
}
