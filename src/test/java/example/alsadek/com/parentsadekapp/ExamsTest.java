/*
 * Drives the exam screens against the server replacement after logging in as the test parent: the
 * material list, the exam list it opens, the mid-term list and the period schedule. Each test
 * waits for an adapter to appear before reading anything, because the lists fill from background
 * requests, and then flattens rows to text through AppTest.rows. One test swaps a shared static
 * address to force a failed request and restores it afterwards.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Activity.ExamListActivity;
import example.alsadek.com.parentsadekapp.Activity.ExamMaterialActivity;
import example.alsadek.com.parentsadekapp.Activity.MidTermExamActivity;
import example.alsadek.com.parentsadekapp.Activity.PeriodExamActivity;
import example.alsadek.com.parentsadekapp.Activity.Platform;
import example.alsadek.com.parentsadekapp.Object.Cours;

import org.junit.Test;

public class ExamsTest extends AppTest {

    @Test
    public void examMaterialGroupsPartsUnderTheirCourseAndOpensTheExamList() throws Exception {
        loginAsParent();
        ExamMaterialActivity material = start(ExamMaterialActivity.class);
        ExpandableListView list = material.findViewById(R.id.expandableListView);
        // The adapter is set only when loading finishes; before that it is null.
        waitFor(() -> list.getExpandableListAdapter() != null);
        // HashMap order: the groups come in no set order
        StringBuilder groups = new StringBuilder();
        int mathAt = -1;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            Cours cours = (Cours) list.getExpandableListAdapter().getGroup(g);
            // Each group is written as its name, its child count and a space, so a course with two
            // parts appears as its name, then 2, then a space.
            groups.append(cours.getName()).append(list.getExpandableListAdapter().getChildrenCount(g)).append(' ');
            if (cours.getName().equals("رياضيات"))
                mathAt = g;
        }
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Checking each name-and-count pair separately keeps the test free of group order; the
        // trailing space stops a count of 2 from also matching 20.
        for (String group : new String[]{"رياضيات0", "اللغة العربية2", "علوم0"})
            assertTrue(groups.toString(), groups.toString().contains(group + " "));

        // a course without parts opens the exam list
        list.performItemClick(list.getChildAt(mathAt), mathAt, mathAt);
        // The click stores the chosen course in the static ExamMaterialActivity.chooseCours.
        assertEquals("رياضيات", ExamMaterialActivity.chooseCours.getName());
        // Robolectric only records the intent and does not launch the screen, hence the explicit
        // start below.
        assertEquals(ExamListActivity.class.getName(), shadowOf(material).getNextStartedActivity().getComponent().getClassName());

        ExamListActivity exams = start(ExamListActivity.class);
        ListView examList = exams.findViewById(R.id.listview);
        waitFor(() -> examList.getAdapter() != null);
        assertEquals("رياضيات", ((TextView) exams.findViewById(R.id.title)).getText().toString());
        // One row, with title and content joined by '|'.
        assertEquals("رياضيات|الفصل الأول والثاني\n", rows(examList, R.id.title, R.id.content));
    }

    @Test
    public void midTermExamsListTheClassCoursesWithTheirContent() throws Exception {
        loginAsParent();
        MidTermExamActivity midTerm = start(MidTermExamActivity.class);
        ListView list = midTerm.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("رياضيات|الفصل الأول والثاني\nقراءة|النصوص من 1 إلى 5\nعلوم|الجهاز الهضمي\n", rows(list, R.id.title, R.id.content));
    }

    @Test
    public void examScheduleShowsTheChosenPeriodsDates() throws Exception {
        loginAsParent();
        PeriodExamActivity schedule = start(PeriodExamActivity.class);
        Spinner spinner = schedule.findViewById(R.id.spiner);
        ListView list = schedule.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // The first period is selected on open, and its two rows load with no user action.
        assertEquals("الفترة الأولى", ((TextView) spinner.getSelectedView()).getText().toString());
        assertEquals("رياضيات|2027-01-10|08:00\nعلوم|2027-01-12|08:00\n", rows(list, R.id.materialTxt, R.id.dateTxt, R.id.timeTxt));
        spinner.setSelection(1);
        // Choosing the second period sends a new request; waiting for a count of 1 tells the new
        // list from the old two-row one.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("اللغة العربية|2027-03-05|09:00\n", rows(list, R.id.materialTxt, R.id.dateTxt, R.id.timeTxt));

        // a period whose request fails shows no dates, not the previous period's
        String url = Platform.URL_PERIODES_EXAM;
        // A path the server replacement lacks makes the next schedule request fail.
        Platform.URL_PERIODES_EXAM = url + ".missing";
        try {
            // The old adapter is kept so the wait can see that a new one was set, even if the
            // counts happen to match.
            ListAdapter before = list.getAdapter();
            spinner.setSelection(0);
            waitFor(() -> list.getAdapter() != before);
            assertEquals("", rows(list, R.id.materialTxt, R.id.dateTxt, R.id.timeTxt));
        } finally {
            // Restored in finally, because the address is static and later tests in the same run
            // use it.
            Platform.URL_PERIODES_EXAM = url;
        }
    }
}
