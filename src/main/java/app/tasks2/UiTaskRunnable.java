/*
 * Runs one of six jobs chosen by kind against a single target. Kind 0 lists and sorts a directory,
 * then posts the result to DispatchRunnable kind 0 for binding. Kind 3 styles an input popup's
 * field, kind 4 reports a missing connection, and the default runs a nested Runnable.
 */
package app.tasks2;

import app.callback.SizeLoadCallback;
import app.components.Component;
import app.core.Container;
import app.drawables.DrawableFactory;
import app.error.NoConnectionException;
import app.util.ResourceHelper;
import app.sorting.FileComparator;
import app.theme.ThemeColors;
import app.work.DeferredAction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class UiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = this.target;
        switch(kind) {
            case 0: {
                DirectoryFragment fragment = (DirectoryFragment)t;
                File dir = new File(fragment.currentPath);
                List<File> files;
                File[] fi = dir.listFiles(fragment.filter);
                // listFiles returns null when the path is not a readable directory, which shows up
                // as an empty list.
                if(fi == null) {
                    files = new ArrayList<>();
                }
                else {
                    // Arrays.asList is fixed-size but still sortable in place.
                    files = Arrays.asList(fi);

                    Collections.sort(files, new FileComparator());
                }

                ResourceHelper.AppContextHolder.resources.post(new DispatchRunnable(0, fragment, files));
                break;
            }
            case 1: {
                ((DeferredAction)t).perform();
                break;
            }
            case 2: {
                Component component = new Component();
                ((Container)t).add(component);
                break;
            }
            case 3: {
                InputConfirmPopupView view = (InputConfirmPopupView)t;
                int w = view.N.getMeasuredWidth();
                // Skipped until the field has been measured, because both drawables are sized to
                // its measured width.
                if(w > 0) {
                    // grey background normally, theme color while focused
                    Context context = view.getContext();
                    BitmapDrawable b = DrawableFactory.createBitmapDrawable(view.N.getMeasuredWidth(), Color.parseColor("#888888"), context);
                    Context ctxFocus = view.getContext();
                    BitmapDrawable bFocus = DrawableFactory.createBitmapDrawable(view.N.getMeasuredWidth(), ThemeColors.primaryColor, ctxFocus);
                    View ab = view.N;

                    StateListDrawable bg = new StateListDrawable();
                    // The focused state is added first because a StateListDrawable uses the first
                    // matching entry, and the empty state set matches every state.
                    bg.addState(new int[] { android.R.attr.state_focused}, bFocus);
                    bg.addState(new int[] {}, b);
                    ab.setBackgroundDrawable(bg);
                }
                break;
            }
            case 4: {
                // BaseLoader's offline "network data only" mode: the load's callback gets the
                // missing connection as its error.
                ((SizeLoadCallback)t).onError(new NoConnectionException());
                break;
            }
            default: {
                Runnable target = (Runnable)t;
                // A null runnable is skipped instead of failing.
                if(target != null) {
                    target.run();
                }
            }
        }
    }
}
