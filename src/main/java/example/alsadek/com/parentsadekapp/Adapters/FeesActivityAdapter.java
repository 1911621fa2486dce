package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.Fees;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

/**
 * One row per fee entry, showing the class and the amount.
 */
public class FeesActivityAdapter extends ArrayAdapter<Fees> {



    public FeesActivityAdapter(Context context, ArrayList<Fees> fees) {
        super(context, R.layout.fees_activity_list_row, fees);

    }

    private static class ViewHolder {

        TextView classTxt,feesTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        Fees fees = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.fees_activity_list_row, parent, false);

            viewHolder.classTxt = convertView.findViewById(R.id.classTxt);
            viewHolder.feesTxt = convertView.findViewById(R.id.feesTxt);


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.classTxt.setText(fees.getClasse());
        // The amount is shown in float form through its string value. For example, 1500 is
        // displayed as "1500.0".
        float temp = Float.parseFloat(fees.getValue()+"");
        viewHolder.feesTxt.setText(temp + "");

        // Return the completed view to render on screen
        return convertView;
    }
}
