package app.registry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open screens by class name, in the order they were put (base.BaseActivity puts a screen
 * when it is created and removes it when destroyed). commit() and clearAll() close the stale ones.
 */
public final class ActivityRegistry {

    public final Map<String, Activity> activities = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Finishes and forgets every screen but the one put last.
     */
    public void commit() {
        ArrayList<Map.Entry<String, Activity>> entries;
        synchronized (activities) {
            entries = new ArrayList<>(activities.entrySet());
        }
        for (int i = 0; i < entries.size() - 1; i++) {
            Map.Entry<String, Activity> entry = entries.get(i);
            activities.remove(entry.getKey());
            entry.getValue().finish();
        }
    }

    /**
     * Finishes and forgets every screen but the one put last (the screen that asks).
     */
    public void clearAll() {
        commit();
    }

    public static final class RegistryHolder {
        public static final ActivityRegistry INSTANCE = new ActivityRegistry();
        public static final ActivityRegistry instance = INSTANCE;
    }

    public static final class Instance {
        public static final ActivityRegistry INSTANCE = RegistryHolder.INSTANCE;
    }
}
