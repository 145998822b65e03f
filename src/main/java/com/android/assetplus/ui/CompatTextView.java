/*
 * A TextView that reads a font asset name from its CompatTextView styleable attributes, loads that
 * typeface from the app's assets and applies it. Loaded typefaces go into a static map shared by
 * every instance, so a name that loads successfully is read from assets once and then reused.
 */
package com.android.assetplus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bsetec.assetplus.R;

import java.util.HashMap;
import java.util.Map;

public class CompatTextView extends AppCompatTextView {

	public static final String  TAG = CompatTextView.class.getSimpleName();
	public static Map<String, Typeface> typefaceCache;
	public Typeface typeface = null;
				
	public CompatTextView(Context context) {
		super(context);
		applyFontAttributes(null);
	}
	
	public final void applyFontAttributes(AttributeSet attr) {
		if (typefaceCache == null)
			typefaceCache = new HashMap<>();
		if (attr != null) {
			TypedArray values = getContext().obtainStyledAttributes(attr, R.styleable.CompatTextView);
			if (values != null) {
				String typefaceName = values.getString(0);
				if (typefaceName != null) {
					// Cache the specified typeface to speed-up queries
					if (typefaceCache.containsKey(typefaceName))
						typeface = typefaceCache.get(typefaceName);
					else {
						try {
							// Load the typeface from the assets
							typeface = Typeface.createFromAsset(getContext().getAssets(),
									typefaceName + (typefaceName.lastIndexOf('.') > 0 ? "" : ".ttf"));
							typefaceCache.put(typefaceName, typeface);
						} catch (Exception e) {
							String msg = "Asset named with \"" + typefaceName + "\" not found";
						}
					}
				}
				values.recycle();
			}
		}
		if (typeface != null)
			this.setTypeface(typeface);
	}
	
	
	public CompatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFontAttributes(attrs);
	}
	
	public CompatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(attrs);
	}
}
