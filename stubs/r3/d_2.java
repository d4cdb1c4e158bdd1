// Stand-in for a minified library internal (a component factory) that
// app.ui.handlers.ActivityActionHandler implements as a merged callback: only the called member.
package r3;

public interface d_2 {
    Object g(u_2 container);
}
