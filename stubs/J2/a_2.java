// Stand-in for a minified library internal (a task continuation) that app.ui.handlers
// ActivityActionHandler and DispatchAdapter implement as merged callbacks: only the called member.
package J2;

public interface a_2 {
    Object a(i_2 task);
}
