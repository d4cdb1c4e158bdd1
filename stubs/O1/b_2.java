// Stand-in for a minified library internal (a guarded section run by a store) that
// app.ui.handlers.DispatchAdapter and MainDismissHandler implement as merged callbacks: only the
// called member.
package O1;

public interface b_2 {
    interface a_2 {
        Object b();
    }
}
