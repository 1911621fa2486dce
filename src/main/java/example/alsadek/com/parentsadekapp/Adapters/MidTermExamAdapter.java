package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

/**
 * Shows Cours items as rows, with the name as the title and the content as the body.
 */
public class MidTermExamAdapter extends ArrayAdapter<Cours> {



    public MidTermExamAdapter(Context context, ArrayList<Cours> midTermExams) {
        super(context, R.layout.mid_term_exam_list_item, midTermExams);

    }

    private static class ViewHolder {

        TextView titleTxt,bodyTxt;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Cours midTermExam = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.mid_term_exam_list_item, parent, false);

            // The row layout uses the ids title and content, not titleTxt and bodyTxt.
            viewHolder.titleTxt = convertView.findViewById(R.id.title);
            viewHolder.bodyTxt = convertView.findViewById(R.id.content);


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Both texts are set on every bind, so recycled rows never keep old content.
        viewHolder.titleTxt.setText(midTermExam.getName());
        viewHolder.bodyTxt.setText(midTermExam.getContent());

        // Return the completed view to render on screen
        return convertView;
    }
}
