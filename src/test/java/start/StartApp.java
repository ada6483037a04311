/*
 * Runs the app against a local radio API server, which holds the default stations and is stopped
 * in finally whatever fails. The launcher activity is built from the manifest's launch intent, and
 * the test waits until it starts its successor. That activity is built by hand, with the playback
 * service registered between create and start. The window is then laid out at a phone size and its
 * visible text tree is printed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.RadioApiServer;
import testutil.ServiceHost;
import testutil.Wait;

/**
 * The start command (see README): Robolectric is the device. The app starts from the manifest's
 * launcher activity through MyApplication, loads until the next screen shows, and that screen's
 * visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        RadioApiServer server = RadioApiServer.start(RadioApiServer.DEFAULT_STATIONS);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
            // A one-element array lets the lambda store the intent it finds, since a lambda can
            // only capture effectively final locals.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent from the queue, so the assignment is the
            // only place it is kept; Wait idles the main looper between polls and fails after 30
            // s.
            Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            // Stops after create so that ServiceHost can register the service's binder before
            // start() runs.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next[0]), next[0]).create();
            // the system creates the playback service when the screen binds it, in onStart
            ServiceHost.startMusicService();
            // postCreate, resume and visible finish the lifecycle and attach the window, so its
            // decor view can be measured.
            Activity screen = controller.start().postCreate(null).resume().visible().get();
            View root = screen.getWindow().getDecorView();
            // An exact 1080 by 1920 measure and layout pass gives the shown views a size; print
            // skips any view of zero width or height, so this pass has to come first.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("== " + screen.getClass().getSimpleName());
            print(root);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Walks the tree depth first in child order and prints each shown view: its text when that is
     * non-empty, else its hint in brackets; a non-text view prints its content description in
     * parentheses. A hidden or zero-sized view is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            } else if (((TextView) view).getHint() != null) {
                System.out.println("[" + ((TextView) view).getHint() + "]");
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
