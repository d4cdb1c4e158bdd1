// Stand-in for a minified library internal (a store operation) that app.ui.handlers.DispatchAdapter's
// merged section runs: only the called member.
package N1;

public interface d_2 {
    Object a();
}
