/*
 * Checks what the app loads at start and on the home screen, and how the login screen handles
 * empty, wrong and right credentials, first online and then offline from the local database. The
 * expected texts and numbers are the replacement school server's data. login gives back the intent
 * of the screen it started, or null when none was started.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import example.alsadek.com.parentsadekapp.Activity.HomeAppActivity;
import example.alsadek.com.parentsadekapp.Activity.LoginActivity;
import example.alsadek.com.parentsadekapp.Activity.Platform;
import example.alsadek.com.parentsadekapp.Activity.MainActivity;
import example.alsadek.com.parentsadekapp.Activity.NewsActivity;

import org.junit.Test;

public class HomeAndLoginTest extends AppTest {

    @Test
    public void appStartLoadsSemestersAndDegreesAndSharesOneQueue() throws Exception {
        // Loading runs in the background, so the test polls until both lists hold the server's two
        // semesters and at least four degrees.
        waitFor(() -> Platform.semesters.size() >= 2 && Platform.degrees.size() >= 4);
        assertEquals("الفصل الأول", Platform.semesters.get(0).getName());
        assertEquals("0", Platform.semesters.get(1).getAvailable());
        // The fourth degree band starts at the server's minGrade of 17, read as a double.
        assertEquals(17.0, Platform.degrees.get(3).getFrom(), 0);
        Platform platform = Platform.getInstance();
        // These are reference comparisons: each call hands back the same queue and the same image
        // loader, not a new one.
        assertTrue(platform.getRequestQueue() == platform.getRequestQueue());
        assertTrue(platform.getImageLoader() == platform.getImageLoader());
    }

    @Test
    public void homeShowsNewsAndActivitiesAndLeadsToLogin() throws Exception {
        HomeAppActivity home = start(HomeAppActivity.class);
        waitFor(() -> NewsActivity.listView != null && NewsActivity.listView.getAdapter() != null
                && ((ListView) home.findViewById(R.id.activitiesList)).getAdapter() != null);
        assertTrue(HomeAppActivity.context == home);
        // Each row's fields are joined by | and each row ends with a newline.
        assertEquals("بداية العام الدراسي|يبدأ العام الدراسي يوم الاثنين.|2026-09-14\nاجتماع الأهل|اجتماع الأهل يوم الخميس الساعة الرابعة.|2026-10-01\n",
                rows(NewsActivity.listView, R.id.titleTxt, R.id.bodyTxt, R.id.date));
        // The third activity has no pictures on the server, yet it still gets its row.
        assertEquals("رحلة مدرسية|رحلة إلى المتحف الوطني.\nمعرض العلوم|مشاريع التلاميذ في العلوم.\nيوم الرياضة|سباقات في ملعب المدرسة.\n",
                rows(home.findViewById(R.id.activitiesList), R.id.titleTxt, R.id.bodyTxt));
        home.findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        assertNull(login("parent", ""));
        assertEquals("يجب ادخال كل الخانات.", dialogMessage());
        assertNull(login("parent", "0000"));
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة.", dialogMessage());
    }

    @Test
    public void loginKeepsTheChildrenAndWorksOfflineFromTheLocalDatabase() throws Exception {
        loginAsParent();
        // User id 7 and the two children of parent 3 come from the server's reply, and the first
        // child starts out selected.
        assertEquals("7", LoginActivity.user.getId());
        assertEquals(2, LoginActivity.students.size());
        assertTrue(LoginActivity.selectedStudent == LoginActivity.students.get(0));
        // The list is cleared so the checks below pass only if the offline login fills it again.
        LoginActivity.students = null;
        offline();
        assertEquals(MainActivity.class.getName(), login("parent", "1234").getComponent().getClassName());
        assertEquals(3, LoginActivity.user.getIdParent());
        // Offline, the local database gives the children in the opposite order to the server's
        // list.
        assertEquals("علي", LoginActivity.students.get(0).getName());
        assertEquals("ليلى", LoginActivity.students.get(1).getName());
        assertNull(login("parent", "0000"));
    }
}
