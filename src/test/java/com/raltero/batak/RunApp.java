package com.raltero.batak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app's host on this machine: starts the launcher activity (Splash) under Robolectric, follows the
 * activities the app starts and finishes, and plays the user's actions, one a line:
 *   tap ID | type TEXT | type ID TEXT | back | wait MS
 * After each action it prints the activity, any dialog, and the visible views with their texts.
 * Usage: mvn -q test-compile exec:java -Dexec.args="script.txt" [-Dshots=DIR]   (or the actions as arguments)
 * Not a surefire test: main() runs it with JUnitCore; arguments go in system properties, since the
 * sandbox loads this class again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi") // a 1280x720 landscape phone, as the layouts are made for
public class RunApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("shots") != null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // draws the screenshots (x86_64 Linux only)
        }
        String script = args.length == 1 && new File(args[0]).isFile()
                ? new String(Files.readAllBytes(new File(args[0]).toPath()))
                : String.join("\n", args);
        System.setProperty("run.script", script);
        Result result = new JUnitCore().run(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int step;

    @Test
    public void run() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        front(new ComponentName(RuntimeEnvironment.getApplication(), Splash.class));
        stack.add(Robolectric.buildActivity(Splash.class).setup());
        settle();
        show("start");
        for (String line : System.getProperty("run.script", "").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    View view = find(arg);
                    if (view == null) {
                        throw new IllegalStateException("no visible view id/" + arg);
                    }
                    view.performClick();
                    break;
                case "type":
                    String[] parts = arg.split("\\s+", 2);
                    View named = parts.length == 2 ? find(parts[0]) : null;
                    View field = named instanceof EditText ? named : window().findFocus();
                    if (!(field instanceof EditText)) {
                        throw new IllegalStateException("no EditText to type into");
                    }
                    ((EditText) field).setText(named instanceof EditText ? parts[1] : arg);
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else {
                        top().onBackPressed();
                    }
                    break;
                case "wait":
                    pass(Long.parseLong(arg));
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + line);
            }
            settle();
            show(line);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = id == 0 ? null : window().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** Runs what is due now, then starts each activity the app started and drops each one that finished. */
    private void settle() throws InterruptedException {
        pass(0);
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.get(stack.size() - 1).pause().stop();
                    front(next.getComponent());
                    stack.add(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                return;
            }
            front(top().getComponentName());
            pass(0);
        }
    }

    /**
     * Lets ms pass on the app's clock, running the main looper's tasks one at a time as they fall
     * due (a whole idle() may never return while the view system waits for its next frame), and
     * in real time too, since the app's timers run on threads.
     */
    private static void pass(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            long now = SystemClock.uptimeMillis();
            long until = Math.min(end, now + 50);
            for (long next = looper.getNextScheduledTaskTime().toMillis(); next > 0 && next <= until;
                    next = looper.getNextScheduledTaskTime().toMillis()) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, until - SystemClock.uptimeMillis())));
            if (until >= end) {
                return;
            }
            Thread.sleep(until - now);
        }
    }

    /** The device's part: the app's task is in front, with this activity on top. */
    private static void front(ComponentName activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(List.of(task));
    }

    private void show(String action) throws Exception {
        step++;
        System.out.println("== " + step + ". " + action);
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getSimpleName());
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("dialog: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage());
        } else if (dialog != null) {
            System.out.println("dialog:");
        }
        print(window(), "  ");
        String shots = System.getProperty("shots");
        if (shots != null) {
            View root = window();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(shots, String.format("%02d-%s.png", step, top().getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text
                    + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
