// Stand-in for a minified library internal (task factories) that app.ui.handlers.ActivityActionHandler's
// merged continuation returns from: only the called member.
package J2;

public final class l_2 {
    private l_2() {
    }

    /** A task that has already succeeded with result. */
    public static i_2 d(final Object result) {
        return new i_2() {
            @Override
            public boolean k() {
                return true;
            }

            @Override
            public Object h() {
                return result;
            }

            @Override
            public Exception g() {
                return null;
            }
        };
    }
}
