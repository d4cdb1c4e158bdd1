// Stand-in for a minified library internal (a finished task) that the merged continuations of
// app.ui.handlers.ActivityActionHandler and DispatchAdapter receive: only the called members.
package J2;

public interface i_2 {
    /** True when the task succeeded. */
    boolean k();

    /** The task's result. */
    Object h();

    /** The task's failure, or null. */
    Exception g();
}
