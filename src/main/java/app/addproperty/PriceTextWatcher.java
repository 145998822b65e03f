/*
 * Keeps the two price radio labels of a PropertyFeaturesFragment in step with its price field,
 * using the fragment's own buildPriceText.
 */
package app.addproperty;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rebuilds the listed and negotiable price labels whenever the billion part of the price changes.
 */
public class PriceTextWatcher implements TextWatcher {
    public final PropertyFeaturesFragment fragment;

    public PriceTextWatcher(PropertyFeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so each edit rebuilds the labels once from the fragment's
        // current state.
        String price = fragment.buildPriceText();
        fragment.totalPriceRadio.setText(price);
        // Both labels share one price string; the negotiable one adds a second line.
        fragment.negotiableRadio.setText(price + "\n" + "(Negotiable)");
    }
}
