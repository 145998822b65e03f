package app.addproperty;

import android.view.View;

/**
 * Row tap of the state, city and property type pickers: shows the picked label and keeps its id
 * on the add-property screen, then closes the picker. A new state drops the chosen city and loads
 * the cities of that state.
 */
public class PickerItemClickListener implements View.OnClickListener {
    public final AddPropertyFragment.FilterAdapter adapter;
    public final int position;

    public PickerItemClickListener(AddPropertyFragment.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The screen is reached through the static instance, not through the adapter. When a row
        // is tapped, that instance must be set and must be an AddPropertyFragment.
        AddPropertyFragment fragment = (AddPropertyFragment) AddPropertyFragment.instance;
        FilterOption option = adapter.items.get(position);
        adapter.filterTextView.setText(option.getLabel());
        // One adapter class serves all three pickers, so the picker is identified by the text view
        // it fills.
        if (adapter.filterTextView == fragment.selectState) {
            fragment.stateId = option.getId();
            // -1 marks that no city is chosen. A city of the previous state must not stay
            // selected.
            fragment.cityId = -1;
            fragment.selectCityName.setText("");
            fragment.loadCities(option.getId());
        } else if (adapter.filterTextView == fragment.selectCityName) {
            fragment.cityId = option.getId();
        } else if (adapter.filterTextView == fragment.selectPropertyType) {
            // The type list is built from selectedProperties in order, so the row is also the
            // index the next steps read their form fields from.
            fragment.propertyTypeId = option.getId();
            fragment.selectedPosition = position;
        }
        adapter.dialog.dismiss();
    }
}
