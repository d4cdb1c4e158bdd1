// Stand-in for a minified library internal (a qualified component key) that
// app.ui.handlers.ActivityActionHandler's merged factory looks dependencies up by: only the called member.
package r3;

public final class t_2 {
    public final Class<?> type;

    private t_2(Class<?> type) {
        this.type = type;
    }

    public static t_2 a(Class<?> type) {
        return new t_2(type);
    }
}
