package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Activity.LoginActivity;
import example.alsadek.com.parentsadekapp.Object.Student;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

/**
 * One row per child: the name and a check mark, shown on the chosen child's row only.
 */
public class SelectStudentAdapter extends ArrayAdapter<Student> {

    public SelectStudentAdapter(Context context, ArrayList<Student> students) {
        super(context, R.layout.select_student_row, students);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_student_row, parent, false);
        ((TextView) convertView.findViewById(R.id.nameTxt)).setText(getItem(position).getName());
        // a recycled row shows the check mark only when its child is the chosen one
        ((ViewGroup) convertView).getChildAt(1).setVisibility(getItem(position) == LoginActivity.selectedStudent ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
