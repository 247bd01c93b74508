/*
 * Launches the app under Robolectric as a single JUnit test and walks through its screens. The
 * test starts the local stub server and opens the launcher activity. It then keeps building
 * whatever activity the current one starts, and while none is started it feeds it the queued
 * start.steps. Besides click and type steps, the queue accepts "rn:SCREEN" to open ActivityOne on
 * that screen and "js:Module.method=ARG" to call a native module directly. Each call to follow
 * ends in show, which prints the visible texts and writes a numbered PNG, so the files come out in
 * the order the screens were reached.
 */
package com.alneren.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.activities.ActivityOne;
import com.alneren.activities.BaseReactActivity;
import com.alneren.reactnative_native_modules.native_navigation.StartActivityModule;
import com.alneren.reactnative_native_modules.soundpool_manager.RNSoundPoolManagerActivity;
import com.alneren.stubserver.StubServer;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command, not a test: starts the app in Robolectric from its launcher with the
 * stand-in server running, follows the screens it opens, prints what each shows (a web page's
 * text too, through PageWebView) and writes a PNG of each under target/screens/. The property
 * start.steps, steps split by ";", goes further: "click:TEXT" clicks the view (or the web page's
 * link or button) showing TEXT on the screen reached so far, and "type:HINT=TEXT" types TEXT into
 * the field (or the web page's field) showing HINT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Queue of the steps still to run, taken from the front. A step runs only against the screen
     * currently shown, and only while that screen has not started another activity.
     */
    private List<String> steps;
    /**
     * Running number for the PNG files. It is incremented before use, so the first file is 01, and
     * it grows once per show call across all activities.
     */
    private int shot;

    /**
     * Runs the test class through JUnitCore instead of a test runner and prints the trace of every
     * failure. The process exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // An unset property splits into a single empty string. The next line removes that first
        // empty entry so the queue starts out empty.
        steps = new ArrayList<>(Arrays.asList(System.getProperty("start.steps", "").split(";")));
        steps.remove("");
        // The server is started before any activity exists, and the finally block stops it even
        // when a step or an activity throws.
        StubServer server = StubServer.start();
        try {
            android.content.Context context = ApplicationProvider.getApplicationContext();
            // A package with no launcher activity yields null here, and then the loop never runs.
            Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            while (next != null) {
                // setup() takes the new activity from creation to a resumed, visible window. The
                // previous activity is left as it was.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // A non-null result ends the step loop, and the outer loop then builds that
                // activity next.
                next = follow(activity);
                while (next == null && !steps.isEmpty()) {
                    String step = steps.remove(0);
                    if (step.startsWith("rn:")) {
                        // The React Native host on that screen, as Withdrawal_Conditions_Popup opens it.
                        next = ActivityOne.createIntent(activity).putExtra("screen", step.substring(3));
                        continue;
                    } else if (step.startsWith("js:")) {
                        System.out.println(">> " + step);
                        callingJs(step.substring(3));
                        // The called method may start an activity, so the screen is idled and
                        // shown again.
                        next = follow(activity);
                        continue;
                    }
                    // Takes the text after the first ':' and splits it at the first '='.
                    // "type:Amount=500" gives [Amount, 500], while "click:Proceed" gives
                    // [Proceed]. The word before ':' is never read; the number of parts alone
                    // decides between typing and clicking.
                    String[] target = step.substring(step.indexOf(':') + 1).split("=", 2);
                    View view = find(topView(activity), target[0]);
                    // The web page is searched only when no native view on the top window matches.
                    PageWebView page = view == null ? page(topView(activity)) : null;
                    // Two parts type into the page's field and one part clicks. The result is
                    // false when the page has no match.
                    boolean onPage = page != null && (target.length > 1 ? page.type(target[0], target[1]) : page.click(target[0]));
                    System.out.println(">> " + step + (view == null && !onPage ? " (not on this screen)" : ""));
                    // Typing into a native field does not call follow, so next stays null and the
                    // next step runs on the same screen.
                    if (view instanceof EditText) {
                        ((EditText) view).setText(target[1]);
                    } else if (view != null || onPage && target.length == 1) {
                        if (view != null) {
                            view.performClick();
                        }
                        next = follow(activity);
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Idles until the activity opens another screen (a few seconds at most), showing what it shows.
     */
    private Intent follow(Activity activity) throws Exception {
        // The deadline uses wall-clock time: about 4 seconds, after which null is returned.
        long end = System.currentTimeMillis() + 4000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Each round sleeps 10 ms of real time and advances the main looper by 20 ms of its
            // own clock. This lets delayed posts, including PageWebView's page callbacks, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // show runs even when an activity was started, so the PNG captures this screen as it was
        // when it was left.
        show(activity);
        return next;
    }

    /**
     * JS's part: "js:Module.method=ARG" calls a native module's @ReactMethod as the bridge would,
     * ARG being an int, a string or "key:value,key:value" for a map.
     */
    private void callingJs(String call) throws Exception {
        // "M.m=5" gives module M, method name m, and argument text "5". The text before the first
        // '.' is the module.
        String[] parts = call.split("=", 2);
        String module = parts[0].substring(0, parts[0].indexOf('.'));
        String name = parts[0].substring(parts[0].indexOf('.') + 1);
        // The private static React instance manager is read by reflection. A React screen must
        // already have been created so that it and its current context exist.
        Field field = BaseReactActivity.class.getDeclaredField("sReactInstanceManager");
        field.setAccessible(true);
        // Only the name RNSoundPoolManager selects RNSoundPoolManagerActivity; any other module
        // name goes to StartActivityModule.
        Class<? extends NativeModule> moduleClass = module.equals("RNSoundPoolManager") ? RNSoundPoolManagerActivity.class : StartActivityModule.class;
        NativeModule target = ((ReactInstanceManager) field.get(null)).getCurrentReactContext().getNativeModule(moduleClass);
        // The first public @ReactMethod with that name is invoked, and every parameter gets the
        // same ARG converted to its type. Parameters of other types stay null. When no method
        // matches, nothing happens.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    if (type == int.class) {
                        args[i] = Integer.parseInt(parts[1]);
                    } else if (type == String.class) {
                        args[i] = parts[1];
                    } else if (type == ReadableMap.class) {
                        WritableMap map = Arguments.createMap();
                        // "a:1,b:x:y" becomes {a:"1", b:"x:y"}, since each pair splits at its
                        // first ':'. Pairs without ':' are skipped, and every value is put as a
                        // string.
                        for (String pair : (parts.length > 1 ? parts[1] : "").split(",")) {
                            if (pair.contains(":")) {
                                map.putString(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
                            }
                        }
                        args[i] = map;
                    }
                }
                method.invoke(target, args);
                return;
            }
        }
    }

    private View topView(Activity activity) {
        // Only the most recently created dialog is checked; if it is dismissed, the activity
        // window counts as the top view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private void show(Activity activity) throws Exception {
        View view = topView(activity);
        // When a dialog is on top the name ends in -dialog, so the third shot of ActivityOne
        // becomes 03-ActivityOne-dialog.png.
        String name = activity.getClass().getSimpleName() + (view == activity.getWindow().getDecorView() ? "" : "-dialog");
        List<String> texts = new ArrayList<>();
        // The activity's texts come first, then a [dialog] marker, then the dialog's texts, so the
        // output still shows what lies under the dialog.
        collect(activity.getWindow().getDecorView(), texts);
        if (view != activity.getWindow().getDecorView()) {
            texts.add("[dialog]");
            collect(view, texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so both sides are held at 1 or more.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Only the top view is drawn: with a dialog up, the PNG holds the dialog window alone.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts) + "  -> " + png);
    }

    /**
     * The browser of the web page on screen, if one shows.
     */
    private PageWebView page(View view) {
        // The search is depth-first and returns the first visible WebView. Only the WebView's own
        // visibility is checked; hidden ViewGroups are still searched.
        if (view.getVisibility() == View.VISIBLE && view instanceof WebView) {
            // This cast requires PageWebView to be the shadow configured for WebView.
            return (PageWebView) Shadow.extract(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PageWebView page = page(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private void collect(View view, List<String> texts) {
        // An invisible view hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Page text is added only after a page has loaded, because text() is empty before then.
        if (view instanceof WebView && !((PageWebView) Shadow.extract(view)).text().isEmpty()) {
            texts.add("[page] " + ((PageWebView) Shadow.extract(view)).text());
        }
        // EditText is also a TextView, so typed field contents are listed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The search is depth-first in child order and returns the first match. A field is matched by
     * its hint and any other TextView by its text, both ignoring case.
     */
    private View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText && ((EditText) view).getHint() != null
                && text.equalsIgnoreCase(((EditText) view).getHint().toString())) {
            return view;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            View clickable = view;
            // The search climbs to the nearest clickable ancestor. If there is none, it stops at
            // the topmost View and returns that.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
