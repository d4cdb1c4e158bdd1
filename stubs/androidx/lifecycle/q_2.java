// Stand-in for androidx.lifecycle.ProcessLifecycleOwner under its minified name (androidx.lifecycle.q_2;
// lifecycle-process is not served): y is the process owner, v its lifecycle, a(observer) adds an
// observer. The app is resumed while any activity is resumed and paused when the last one pauses.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class q_2 implements LifecycleOwner {
    public static final q_2 y = new q_2();

    public final Registry v = new Registry(this);
    int resumed;
    boolean hooked;

    /** The process lifecycle; a adds an observer (hooks the activity callbacks on first use). */
    public static final class Registry extends LifecycleRegistry {
        final q_2 owner;

        Registry(q_2 owner) {
            super(owner);
            this.owner = owner;
        }

        public void a(LifecycleObserver observer) {
            owner.hook();
            Runnable add = () -> addObserver(observer);
            if (Looper.myLooper() == Looper.getMainLooper()) add.run();
            else new Handler(Looper.getMainLooper()).post(add);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return v;
    }

    void hook() {
        if (hooked) return;
        Context context = app.util.ResourceHelper.SHARED.context;
        if (!(context instanceof Application)) return;
        hooked = true;
        Runnable start = () -> {
            v.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            v.handleLifecycleEvent(Lifecycle.Event.ON_START);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else new Handler(Looper.getMainLooper()).post(start);
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, Bundle b) { }
            @Override public void onActivityStarted(@NonNull Activity a) { }
            @Override public void onActivityResumed(@NonNull Activity a) {
                if (resumed++ == 0) v.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            @Override public void onActivityPaused(@NonNull Activity a) {
                if (resumed > 0 && --resumed == 0) v.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            @Override public void onActivityStopped(@NonNull Activity a) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
            @Override public void onActivityDestroyed(@NonNull Activity a) { }
        });
    }
}
