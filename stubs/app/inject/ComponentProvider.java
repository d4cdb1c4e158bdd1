// Stand-in for a minified library internal (a component provider) that
// app.ui.handlers.MultiEventListener's merged handler reads: only the called member.
package app.inject;

public interface ComponentProvider {
    Object get();
}
