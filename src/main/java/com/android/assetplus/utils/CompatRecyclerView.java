/*
 * A RecyclerView that shows or hides a separate empty view as its adapter's item count changes,
 * and gives grid layout animations row and column positions. The empty view's id comes from
 * attributes and is resolved in the parent when the view is attached. After that, dataObserver
 * keeps the empty view in sync, and setAdapter moves that observer from the old adapter to the new
 * one.
 */
package com.android.assetplus.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bsetec.assetplus.R;

public class CompatRecyclerView extends RecyclerView {

    /**
     * Resource id from attribute index 0 of the CompatRecyclerView styleable; 0 means no empty
     * view is looked up.
     */
    public int emptyViewId = 0;
    public View emptyView;

    public CompatRecyclerView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public final void applyAttributes(AttributeSet attr) {
        if (attr != null) {
            TypedArray values = getContext().obtainStyledAttributes(attr, R.styleable.CompatRecyclerView);
            if (values != null) {
                emptyViewId = values.getResourceId(0, 0);
                values.recycle();
            }
        }
    }

    /**
     * True both when no adapter is set and when the adapter has zero items.
     */
    public boolean isEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        RecyclerView.Adapter adapter = getAdapter();

        // Only grid layouts get grid animation parameters; other layout managers, or a missing
        // adapter, use the default handling.
        if (adapter != null && lm instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;
            int columns = ((GridLayoutManager) lm).getSpanCount();
            animationParams.columnsCount = columns;
            animationParams.rowsCount = count / columns;

            // Counting from the last item keeps the final item in the last column and last row;
            // with 9 items and 3 columns, rowsCount is 3 and index 4 has invertedIndex 4, so
            // column is 3 - 1 - 1 = 1 and row is 3 - 1 - 1 = 1.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

    /**
     * Sets the view that is shown while the adapter has no items.
     */
    public void setEmptyView(View view) {
        emptyView = view;
        if (emptyView != null) {
            // Applies the current state at once, since the observer only reacts to later adapter
            // changes.
            setEmptyViewVisibility(isEmpty());
        }
    }

    public void setEmptyViewVisibility(boolean visible) {
        if (emptyView != null)
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Boolean overload that hides with GONE, so the hidden view takes no layout space.
     */
    public void setVisibility(boolean visible) {
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each data-change callback recomputes the empty state from the adapter's total count, not
     * from the changed range.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView(CompatRecyclerView.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyView(CompatRecyclerView.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            updateEmptyView(CompatRecyclerView.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView(CompatRecyclerView.this);
        }

    };

    public static void updateEmptyView(CompatRecyclerView rv) {
        if (rv.emptyView != null)
            rv.setEmptyViewVisibility(rv.isEmpty());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (emptyViewId != 0) {
                // The empty view is searched for inside the parent view; a failed lookup leaves
                // emptyView null, and a thrown lookup or cast error is printed.
                View emptyView = ((View) this.getParent()).findViewById(emptyViewId);
                setEmptyView(emptyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering from the old adapter and registering on the new one means only the current
        // adapter's changes update the empty view.
        super.setAdapter(adapter);

        if (oldAdapter != null)
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        if (adapter != null)
            adapter.registerAdapterDataObserver(dataObserver);
    }

    public CompatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CompatRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }
}
