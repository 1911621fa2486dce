/*
 * Shows one row per ExamDate with its material, date and time as given, without formatting. The
 * three TextViews are found once per inflated row, kept in a ViewHolder in the view's tag, and all
 * three are rewritten on every call, so recycled rows never keep an earlier exam's values.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.ExamDate;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

public class ExameDateAdapter extends ArrayAdapter<ExamDate> {



    public ExameDateAdapter(Context context, ArrayList<ExamDate> examDate) {
        super(context, R.layout.period_exam_listview_row, examDate);

    }

    private static class ViewHolder {

        /**
         * materialTx is bound to the view whose id is materialTxt.
         */
        TextView materialTx,dateTxt,timeTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        ExamDate examDate = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.period_exam_listview_row, parent, false);

            viewHolder.timeTxt = convertView.findViewById(R.id.timeTxt);
            viewHolder.materialTx = convertView.findViewById(R.id.materialTxt);
            viewHolder.dateTxt = convertView.findViewById(R.id.dateTxt);

            // Stored so the else branch can take the holder back when Android passes this view in
            // again.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Texts are set on every call, whether or not the row was recycled.
        viewHolder.materialTx.setText(examDate.getMaterial());
        viewHolder.dateTxt.setText(examDate.getDate());
        viewHolder.timeTxt.setText(examDate.getTime());

        // Return the completed view to render on screen
        return convertView;
    }
}
