/*
 * Runs the app from its launch intent as a manual check. It starts the local servers with one
 * keeper and one user, builds each activity in turn and prints every visible text view in its
 * window. It then follows the next activity that screen started until none is left. The port comes
 * from the standins.port property, and the server is stopped at the end.
 */
package com.dallemex.rivermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallemex.stubs.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher icon does, with Robolectric as the host and the stand-in servers
 * on 127.0.0.1, and prints the screen it lands on. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger returns null when standins.port is unset or not a number, and the
        // default 0 then picks a free port.
        StandInServers server = StandIns.start(Integer.getInteger("standins.port", 0));
        server.addKeeper("K100", "secret", "李四");
        server.addUser("13800000001", "secret", "李四", "K100");
        System.out.println("Stand-in servers: " + server.baseUrl() + " (user 13800000001 / secret)");

        Application app = RuntimeEnvironment.getApplication();
        // The loop ends once a screen starts no further activity. Idling the main looper first
        // lets posted work run, so the printed views and the started intents are current.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first, skipping hidden views and all their children. Each text
     * view prints its class, its id name if any, its text, and for edit fields its hint, all at
     * one indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view without an assigned id has a non-positive id with no entry name to look up,
            // so the name is left out.
            String id = view.getId() <= 0 ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
            System.out.println(indent + "[" + view.getClass().getSimpleName() + id + "] " + text.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
