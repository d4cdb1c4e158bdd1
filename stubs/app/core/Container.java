// Stand-in for a minified library internal (a component container) that app.tasks2.UiTaskRunnable's
// merged kind 2 adds to: only the called member.
package app.core;

import java.util.ArrayList;

import app.components.Component;

public class Container {
    public final ArrayList<Component> components = new ArrayList<>();

    public void add(Component component) {
        components.add(component);
    }
}
