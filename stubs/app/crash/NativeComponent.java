// Stand-in for a minified library internal (Crashlytics' native crash component) that
// app.ui.handlers.MultiEventListener's merged handler stores: only the named type.
package app.crash;

public interface NativeComponent {
}
