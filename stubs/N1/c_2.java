// Stand-in for a minified library internal (a store operation) that
// app.ui.handlers.MainDismissHandler's merged section runs: only the called member.
package N1;

public interface c_2 {
    Object b();
}
