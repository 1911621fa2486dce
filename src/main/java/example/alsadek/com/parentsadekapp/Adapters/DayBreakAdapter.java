/*
 * Shows one row per Break, with a group description and first and second break texts. An extra
 * label is hidden when the second break is empty. Rows are recycled through a ViewHolder kept in
 * the view's tag, and every field, including that visibility, is set on each call so no stale
 * state carries over from another position.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.Break;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

public class DayBreakAdapter extends ArrayAdapter<Break> {



    public DayBreakAdapter(Context context, ArrayList<Break> break1) {
        super(context, R.layout.period_break_listview_row, break1);

    }

    private static class ViewHolder {

        /**
         * secondBreakTxt1 is only ever shown or hidden here; its text comes from the layout.
         */
        TextView groupNameTxt,firstBreakTxt,secondBreakTxt,secondBreakTxt1;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Break break1 = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.period_break_listview_row, parent, false);

            // The group description goes into the view whose id is classTxt.
            viewHolder.groupNameTxt = convertView.findViewById(R.id.classTxt);

            viewHolder.firstBreakTxt = convertView.findViewById(R.id.firstBreakTxt);
            viewHolder.secondBreakTxt = convertView.findViewById(R.id.secondBreakTxt);
            viewHolder.secondBreakTxt1 = convertView.findViewById(R.id.secondBreakTxt1);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.groupNameTxt.setText(break1.getDayGroupDes());

        viewHolder.firstBreakTxt.setText(break1.getFirstGroup());

        viewHolder.secondBreakTxt.setText(break1.getSecondGroup());

        // getSecondGroup must not be null, or equals throws. An empty string hides the extra
        // label. Both branches set visibility because a recycled row may have been hidden for an
        // earlier position.
        if(break1.getSecondGroup().equals(""))
            viewHolder.secondBreakTxt1.setVisibility(View.GONE);
        else
            viewHolder.secondBreakTxt1.setVisibility(View.VISIBLE);

        // Return the completed view to render on screen
        return convertView;
    }

}
