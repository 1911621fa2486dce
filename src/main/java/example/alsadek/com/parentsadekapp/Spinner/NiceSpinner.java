/*
 * A TextView that serves as a picker. attachDataSource has to run before the first tap, because
 * the click handler reads items directly; the list is kept by reference, not copied, so later
 * changes to it appear in the next dialog. The listener is optional and can be set or replaced at
 * any time.
 */
package example.alsadek.com.parentsadekapp.Spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the chosen item; a tap lists every item, and picking one shows it and calls the listener
 * with its position.
 */
public class NiceSpinner extends TextView {

    private List<String> items;
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dialog is rebuilt on every click from the current items.
        setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    setText(items.get(which));
                    // Both position and id receive which, and the AdapterView argument is null, so
                    // a listener must rely on the position alone.
                    if (listener != null)
                        listener.onItemSelected(null, this, which, which);
                })
                .show());
    }

    public void attachDataSource(List<String> items) {
        this.items = items;
        // An empty list shows empty text instead of failing on get(0).
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
