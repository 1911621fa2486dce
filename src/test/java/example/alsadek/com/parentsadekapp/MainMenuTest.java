/*
 * Checks the main menu grid, whose nine cells each start their own screen in a fixed order. Also
 * checks the child chooser: tapping a row selects that child in LoginActivity and shows a mark on
 * that row alone, including a row that setSelection brings into view.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Activity.DailyProgramActivity;
import example.alsadek.com.parentsadekapp.Activity.ExamMaterialActivity;
import example.alsadek.com.parentsadekapp.Activity.FeesActivity;
import example.alsadek.com.parentsadekapp.Activity.GradesActivity;
import example.alsadek.com.parentsadekapp.Activity.LoginActivity;
import example.alsadek.com.parentsadekapp.Activity.MainActivity;
import example.alsadek.com.parentsadekapp.Activity.MidTermExamActivity;
import example.alsadek.com.parentsadekapp.Activity.PeriodBreakActivity;
import example.alsadek.com.parentsadekapp.Activity.PeriodExamActivity;
import example.alsadek.com.parentsadekapp.Activity.SelectStudentActivity;
import example.alsadek.com.parentsadekapp.Activity.SettingsActivity;
import example.alsadek.com.parentsadekapp.Object.Student;

import org.junit.Test;

public class MainMenuTest extends AppTest {

    @Test
    public void eachCellOpensItsScreen() throws Exception {
        loginAsParent();
        MainActivity main = start(MainActivity.class);
        // Both values are set once the screen is laid out, and the cell height below is derived
        // from height.
        assertTrue(MainActivity.width > 0 && MainActivity.height > 0);
        GridView grid = main.findViewById(R.id.gridview);
        // Index i here must match grid position i, because the loop below clicks cell i and
        // expects screens[i].
        Class<?>[] screens = {PeriodExamActivity.class, ExamMaterialActivity.class, GradesActivity.class,
                MidTermExamActivity.class, DailyProgramActivity.class, SelectStudentActivity.class,
                PeriodBreakActivity.class, FeesActivity.class, SettingsActivity.class};
        assertEquals(screens.length, grid.getAdapter().getCount());
        // a cell recycled from another position shows its new one
        View cell = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid);
        // Position 2 is the grades cell, so the recycled view now shows its label instead of
        // position 0's.
        assertEquals("العلامات", ((TextView) cell.findViewById(R.id.grid_item_label)).getText());
        // This is a quarter of the screen height in integer division; for a height of 803, a cell
        // gets 200.
        assertEquals(MainActivity.height / 4, cell.getLayoutParams().height);
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch from its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void choosingAChildMarksTheRowAndSelectsIt() throws Exception {
        loginAsParent();
        SelectStudentActivity select = start(SelectStudentActivity.class);
        ListView list = select.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(LoginActivity.selectedStudent == LoginActivity.students.get(1));
        // A row's second child is its mark: it shows on the tapped row and is hidden on the other.
        assertEquals(View.VISIBLE, ((ViewGroup) list.getChildAt(1)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) list.getChildAt(0)).getChildAt(1).getVisibility());
        select.findViewById(R.id.done_action).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void aChildFurtherDownTheListCanBeChosen() throws Exception {
        loginAsParent();
        // Twenty more children make 22 rows, and position 21, the last one, is brought into view
        // with setSelection.
        for (int i = 0; i < 20; i++) {
            Student child = new Student();
            child.setName("child " + i);
            LoginActivity.students.add(child);
        }
        SelectStudentActivity select = start(SelectStudentActivity.class);
        ListView list = select.findViewById(R.id.listview);
        list.setSelection(21);
        waitFor(() -> list.getLastVisiblePosition() == 21);
        // With the last visible position at 21, the last child view is row 21.
        View last = list.getChildAt(list.getChildCount() - 1);
        list.performItemClick(last, 21, 21);
        assertTrue(LoginActivity.selectedStudent == LoginActivity.students.get(21));
        // Among the rows on screen, only the tapped row shows its mark.
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(list.getChildAt(i) == last ? View.VISIBLE : View.GONE, ((ViewGroup) list.getChildAt(i)).getChildAt(1).getVisibility());
    }
}
