// Stand-in for a minified library internal (the app instance of a component runtime) that
// app.ui.handlers.ActivityActionHandler's merged factory reads: only the called member.
package m3;

public interface e {
    /** The instance's persistence key. */
    String d();
}
