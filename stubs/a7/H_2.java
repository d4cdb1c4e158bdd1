// Stand-in for a minified library internal (a deferred value) that app.ui.handlers.DispatchAdapter's
// merged resolver registers a completion handler on: only the called member.
package a7;

public interface H_2 {
    void h(Object handler);
}
