// Stand-in for a minified library internal (a component that app.tasks2.UiTaskRunnable's merged
// kind 2 adds to its container): only the called constructor.
package app.components;

public class Component {
}
