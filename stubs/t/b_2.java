// Stand-in for a minified library internal (a callback-to-future adapter: its resolver and
// completer) that app.ui.handlers.DispatchAdapter implements as a merged callback: only the called
// member.
package t;

public final class b_2 {
    private b_2() {
    }

    public interface c_2 {
        Object c(a_2 completer);
    }

    public static class a_2 {
    }
}
