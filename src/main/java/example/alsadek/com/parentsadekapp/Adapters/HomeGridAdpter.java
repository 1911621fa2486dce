/*
 * Feeds a grid of home-screen cells, one per label, in order. Each cell shows its label, and
 * positions 0 to 5 get a fixed icon and coloured rounded background. Cell size comes from the
 * static MainActivity.width and height, so those must be set before the grid is drawn. Cells are
 * reused when Android passes a convertView, and every call resets label, icon, background and
 * size.
 */
package example.alsadek.com.parentsadekapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import example.alsadek.com.parentsadekapp.Activity.MainActivity;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

public class HomeGridAdpter extends BaseAdapter {
    /**
     * Used both for the layout inflater and to resolve background drawables.
     */
    private Context context;
    /**
     * Holds the caller's list itself; its size is the cell count and its order is the cell order.
     */
    private final ArrayList<String> labels;

    public HomeGridAdpter(Context context, ArrayList<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // A new view is inflated only when none is recycled. Label, icon, background and size
        // are set on every call, so a recycled convertView shows its new position.
        if (convertView == null) {

            // get layout from home_gridview_item.xml
            gridView = inflater.inflate(R.layout.home_gridview_item, null);
        } else {
            gridView = convertView;
        }

        // set value into textview
        LinearLayout parent1 = gridView.findViewById(R.id.parent);

        TextView textView = gridView
                .findViewById(R.id.grid_item_label);
        // The label is the only per-cell data; labels.get throws if position is outside the list.
        textView.setText(labels.get(position));

        // set image and background based on position
        ImageView imageView = gridView
                .findViewById(R.id.grid_item_image);

        // Positions beyond 5 get the layout's default icon and background.
        if (position == 0) {
            imageView.setImageResource(R.drawable.calendar);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.red_corner));
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.list);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.blue_corner));
        } else if (position == 2) {
            imageView.setImageResource(R.drawable.grade);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.yellow_corner));
        } else if (position == 3) {
            imageView.setImageResource(R.drawable.book);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.pink_corner));
        } else if (position == 4) {
            imageView.setImageResource(R.drawable.agenda);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.green_corner));
        } else if (position == 5) {
            imageView.setImageResource(R.drawable.profile);

            parent1.setBackground(ContextCompat.getDrawable(context,R.drawable.orange_corner));
        } else {
            // as in home_gridview_item.xml, for a cell recycled from another position
            imageView.setImageResource(android.R.drawable.ic_menu_more);
            parent1.setBackgroundColor(0xFFE0E0E0);
        }


        // Roughly two cells per row and four per screen height. For example, width 1080 gives
        // (int) 514.28 = 514 px and height 1920 gives 480 px.
        gridView.setLayoutParams(new AbsListView.LayoutParams((int) (MainActivity.width / 2.1), MainActivity.height/4));

        return gridView;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells are identified by position only; the label is read from labels inside getView
        // rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
