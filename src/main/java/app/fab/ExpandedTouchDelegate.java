/*
 * Combines several touch delegates into one. A down event goes to each delegate in list order
 * until one claims it, and that gesture's moves and final up or cancel then go to that delegate
 * alone. Nothing is handled while enabled is false.
 */
package app.fab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public class ExpandedTouchDelegate extends TouchDelegate {

    public final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    public TouchDelegate activeDelegate;
    public boolean enabled;

    public ExpandedTouchDelegate(View view) {
        // The empty rect gives this delegate no touch area of its own. emptyRect is static, so it
        // is initialised at class load, before this constructor runs.
        super(emptyRect, view);
    }

    public static final Rect emptyRect = new Rect();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // enabled starts false, so callers must set it before any event is routed.
        if (!enabled)
            return false;

        final boolean result;
        final TouchDelegate eventDelegate;
        final boolean wasActive;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < delegates.size(); i++) {
                    final TouchDelegate delegate = delegates.get(i);
                    if (delegate.onTouchEvent(event)) {
                        this.activeDelegate = delegate;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                eventDelegate = this.activeDelegate;
                // Cleared before forwarding, so the next gesture starts with no active delegate.
                this.activeDelegate = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                eventDelegate = this.activeDelegate;
                break;
            }
            // Other actions, such as extra-pointer events, reach no delegate and return false.
            default:
                eventDelegate = null;
        }
        wasActive = (eventDelegate != null);
        result = wasActive && eventDelegate.onTouchEvent(event);
        return result;
    }
}
