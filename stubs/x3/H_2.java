// Stand-in for a minified library internal (Crashlytics' report sender) that
// app.ui.handlers.DispatchAdapter's merged continuation works for: only the named type.
package x3;

public class H_2 {
}
