// Stand-in for a minified library internal (a listenable future) that
// app.ui.handlers.MultiResultHandler's merged signal request returns: only the named type.
package app.concurrent;

public interface ListenableResult {
}
