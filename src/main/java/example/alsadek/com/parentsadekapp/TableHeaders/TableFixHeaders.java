package example.alsadek.com.parentsadekapp.TableHeaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling table: setAdapter lays out every cell of the adapter, the header row and the first
 * column included, at the widths and heights the adapter gives.
 */
public class TableFixHeaders extends ScrollView {

    private final LinearLayout rows;

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        rows.removeAllViews();
        for (int row = -1; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = -1; column < adapter.getColumnCount(); column++) {
                View cell = adapter.getView(row, column, null, line);
                line.addView(cell, new LinearLayout.LayoutParams(adapter.getWidth(column), adapter.getHeight(row)));
            }
            rows.addView(line);
        }
    }
}
