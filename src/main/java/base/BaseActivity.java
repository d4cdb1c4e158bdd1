package base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.registry.ActivityRegistry;
import callbacks.DoneCallback;
import events.DownloadEventReporter;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId and then runs the hooks in
 * order: onInit, initViews/initView, initialize/initData/initPages, setListeners/initListeners/
 * bindListeners (subclasses override the spellings they use). It registers the screen in
 * ActivityRegistry, subscribes handlers to the event bus on the main thread (ended on destroy),
 * and can restart itself.
 */
public abstract class BaseActivity extends HostActivity {

    /** When true the screen keeps its ad refresh running on destroy. */
    public boolean adsEnabled;
    public final q6.a_2 disposables = new q6.a_2();
    public final ConcurrentHashMap<Integer, q6.b_2> requestMap = new ConcurrentHashMap<>();

    /** Screens show their texts in the language chosen in the settings. */
    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(language.LanguageHelper.Instance.INSTANCE.apply(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry registry = ActivityRegistry.RegistryHolder.instance;
        registry.activities.remove(getClass().getName());
        registry.activities.put(getClass().getName(), this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        onInit(savedInstanceState);
        initViews();
        initView();
        initialize(savedInstanceState);
        initData(savedInstanceState);
        initPages(savedInstanceState);
        setListeners();
        initListeners();
        bindListeners();
    }

    /** The screen's layout; 0 sets none. */
    public int getLayoutId() {
        return 0;
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initPages(Bundle savedInstanceState) {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    /**
     * Hands the bus events of this code whose value is of the class to the handler, on the main
     * thread, until the screen is destroyed. A new subscription under the same code replaces the
     * map entry.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <T> void subscribeRequest(int code, Class<T> clazz, s6.a_2 handler) {
        o6.g_2<T> observed = DownloadEventReporter.toObservable(clazz, code).c(p6.a_2.a);
        w6.c_2 observer = new w6.c_2(handler, new callbacks.TextAppender());
        observed.d(observer);
        disposables.a(observer);
        requestMap.put(code, observer);
    }

    public final <T> void registerHandler(int code, Class<T> clazz, s6.a_2 handler) {
        subscribeRequest(code, clazz, handler);
    }

    /**
     * Runs the action once the storage permission is held (PermissionDownloadActivity's
     * requestStoragePermission asks for it; screens without it run the action at once).
     */
    public void runAction(DoneCallback action) {
        requestStoragePermission(action);
    }

    /** Screens that download replace this with the permission flow. */
    public void requestStoragePermission(DoneCallback action) {
        action.onDone();
    }

    /** Restarts this screen with its intent's extras updated from the map. */
    public final void relaunch(Map<?, ?> extras) {
        Intent intent = new Intent(getIntent());
        intent.setClass(this, getClass());
        if (extras != null) {
            for (Map.Entry<?, ?> e : extras.entrySet()) {
                String key = String.valueOf(e.getKey());
                Object value = e.getValue();
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /** Rebuilds the screen (e.g. after the language changed). */
    public final void recreateActivity() {
        recreate();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        requestMap.clear();
        // Removed only when the entry is still this screen (a newer one may have replaced it).
        ActivityRegistry.RegistryHolder.instance.activities.remove(getClass().getName(), this);
        super.onDestroy();
    }
}
