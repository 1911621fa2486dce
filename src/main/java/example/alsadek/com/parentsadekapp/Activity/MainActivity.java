/*
 * Menu shown after login: a grid of nine labelled cells, each opening one screen. onCreate records
 * the display size in the static width and height before building the adapter. A tapped cell's
 * position indexes SCREENS, so the label list and SCREENS must keep the same order and the same
 * length.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.HomeGridAdpter;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The menu after login: one grid cell per screen.
 */
public class MainActivity extends AppCompatActivity {

    /** The screen's size in pixels; HomeGridAdpter sizes its cells from them. */
    public static int width, height;
    /**
     * Position i of the grid opens SCREENS[i]; for example position 4 opens DailyProgramActivity.
     */
    static final Class<?>[] SCREENS = {PeriodExamActivity.class, ExamMaterialActivity.class,
            GradesActivity.class, MidTermExamActivity.class, DailyProgramActivity.class,
            SelectStudentActivity.class, PeriodBreakActivity.class, FeesActivity.class,
            SettingsActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Recorded on every onCreate, so the values follow the current orientation when the
        // activity is recreated.
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new HomeGridAdpter(this, new ArrayList<>(Arrays.asList(
                "برنامج الامتحانات", "مواد الامتحانات", "العلامات", "الامتحانات الفصلية",
                "البرنامج اليومي", "اختيار الولد", "الاستراحات", "الأقساط", "الاعدادات"))));
        gridView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(MainActivity.this, SCREENS[position])));
    }
}
