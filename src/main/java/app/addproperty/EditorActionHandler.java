/*
 * Answers editor actions from a text field by moving focus to a field of the shared
 * PropertyAvailabilityFragment.
 */
package app.addproperty;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's next action on the description moves on to the landmark field.
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final PropertyAvailabilityFragment fragment;

    public EditorActionHandler(PropertyAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.landmarkEdit.requestFocus();
            // Returning true consumes the action, so the keyboard does not also run its own
            // next-field move.
            return true;
        }
        // Any other action, such as done, is left to the default handling.
        return false;
    }
}
