// Stand-in for a minified library internal (a component container) that
// app.ui.handlers.ActivityActionHandler's merged factory reads its dependencies from: only the
// called members.
package r3;

public interface u_2 {
    <T> T a(Class<T> type);

    Object b(t_2 key);

    Object c(Class<?> type);

    Object f(t_2 key);
}
