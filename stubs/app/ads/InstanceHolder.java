// Stand-in for a minified library internal (an instance holder) that
// app.ui.handlers.MultiResultHandler's merged callbacks read: only the read member.
package app.ads;

public class InstanceHolder {
    public Object instance;
}
