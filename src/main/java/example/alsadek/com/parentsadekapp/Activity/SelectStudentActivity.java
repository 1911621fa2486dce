/*
 * Lets the user pick one student from LoginActivity.students, which is shown through
 * SelectStudentAdapter. Tapping a row shows the ImageView inside that row, hides the ImageView in
 * every other row on screen, and stores the tapped student in LoginActivity.selectedStudent. The
 * done action just closes the screen, because the choice is already saved at tap time.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.SelectStudentAdapter;
import example.alsadek.com.parentsadekapp.R;

public class SelectStudentActivity extends AppCompatActivity {

    ListView listView;
    TextView doneTxt;
    SelectStudentAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_student);

        listView=findViewById(R.id.listview);
        doneTxt=findViewById(R.id.done_action);
        // The adapter shares the static student list, so the position i passed to the click
        // listener indexes straight into LoginActivity.students.
        adapter=new SelectStudentAdapter(SelectStudentActivity.this,LoginActivity.students);



        listView.setAdapter(adapter);

        doneTxt.setOnClickListener(v -> {
            finish();

        });


        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            // show the check mark on the tapped row and remember the student
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int j = 0; j < count; j++) {
                View v = vg.getChildAt(j);
                if (v instanceof ImageView) {
                    v.setVisibility(View.VISIBLE);
                    // The selection is assigned once for each ImageView child found, so a row with
                    // no ImageView child leaves the previous selection unchanged.
                    LoginActivity.selectedStudent=LoginActivity.students.get(i);

                }

            }
            // hide the check mark on every other row on screen; the adapter marks rows shown later
            for(int k=0;k<listView.getChildCount();k++){
                // listView's children are only the rows built for the visible area, so comparing
                // with the tapped view by reference skips just that row.
                if(listView.getChildAt(k)!=view){
                    ViewGroup vg2 = (ViewGroup) listView.getChildAt(k);
                    int count2 = vg2.getChildCount();
                    for (int j = 0; j < count2; j++) {
                        View v = vg2.getChildAt(j);
                        if (v instanceof ImageView) {
                            v.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }
}
