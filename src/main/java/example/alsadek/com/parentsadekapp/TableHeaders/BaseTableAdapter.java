package example.alsadek.com.parentsadekapp.TableHeaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * The cells of a TableFixHeaders. Row -1 is the header row and column -1 the first column.
 */
public abstract class BaseTableAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}
