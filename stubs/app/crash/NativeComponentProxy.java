// Stand-in for a minified library internal (the holder of Crashlytics' native component) that
// app.ui.handlers.MultiEventListener's merged handler fills: only the written member.
package app.crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
