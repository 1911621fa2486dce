/*
 * Lists a day's program as rows pairing a number with a course name. Views are recycled through a
 * ViewHolder stored in the row's tag, and both texts are set on every call.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.DailyProgram;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

public class DaysAdapter extends ArrayAdapter<DailyProgram> {



    public DaysAdapter(Context context, ArrayList<DailyProgram> dailyPrograms) {
        super(context, R.layout.day_listview_row, dailyPrograms);

    }

    private static class ViewHolder {

        /**
         * titleTxt shows the number from getNb, not a title.
         */
        TextView titleTxt,materialTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        DailyProgram dailyProgram = getItem(position);


        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.day_listview_row, parent, false);

            viewHolder.titleTxt = convertView.findViewById(R.id.titleTxt);
            viewHolder.materialTxt = convertView.findViewById(R.id.materialTxt);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The empty-string concatenation makes text from the value. If getNb returns an int,
        // passing it straight to setText would be read as a string resource id instead.
        viewHolder.titleTxt.setText(dailyProgram.getNb()+"");
        viewHolder.materialTxt.setText(dailyProgram.getCours());

        // Return the completed view to render on screen
        return convertView;
    }
}
