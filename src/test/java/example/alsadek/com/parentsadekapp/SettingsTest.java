/*
 * Checks the settings entries (log out, password change, update check and data reset) and the
 * password form's checks. A successful password change alters the server's user row for the rest
 * of the run. For that reason, the test that makes one puts 1234 back in a finally block.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import example.alsadek.com.parentsadekapp.Activity.HomeAppActivity;
import example.alsadek.com.parentsadekapp.Activity.MainActivity;
import example.alsadek.com.parentsadekapp.Activity.SettingsActivity;
import example.alsadek.com.parentsadekapp.Activity.UpdatePasswordActivity;

import org.junit.Test;

public class SettingsTest extends AppTest {

    /**
     * Each call consumes one recorded launch, so successive calls see successive screens.
     */
    static String opened(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logOutAndPasswordChangeOpenTheirScreens() throws Exception {
        loginAsParent();
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.logoutLin).performClick();
        assertEquals(HomeAppActivity.class.getName(), opened(settings));
        settings.findViewById(R.id.changePassLin).performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), opened(settings));
    }

    @Test
    public void checkForUpdateOffersTheNewerVersionAndNeedsAConnection() throws Exception {
        loginAsParent();
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.checkUpdateLin).performClick();
        // The server answers 1 when its version 1.5 is greater than the version the app sends, and
        // the app then offers the download once the reply arrives.
        waitFor(() -> dialogMessage().startsWith("نسخة جديدة"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://school.example/Applications/android/parent.apk", download.getDataString());
        offline();
        settings.findViewById(R.id.checkUpdateLin).performClick();
        // This is asserted without waiting: offline, the message is up as soon as the click
        // returns.
        assertEquals("الرجاء التأكد من اتصالك بالانترنت و المحاولة لاحقاً.", dialogMessage());
    }

    @Test
    public void resetDataEmptiesTheLocalDatabaseSoOfflineLoginIsRefused() throws Exception {
        loginAsParent();
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.resetLin).performClick();
        assertEquals("تم الغاء البيانات بنجاح.", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeAppActivity.class.getName(), opened(settings));
        offline();
        // The reset emptied the local database, so the offline login finds no stored parent.
        assertNull(login("parent", "1234"));
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة.", dialogMessage());
    }

    /**
     * Fills the old, new and repeated password fields, submits, and returns the screen so a caller
     * can read the field hints.
     */
    static UpdatePasswordActivity changePassword(String old, String pass, String again) {
        UpdatePasswordActivity screen = start(UpdatePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.pass1Txt)).setText(old);
        ((EditText) screen.findViewById(R.id.pass2Txt)).setText(pass);
        ((EditText) screen.findViewById(R.id.pass3Txt)).setText(again);
        screen.findViewById(R.id.submitBtn).performClick();
        return screen;
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheOldPasswordThenStoresTheNewOne() throws Exception {
        loginAsParent();
        // Empty and mismatched fields get their dialog as soon as the button is tapped, with no
        // waiting.
        changePassword("1234", "", "");
        assertEquals("يجب ادخال كل الخانات.", dialogMessage());
        changePassword("1234", "abcd", "abce");
        assertEquals("كلمتا المرور المدخلتان غير متطابقة", dialogMessage());

        // A wrong old password gets res 2 from the server. The screen reports it as a red hint on
        // the old password field, not in a dialog.
        EditText old = changePassword("9999", "abcd", "abcd").findViewById(R.id.pass1Txt);
        waitFor(() -> old.getHint() != null && old.getHint().toString().equals("كلمة المرور غير صحيحة."));
        assertEquals(Color.RED, old.getCurrentHintTextColor());

        UpdatePasswordActivity screen = changePassword("1234", "abcd", "abcd");
        waitFor(() -> dialogMessage().equals("تم تعديل كلمة المرور بنجاح."));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog returns to the main menu.
        assertEquals(MainActivity.class.getName(), opened(screen));
        try {
            // The server now holds abcd, so 1234 is refused and abcd is accepted.
            assertNull(login("parent", "1234"));
            assertEquals(MainActivity.class.getName(), login("parent", "abcd").getComponent().getClassName());
        } finally {
            // Restores 1234 even when an assertion fails, since other tests log in with it.
            changePassword("abcd", "1234", "1234");
            waitFor(() -> dialogMessage().equals("تم تعديل كلمة المرور بنجاح."));
        }
    }
}
