/*
 * Checks the grades screen after the parent logs in. table flattens the TableFixHeaders view into
 * text, one line per row with cells joined by '|', so the header, the course rows and the totals
 * can be compared as one string. A second test taps the semester picker and expects a message
 * dialog for a semester whose grades are not out.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Activity.GradesActivity;
import example.alsadek.com.parentsadekapp.Activity.Platform;
import example.alsadek.com.parentsadekapp.Spinner.NiceSpinner;

import org.junit.Test;

public class GradesTest extends AppTest {

    /** The table's rows, one line each, its cells separated by '|'. */
    static String table(GradesActivity grades) {
        // The table's first child is the vertical LinearLayout of rows that TableFixHeaders adds
        // in its constructor; each of its children is one row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) grades.findViewById(R.id.table)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < rows.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(r);
            // An empty cell leaves nothing between the bars, which is why a row can read "||".
            for (int c = 0; c < row.getChildCount(); c++)
                text.append(((TextView) row.getChildAt(c)).getText()).append(c == row.getChildCount() - 1 ? "\n" : "|");
        }
        return text.toString();
    }

    @Test
    public void gradesGroupPartsUnderTheirCourseAndGiveTheMarkOutOf20() throws Exception {
        loginAsParent();
        // Waits until Platform's static lists hold at least two semesters and four degree bands,
        // which the test expects login to have loaded.
        waitFor(() -> Platform.semesters.size() >= 2 && Platform.degrees.size() >= 4);
        GradesActivity grades = start(GradesActivity.class);
        // The table fills only after the grades arrive; waiting for one row avoids reading it
        // empty.
        waitFor(() -> ((ViewGroup) grades.findViewById(R.id.table)).getChildAt(0) != null
                && ((ViewGroup) ((ViewGroup) grades.findViewById(R.id.table)).getChildAt(0)).getChildCount() > 0);
        assertEquals("ليلى", ((TextView) grades.findViewById(R.id.semsterTxt)).getText().toString());
        // header; the standalone courses' group; the parent course with its two parts
        assertEquals("العلامة القصوى|العلامة|المادة\n||\n20.0|15.0|رياضيات\n20.0|18.0|علوم\n"
                + "40.0||اللغة العربية\n20.0|14.0|قراءة\n20.0|16.0|تعبير\n", table(grades));
        // (15 + 18 + 14 + 16) over 20 + 20 + 40
        assertEquals("63.00/80.0\n15.75/20", ((TextView) grades.findViewById(R.id.totalRsultTxt)).getText().toString());
        // 63 over 80 scaled to 20 is 63 × 20 / 80 = 15.75, the second line of the total text; the
        // result text is expected to name the band for that mark.
        assertEquals("جيد", ((TextView) grades.findViewById(R.id.rsultTxt)).getText().toString());
        // The loading indicator must be hidden once the table is filled.
        assertEquals(View.GONE, grades.findViewById(R.id.linlaHeaderProgress).getVisibility());
    }

    @Test
    public void anUnpublishedSemesterGivesADialog() throws Exception {
        loginAsParent();
        waitFor(() -> Platform.semesters.size() >= 2);
        GradesActivity grades = start(GradesActivity.class);
        NiceSpinner spinner = grades.findViewById(R.id.gradesSpinner);
        // Before any tap the spinner shows the first semester, the entry that attachDataSource
        // displays.
        assertEquals("الفصل الأول", spinner.getText().toString());
        spinner.performClick();
        ListView items = latestDialog().getListView();
        // Clicking row 1 runs NiceSpinner's dialog handler, which sets the text and reports
        // position 1 to the screen's listener.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The latest dialog having no list means a message dialog has replaced the picker.
        waitFor(() -> latestDialog().getListView() == null);
        assertEquals("الفصل الثاني", spinner.getText().toString());
        // The message is compared exactly, including its leading space.
        assertEquals(" يرجى المحاولة لاحقاً، العلامات لهذا السعي لم تصدر بعد.", dialogMessage());
    }
}
