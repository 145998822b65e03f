/*
 * Keeps horizontal drags inside a RecyclerView placed in a scrolling parent. On touch-down the
 * parent is told not to intercept; on each move the change since the previous event decides. If
 * the move is mostly horizontal, the parent stays blocked, and a vertical move beyond
 * slopThreshold returns scrolling to the parent. Example: dx 5, dy 12 frees the parent; dx 5, dy 8
 * changes nothing.
 */
package app.ui.screens;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public float slopThreshold = 10;
    public float lastY = 0, lastX = 0;

    public RecyclerTouchListener(HomeFragment owner) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > Math.abs(event.getY() - lastY)) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(event.getY() - lastY) > slopThreshold) {
                    rv.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // Stored after every event, so each move is measured against the previous event, not the
        // down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning false leaves the touch for the RecyclerView itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {


    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
