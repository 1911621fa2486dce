/*
 * Spinner adapter that shows each Day by its name. ArrayAdapter inflates or recycles each row, and
 * the row's text is then overwritten with getDay instead of the item's toString. The cast fails
 * unless the layout's root is a TextView.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Object.Day;

import java.util.ArrayList;

/**
 * Spinner rows, dropdown included, showing the day's name in the given TextView layout.
 */
public class daySpinAdapter extends ArrayAdapter<Day> {

    public daySpinAdapter(Context context, int layout, ArrayList<Day> items) {
        super(context, layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter has already filled the row with toString; setText replaces that with the
        // day's name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getDay());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Without this override, dropdown rows would still show Day.toString.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getDay());
        return view;
    }
}
