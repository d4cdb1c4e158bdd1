// Stand-in for a minified library internal (an instance provider) that
// app.ui.handlers.MultiResultHandler implements as a merged callback: only the called member.
package app.inject;

public interface InstanceProvider {
    Object get();
}
