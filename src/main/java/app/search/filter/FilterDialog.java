/*
 * Shows a cancelable, untitled dialog whose RecyclerView lists the value of each entry in items,
 * one row per entry. The adapter reads items when rows are bound, so items should be filled before
 * the dialog is shown. A tap on a row goes to an ItemClickListener, which closes the dialog and
 * reports the entry and its position to listener.
 */
package app.search.filter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiHelper;

import com.android.assetplus.data_model.JsonKeyVal;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * dialog listing search terms
 * @param <Item> search term to be listed
 */
public class FilterDialog<Item extends JsonKeyVal> extends Dialog {

    /**
     * The adapter reads this list by index at bind time, and its size is the row count.
     */
    public List<Item> items = new ArrayList<>();

    public FilterListener listener;

    public FilterDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.save_search_filter);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new FilterAdapter());
    }

    /**
     * search term listener interface to handle  item click
     */
    public interface FilterListener<Item> {

        /**
         * index is the row position the item had when its row was bound.
         */
        void onItemSelected(Item item, int index);
    }

    /**
     * list of search terms
     */
    public class FilterAdapter extends RecyclerView.Adapter {

        /**
         * Lets ItemClickListener reach the dialog, to dismiss it and to read its listener.
         */
        final FilterDialog dialog;

        FilterAdapter() {
            dialog = FilterDialog.this;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {

            ItemHolder holder = (ItemHolder) viewHolder;
            Item item = items.get(index);
            holder.label.setText(item.getValue());
            // A fresh listener on each bind captures this row's item and index, so a recycled row
            // never reports the entry it showed before.
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, index));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new ItemHolder(view);
        }

        /* view holder for list item */
        public class ItemHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public ItemHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }
    }
}
