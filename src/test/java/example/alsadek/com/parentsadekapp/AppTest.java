/*
 * Shared helpers for the Robolectric tests: starting screens, cutting the network, logging in,
 * reading dialogs and flattening list rows to text. Screens load over background requests, so
 * tests pair an action with waitFor before reading views. login and loginAsParent depend on the
 * server replacement accepting the fixed parent account, and the other test classes call
 * loginAsParent first.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;



import example.alsadek.com.parentsadekapp.Activity.LoginActivity;
import example.alsadek.com.parentsadekapp.Activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app under Robolectric against the school server's replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Lets the main looper and the background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 750 rounds: each advances the main looper by 100 ms, tests the condition, then
        // sleeps 20 ms of real time so other threads progress; that allows 75 s of looper time and
        // at least 15 s of real sleep before failing.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup drives the activity through creation to resumed, and visible attaches its window
        // so views can be clicked and measured.
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection; ConnectionTest checks that
        // ConnectionDetector follows this.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Logs in through LoginActivity; returns the screen it opened. */
    public static Intent login(String user, String pass) throws InterruptedException {
        // Keeping the dialog from before the click lets the wait below tell a new dialog from one
        // left by an earlier step.
        Object before = ShadowAlertDialog.getLatestAlertDialog();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.userTxt)).setText(user);
        ((EditText) login.findViewById(R.id.passTxt)).setText(pass);
        login.findViewById(R.id.loginBtn).performClick();
        // Login ends either by starting a screen or by showing a dialog, and the wait stops on
        // whichever comes first; peek leaves the intent in the queue.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != before);
        // Unlike peek, this removes the intent from the queue; it is null when the login ended
        // with a dialog.
        return shadowOf(login).getNextStartedActivity();
    }

    public static void loginAsParent() throws InterruptedException {
        assertEquals(MainActivity.class.getName(), login("parent", "1234").getComponent().getClassName());
    }

    public static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles the main looper so the button's callbacks have run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts of a list's rows as its adapter shows them. */
    public static String rows(ListView list, int... ids) {
        StringBuilder text = new StringBuilder();
        // A list with no adapter yields an empty string instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Cells are joined by '|' and each row ends with '\n', for example "A|B\n" for two
            // ids. The end of a row is found by comparing values, so an id equal to the last one
            // ends the row early.
            for (int id : ids)
                text.append(((TextView) row.findViewById(id)).getText()).append(id == ids[ids.length - 1] ? "\n" : "|");
        }
        return text.toString();
    }
}
