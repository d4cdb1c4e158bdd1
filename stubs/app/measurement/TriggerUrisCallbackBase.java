// Stand-in for the measurement SDK's trigger-URIs binder stub (not served here), under the name
// app.measurement.TriggerUrisCallbackBase that TriggerUrisCallbackStub extends: the constructor with
// the interface descriptor and onTriggerUris.
package app.measurement;

import java.util.List;

public abstract class TriggerUrisCallbackBase {
    public TriggerUrisCallbackBase(String descriptor) {
    }

    public abstract void onTriggerUris(List list);
}
