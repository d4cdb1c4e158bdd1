/*
 * Callback interface that receives an event's time, extras bundle, name and source.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(long time, Bundle extras, String name, String source);
}
