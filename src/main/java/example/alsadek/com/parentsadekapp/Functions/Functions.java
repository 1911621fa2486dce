/*
 * Holds setupUI, which walks a view tree and makes touches outside text fields close the soft
 * keyboard.
 */
package example.alsadek.com.parentsadekapp.Functions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Functions {

    /**
     * Touching any view of the tree but a text field hides the soft keyboard.
     */
    public static void setupUI(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            // Returns false so the touch still reaches the view's own handling; this listener
            // replaces any touch listener already set on the view.
            view.setOnTouchListener((v, event) -> {
                View focus = activity.getCurrentFocus();
                // With nothing focused there is no window token to close the keyboard from, so the
                // touch does nothing here.
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                return false;
            });
        }
        // Recursion reaches only the children present at this call; views added later get no
        // listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                setupUI(((ViewGroup) view).getChildAt(i), activity);
        }
    }
}
