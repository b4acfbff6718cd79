/*
 * Runs the app from its Splash activity under Robolectric as a scripted session and prints each
 * screen. run reads the script from a system property set by main, performs each action, then
 * calls settle. settle alternates pass, which runs the main looper's due tasks while moving the
 * app's clock and real time, with started and finished, so the stack of activity controllers
 * follows what the app starts and finishes. Requests for another app's result or for permissions
 * are parked in asked until allow or pick answers them through answer. stack and requests are
 * parallel lists of equal length: index i of requests is the request that started stack's activity
 * i.
 */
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
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Reflector;

/**
 * The app's host on this machine: starts the launcher activity (Splash) under Robolectric, follows the
 * activities the app starts and finishes, and plays the user's actions, one a line:
 *   tap ID | type TEXT | type ID TEXT | back | wait MS | allow | pick FILE | row N | play MS
 * After each action it prints the activity, any dialog, and the visible views with their texts.
 * Usage: mvn -q test-compile exec:java -Dexec.args="script.txt" [-Dshots=DIR]   (or the actions as arguments)
 * Not a surefire test: main() runs it with JUnitCore; arguments go in system properties, since the
 * sandbox loads this class again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi") // a 1280x720 landscape phone, as the layouts are made for
public class RunApp {

    public static void main(String[] args) throws Exception {
        // Set here, before the run starts, because the runner reads these settings from system
        // properties.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("shots") != null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // draws the screenshots (x86_64 Linux only)
        }
        // A single argument naming a file is the script; otherwise each argument becomes one line,
        // so each action must be quoted whole: unquoted, tap and ok become two lines and the run
        // fails.
        String script = args.length == 1 && new File(args[0]).isFile()
                ? new String(Files.readAllBytes(new File(args[0]).toPath()))
                : String.join("\n", args);
        System.setProperty("run.script", script);
        Result result = new JUnitCore().run(RunApp.class);
        // Each failure's trace is printed and the exit status is 1, so a shell can tell a failed
        // run.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers of the app's open activities, bottom first; top() is the last one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Beside each activity on the stack, the request that started it (null for Splash). */
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    /** The app's last request for a result that the system (permissions) or another app (the gallery, the camera) answers. */
    private ShadowActivity.IntentForResult asked;
    /**
     * Extras of a permission request intent; their presence tells a permission request from a
     * gallery or camera request.
     */
    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String GRANTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * Counts shown steps for the printed headings and the screenshot file names.
     */
    private int step;

    @Test
    public void run() throws Exception {
        // Every media source reports a 500 ms duration and no preparation delay, so the app's
        // sounds finish as the clock passes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Taps.storage();
        // The task list names Splash as the top activity before Splash is created.
        front(new ComponentName(RuntimeEnvironment.getApplication(), Splash.class));
        // Splash was not started for a result, so its request slot is null, keeping requests
        // aligned with stack.
        stack.add(open(Splash.class, null));
        requests.add(null);
        settle();
        show("start");
        // Lines are trimmed; blank lines and lines starting with # are skipped.
        for (String line : System.getProperty("run.script", "").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The first word is the action and the rest, inner spaces kept, its argument: "type
            // edit_name Ann Lee" gives action type and argument "edit_name Ann Lee".
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    View view = find(arg);
                    if (view == null) {
                        throw new IllegalStateException("no visible view id/" + arg);
                    }
                    // A disabled view is reported instead of clicked, since performClick would run
                    // its listener regardless.
                    if (view.isEnabled()) {
                        view.performClick();
                    } else {
                        System.out.println("(" + arg + " is disabled: the tap does nothing)");
                    }
                    break;
                case "type":
                    String[] parts = arg.split("\\s+", 2);
                    // If the first word names a visible EditText the rest is typed there;
                    // otherwise the whole argument goes to the focused field, so "type Ann Lee"
                    // puts "Ann Lee" into the focused field.
                    View named = parts.length == 2 ? find(parts[0]) : null;
                    View field = named instanceof EditText ? named : window().findFocus();
                    if (!(field instanceof EditText)) {
                        throw new IllegalStateException("no EditText to type into");
                    }
                    ((EditText) field).setText(named instanceof EditText ? parts[1] : arg);
                    break;
                case "back":
                    // An open dialog takes Back before its activity does.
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
                case "row":
                    AdapterView<?> list = list(window());
                    // N counts visible rows from 1, so row 2 with first visible position 5 clicks
                    // child 1 at adapter position 6.
                    int row = Integer.parseInt(arg) - 1;
                    if (list == null || list.getChildAt(row) == null) {
                        throw new IllegalStateException("no visible list row " + arg);
                    }
                    int position = list.getFirstVisiblePosition() + row;
                    list.performItemClick(list.getChildAt(row), position, list.getItemIdAtPosition(position));
                    break;
                case "play":
                    play(Long.parseLong(arg));
                    break;
                case "allow":
                    // Only a parked request carrying permission names can be allowed.
                    String[] names = asked == null ? null : asked.intent.getStringArrayExtra(PERMISSIONS);
                    if (names == null) {
                        throw new IllegalStateException("no permission request to allow");
                    }
                    shadowOf(top().getApplication()).grantPermissions(names);
                    // Every named permission is granted both in the shadow application and in the
                    // answer sent to the activity.
                    answer(new Intent().putExtra(PERMISSIONS, names)
                            .putExtra(GRANTS, new int[names.length])); // all PERMISSION_GRANTED (0)
                    break;
                case "pick":
                    // pick answers only a parked request without permission names, that is the
                    // gallery or the camera.
                    if (asked == null || asked.intent.hasExtra(PERMISSIONS)) {
                        throw new IllegalStateException("no request for another app's result");
                    }
                    Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (output != null) { // the camera writes its photo where the app asked
                        try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                            Files.copy(new File(arg).toPath(), out);
                        }
                        answer(null);
                    } else {
                        // The gallery's answer carries the file's absolute URI as its data.
                        answer(new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown action: " + line);
            }
            // Every action is followed by settling the queue and the stack, then printing the
            // screen.
            settle();
            show(line);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog dialog() {
        // Only the latest dialog counts, and only while it is showing; otherwise null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View window() {
        Dialog dialog = dialog();
        // Actions and printing go to the dialog's views while a dialog shows, else to the top
        // activity's.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        // The id is looked up by resource name in the app's package; an unknown name gives 0 and
        // so null, as does a view that isn't shown.
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = id == 0 ? null : window().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /**
     * Runs what is due, then starts each activity the app started and drops each one that
     * finished, one at a time, running what is due before each: a device runs its queued
     * messages before it switches activities.
     */
    private void settle() throws InterruptedException {
        // pass(0) runs only the tasks due now, without moving the clock.
        pass(0);
        // Each started() or finished() handles one activity, so the loop repeats until neither
        // changes the stack; an emptied stack ends it.
        while (!stack.isEmpty() && (started() || finished())) {
            pass(0);
        }
        if (!stack.isEmpty()) {
            // The task list then names whichever activity ended on top.
            front(top().getComponentName());
        }
    }

    /**
     * Opens the activity the app started last. The permission screen (which only pauses the app's
     * activity) or another app's screen stays in front until `allow` or `pick` answers it.
     */
    private boolean started() {
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        if (next == null) {
            return false;
        }
        // No component means an implicit request: a permission screen, the gallery or the camera,
        // which stay outside the stack.
        if (next.intent.getComponent() == null) {
            // Only a request for a result is parked; an implicit intent without a request code is
            // just taken off the queue.
            if (next.requestCode >= 0) {
                asked = next;
                stack.get(stack.size() - 1).pause();
                // A permission screen only pauses the caller; another app's screen stops it too,
                // which answer() undoes with restart().
                if (!next.intent.hasExtra(PERMISSIONS)) {
                    stack.get(stack.size() - 1).stop();
                }
            }
            return true;
        }
        try {
            // The explicit class is loaded by name so it can be built; the caller is paused and
            // stopped before the new activity opens.
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.get(stack.size() - 1).pause().stop();
            front(next.intent.getComponent());
            stack.add(open(type, next.intent));
            requests.add(next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The device's answer to the app's last request for a result: its activity gets it, then resumes. */
    private void answer(Intent data) throws InterruptedException {
        ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
        // Only a stopped caller, one waiting on another app, needs restarting; a permission answer
        // arrives while it is only paused.
        if (!asked.intent.hasExtra(PERMISSIONS)) {
            caller.restart();
        }
        // The result is always RESULT_OK; what differs is the data, null for the camera.
        shadowOf(caller.get()).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // Clearing asked stops show() from reporting a screen in front and makes a second allow or
        // pick fail.
        asked = null;
        // Tasks the result posts run before the caller resumes.
        pass(0);
        caller.resume();
    }

    /** Drops the top-most finished activity; the one that started it for a result gets it before it resumes. */
    private boolean finished() throws InterruptedException {
        // Scanning from the top finds the highest finishing activity first; only one is removed
        // per call.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                // The finished one goes through pause, stop and destroy; its request is removed at
                // the same index to keep the lists aligned.
                Activity done = stack.remove(i).pause().stop().destroy().get();
                ShadowActivity.IntentForResult request = requests.remove(i);
                // When the top one finished, the activity below restarts before it receives any
                // result and resumes after it.
                if (wasTop && !stack.isEmpty()) {
                    pass(0);
                    stack.get(stack.size() - 1).restart();
                }
                // A result goes back only for a request with a request code and only when an
                // activity sits below; after the removal, index i-1 is the one that was beneath
                // it.
                if (request != null && request.requestCode >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(request.intent,
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    pass(0);
                    front(top().getComponentName());
                    stack.get(stack.size() - 1).resume();
                }
                // Returning true makes settle look again for more started or finished activities.
                return true;
            }
        }
        return false;
    }

    /**
     * Brings an activity up step by step, as the controller's setup() does but without its idle,
     * which never ends while an endless animation keeps asking for frames.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        Activity activity = controller.get();
        // The window is typed as a base application window and its decor made visible, so its
        // views count as shown for find(), print() and the screenshots.
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ActivityReflector window = Reflector.reflector(ActivityReflector.class, activity);
        window.setDecor(activity.getWindow().getDecorView());
        window.makeVisible();
        // The activity is also told it is the top resumed activity.
        return controller.topActivityResumed(true);
    }

    /**
     * Waits up to ms for the player's turn (the turn highlight, cards that may be played enabled)
     * and plays the first card that may be played with a player's two taps, until the hand is a
     * card shorter; the last card the app plays itself.
     */
    private void play(long ms) throws InterruptedException {
        // The deadline is on the app's clock, which pass() moves on.
        long end = SystemClock.uptimeMillis() + ms;
        // hand is the count of shown own cards at the start; the loop ends as soon as that count
        // changes.
        int hand = held();
        while (held() == hand) {
            if (SystemClock.uptimeMillis() >= end) {
                throw new IllegalStateException("no card played within " + ms + " ms");
            }
            // With one card left no tap is made, and the loop only waits for the app to play it.
            View card = hand > 1 ? playable() : null;
            if (card != null) {
                // The two taps are 500 ms apart on the app's clock, with due tasks run between
                // them.
                card.performClick();
                pass(500);
                card.performClick();
            }
            // Each round passes 100 ms and settles, so activities started or finished meanwhile
            // are followed.
            pass(100);
            settle();
        }
    }

    private int held() {
        int held = 0;
        // Own cards are the views my_card_1 to my_card_13; only shown ones count.
        for (int i = 1; i <= 13; i++) {
            held += find("my_card_" + i) != null ? 1 : 0;
        }
        return held;
    }

    private View playable() {
        // The turn highlight must show before any card counts; then the lowest-numbered enabled
        // card is chosen.
        if (find("bottom_user_turn_bg") == null) {
            return null;
        }
        for (int i = 1; i <= 13; i++) {
            View card = find("my_card_" + i);
            if (card != null && card.isEnabled()) {
                return card;
            }
        }
        return null;
    }

    private static AdapterView<?> list(View view) {
        // Depth-first, the first shown AdapterView wins; a hidden one is passed over.
        if (view instanceof AdapterView && view.isShown()) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Lets ms pass on the app's clock, running the main looper's tasks one at a time as they fall
     * due (a whole idle() may never return while the view system waits for its next frame), and
     * in real time too, since the app's timers run on threads. A message due but held back by a
     * frame's barrier runs after that next frame, as on a device: asking for a frame moves this
     * clock on, so the frame can fall due after the messages posted before it.
     */
    private static void pass(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The span is cut into slices of at most 50 ms: in each, due tasks run one by one, the
        // app's clock moves to the slice's end, and the thread sleeps through the slice in real
        // time.
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            long now = SystemClock.uptimeMillis();
            long until = Math.min(end, now + 50);
            // A task runs when it is due by the slice's end, or when the queue's head message is,
            // which covers a message held behind a barrier; a next time of 0 ends the loop.
            for (long next = looper.getNextScheduledTaskTime().toMillis(); next > 0
                    && (next <= until || ((Message) ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages")).getWhen() <= until);
                    next = looper.getNextScheduledTaskTime().toMillis()) {
                looper.runOneTask();
            }
            // Running tasks can move the clock past the slice's end, so the advance is never
            // negative.
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, until - SystemClock.uptimeMillis())));
            // Example: pass(120) runs slices ending at 50, 100 and 120 ms and sleeps 100 ms in
            // real time; pass(0) runs what is due now and returns without sleeping.
            if (until >= end) {
                return;
            }
            Thread.sleep(until - now);
        }
    }

    /** The device's part: the app's task is in front, with this activity on top. */
    private static void front(ComponentName activity) {
        // One task with the given top activity replaces whatever task list the ActivityManager
        // reported before.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(List.of(task));
    }

    private void show(String action) throws Exception {
        step++;
        System.out.println("== " + step + ". " + action);
        // With nothing left on the stack, only the step heading is printed.
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("activity: " + top().getClass().getSimpleName());
        if (asked != null) {
            System.out.println("in front: " + asked.intent.getAction() + ", until allow or pick answers it");
        }
        Dialog dialog = dialog();
        // An AlertDialog is printed with its title and message; other dialogs only through their
        // views below.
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
            // The window at its current size is drawn into a bitmap and saved as, for example,
            // 03-Profile.png in the shots folder.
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
        // A hidden view and all its children are left out.
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with the app's own ids, above 0x7f000000, are printed by name; framework ids
        // are not.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view.getParent() instanceof AdapterView) {
            System.out.println(indent + "row " + (((ViewGroup) view.getParent()).indexOfChild(view) + 1) + text);
        }
        // Children are printed at the same indent, so the output is a flat list.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
