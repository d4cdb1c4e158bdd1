package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start. Robolectric is the host: it creates TwiApplication from the manifest and this class
 * launches the manifest's launcher activity as a device would (or, with -Dstart.link=..., hands the link to
 * ShareActivity as ACTION_SEND text), runs the main looper, follows the activities the app starts, and prints
 * the screen it reached with its visible texts; a screenshot goes to target/screen.png. With -Dstart.tap=TEXT
 * it taps, as a user would, the view showing TEXT in a dialog once it appears (e.g. Agree on the policy dialog).
 * Run: see README ("Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Running through JUnitCore lets the RobolectricTestRunner build the Android environment; only
     * the failures' stack traces are printed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(StartProgram.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit ends the JVM even while other threads are still alive; the status is 0 only
        // when the run had no failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandIns.start();
        // The device's part: the user allows the permissions the app asks for, and the storage has free space.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        // Registers 100000 total, free and available blocks for the download directory, so the
        // app's free-space check passes.
        org.robolectric.shadows.ShadowStatFs.registerStats(
                app.download.DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), 100000, 100000, 100000);
        android.content.Context app = RuntimeEnvironment.getApplication();
        // An empty default means no link was given, which selects the launcher path below.
        String link = System.getProperty("start.link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                    .setPackage(app.getPackageName());
            // Resolves which activity of the package takes text/plain ACTION_SEND; the explicit
            // component is needed because launch reads getComponent().getClassName(). If nothing
            // resolves, resolveActivity returns null and this line throws.
            android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setComponent(new android.content.ComponentName(target.packageName, target.name));
        }
        Activity activity = launch(intent);
        // Each step gives 100 ms of looper time, so the default of 8 makes 80 steps; the extra 20
        // ms real sleep per step lets background threads progress.
        int seconds = Integer.getInteger("start.seconds", 8);
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // -Dstart.tap=A,B,...: the user taps these texts in the dialogs, in order
            String taps = System.getProperty("start.tap", "");
            // Only the first pending text is tried per step: for "Agree,OK" it is "Agree"; an
            // empty property splits to one empty string, which skips tapping.
            String tap = taps.split(",")[0];
            Dialog shown = ShadowDialog.getLatestDialog();
            if (!tap.isEmpty() && shown != null && shown.isShowing()) {
                View target = findText(shown.getWindow().getDecorView(), tap);
                if (target != null) {
                    System.out.println("Tapped: " + tap);
                    target.performClick();
                    // Drops the tapped text and its comma: "Agree,OK" becomes "OK", and "OK"
                    // becomes "" because Math.min caps the index at the length. When the text is
                    // not found, the property stays as it is and is retried on the next step.
                    System.setProperty("start.tap", taps.substring(Math.min(taps.length(), tap.length() + 1)));
                }
            }
            // The device starts the services the app starts.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Implicit service intents are skipped, and only one started service is taken per
            // step.
            if (service != null && service.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> serviceType =
                        (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
                // Runs onCreate, then onStartCommand with flags 0 and start id 1.
                Robolectric.buildService(serviceType, service).create().startCommand(0, 1);
            }
            // Only the current activity's started intents are followed; the previous activity is
            // left as it is.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
        }
        System.out.println("Reached: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Texts:" + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("Dialog:" + dialogTexts);
        }
        screenshot(activity.getWindow().getDecorView(), new File("target/screen.png"));
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * setup() takes the activity through create, start and resume to a visible state; the intent
     * must carry an explicit component.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        System.out.println("Started: " + type.getName());
        return controller.get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text;
     * hidden views are searched too.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so hidden children are never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Each non-empty text goes on its own line, indented by two spaces, in tree order.
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // Clamped to 1 because Bitmap.createBitmap rejects a zero width or height, which an
        // unlaid-out view would give.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // target/ must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
