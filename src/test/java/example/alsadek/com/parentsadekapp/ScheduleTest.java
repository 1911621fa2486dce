/*
 * Checks the break, daily program and fees screens against the server's rows. The break screen's
 * AsyncTask work is held in a list, so each task runs only when the test calls runNext, which
 * fixes when the first day's selection arrives.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import example.alsadek.com.parentsadekapp.Activity.DailyProgramActivity;
import example.alsadek.com.parentsadekapp.Activity.FeesActivity;
import example.alsadek.com.parentsadekapp.Activity.PeriodBreakActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ScheduleTest extends AppTest {

    @Test
    public void breaksShowTheChosenDaysGroupsOnceAndHideAnEmptySecondBreak() throws Exception {
        loginAsParent();
        // the screen's background work runs when the test says so
        List<Runnable> background = new ArrayList<>();
        // Tasks go into the list instead of an executor, so nothing runs until runNext.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        PeriodBreakActivity breaks = start(PeriodBreakActivity.class);
        ListView list = breaks.findViewById(R.id.listview);
        Spinner days = breaks.findViewById(R.id.spiner);
        runNext(background); // the days
        // After the days task, exactly one task is waiting: the breaks load.
        waitFor(() -> background.size() == 1 && list.getAdapter() != null);
        runNext(background); // the breaks
        // the first day's selection lands after the breaks are in and before the screen shows them
        days.getOnItemSelectedListener().onItemSelected(days, null, 0, 0);
        waitFor(() -> breaks.findViewById(R.id.linlaHeaderProgress).getVisibility() == View.GONE);
        // Day 1 has two groups. The second group has an empty second break, so its last field is
        // empty.
        assertEquals("الحلقة الأولى|09:30|11:30\nالحلقة الثانية|10:00|\n", rows(list, R.id.classTxt, R.id.firstBreakTxt, R.id.secondBreakTxt));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.secondBreakTxt1).getVisibility());
        // The second-break label is hidden on that row and kept on the first.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.secondBreakTxt1).getVisibility());
        days.setSelection(1);
        // Day 2 has one row on the server, at 09:45 and 11:45.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("الحلقة الأولى|09:45|11:45\n", rows(list, R.id.classTxt, R.id.firstBreakTxt, R.id.secondBreakTxt));
    }

    /**
     * Runs the oldest held task on its own thread, off the main thread, and waits for it to
     * finish. The list must not be empty.
     */
    private static void runNext(List<Runnable> background) throws InterruptedException {
        Thread task = new Thread(background.remove(0));
        task.start();
        task.join();
    }

    @Test
    public void dailyProgramShowsTheChildsClassProgramForTheChosenDay() throws Exception {
        loginAsParent();
        DailyProgramActivity program = start(DailyProgramActivity.class);
        ListView list = program.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // The selected child is in class 101, whose day 1 has lessons 1 to 3.
        assertEquals("1|رياضيات\n2|قراءة\n3|علوم\n", rows(list, R.id.titleTxt, R.id.materialTxt));
        ((Spinner) program.findViewById(R.id.spiner)).setSelection(1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1|تعبير\n2|رياضيات\n", rows(list, R.id.titleTxt, R.id.materialTxt));
    }

    @Test
    public void feesShowOneRowPerClass() throws Exception {
        loginAsParent();
        FeesActivity fees = start(FeesActivity.class);
        ListView list = fees.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // The server sends whole numbers, and the screen shows them with .0.
        assertEquals("الصف الأول|1500000.0\nالصف الثاني|1750000.0\n", rows(list, R.id.classTxt, R.id.feesTxt));
    }
}
