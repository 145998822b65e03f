/*
 * Static helpers used by screens and API classes: string building and concatenation, dialog and
 * layout setup, typeface assignment per fragment, copying widget text into maps, text comparisons
 * and cancelling Retrofit calls. The class keeps no state of its own. The builder helpers change
 * the StringBuilder passed in, and most return its whole content, including any text it held
 * before. The typeface helpers differ only in the fragment type they accept and in whether they
 * apply the Lato or the FontAwesome font from the FontProvider.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.AddProperty.ImageFileNameBean;

import app.addproperty.AddPropertyFragment;
import app.addproperty.PropertyAvailabilityFragment;
import app.addproperty.PropertyFeaturesFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.core.main.screens.BidDetailFragment;
import app.ui.screens.AffordabilityFragment;
import app.ui.screens.AgentProfileFragment;
import app.ui.screens.AgentProfileFragment2;
import app.ui.screens.BuilderProfileFragment;
import app.ui.screens.BuilderProfileFragment2;
import app.ui.screens.BuyFragment;
import app.ui.screens.ChoiceDialogs;
import app.ui.screens.HomeFragment;
import app.ui.screens.MortgageFragment2;
import app.ui.screens.ProfileFragment;
import app.ui.screens.PropertyDetailFragment;
import app.ui.screens.OptionDialogs;
import app.ui.screens.SideMenuFragment;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;

import twitter4j.conf.Configuration;

public class UiHelper {
    /**
     * Returns (a1 - a2) * b1 + b2. For example, a1 = 5, a2 = 3, b1 = 2 and b2 = 1 give (5 - 3) * 2
     * + 1 = 5.
     */
    public static float mapRange(float a1, float a2, float b1, float b2) {
        return ( a1 - a2 ) * b1 + b2;
    }

    /**
     * Counts the UTF-16 char units of the current text, so an empty field gives 0 and spaces are
     * counted.
     */
    public static int getTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    /**
     * The window background is replaced before the lookup. findViewById returns null when the
     * dialog content has no view with that id.
     */
    public static View applyDialogBackgroundAndFind(int color, Window window, Dialog dialog, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(viewId);
    }

    /**
     * Same as applyDialogBackgroundAndFind, but it also sets whether the dialog can be cancelled
     * before the view is looked up.
     */
    public static View applyDialogBackgroundCancelable(int color, Window window, Dialog dialog, boolean cancelable, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
        return dialog.findViewById(viewId);
    }

    /**
     * The inflater comes from the parent's context, while root supplies the layout parameters or
     * the attach target. With attachToRoot true, LayoutInflater returns root rather than the
     * inflated view.
     */
    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * requestWindowFeature must run before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    public static Window setupDialogWindow(Dialog dialog, int requestFeature, int contentViewId) {
        dialog.requestWindowFeature(requestFeature);
        dialog.setContentView(contentViewId);
        return dialog.getWindow();
    }

    /**
     * initCapacity only presizes the builder, and the result always holds all three strings. For
     * example, capacity 4 with "ab", "cd" and "ef" still gives "abcdef".
     */
    public static String concatStrings(int initCapacity, String a, String b, String c) {
        return new StringBuilder(initCapacity).append(a).append(b).append(c).toString();
    }

    /**
     * Joins its four string arguments a, b, c and d in that order; a null argument appears as the
     * text "null".
     */
    public static String concatFiveStrings(int initCapacity, String a, String b, String c, String d) {
        return new StringBuilder(initCapacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends the recycler view, its adapter, its layout manager and its context in their toString
     * forms, with any missing part shown as "null". Returns everything now in the builder.
     */
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * Uses Java string concatenation, so concatWithInt("page", 3) gives "page3" and a null prefix
     * gives "null3".
     */
    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The builder keeps the appended text, and the return value is its full content. A builder
     * already holding "x", given 2 and "y", returns "x2y".
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    /**
     * ApiClient calls this with a fresh builder, which makes it a plain two-part join. A reused
     * builder would also contribute its earlier text.
     */
    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Puts the parser's position description first and the given text after it, and returns the
     * builder's whole content.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * Prefixes the text with the REST base URL from the twitter4j configuration.
     */
    public static String appendRestBaseUrl(Configuration conf, StringBuilder builder, String text) {
        builder.append(conf.getRestBaseURL());
        builder.append(text);
        return builder.toString();
    }

    /**
     * Like appendRestBaseUrl, with the long value appended last in decimal, so text "a/" and 42
     * end in "a/42".
     */
    public static String appendRestBaseUrlWithLong(Configuration conf, StringBuilder builder, String text, long value) {
        builder.append(conf.getRestBaseURL());
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Returns the builder itself so the caller can keep appending after initialText.
     */
    public static StringBuilder newBuilder(String initialText) {
        return new StringBuilder().append(initialText);
    }

    /**
     * Sets the layout's visibility as a side effect and returns a new, empty raw HashMap with no
     * link to the layout.
     */
    public static HashMap createVisibilityMap(RelativeLayout layout, int visibility) {
        layout.setVisibility(visibility);
        return new HashMap();
    }

    /**
     * Passes the flag to AppUtils.setLayoutEnabled, then returns a new empty map, as
     * createVisibilityMap does.
     */
    public static HashMap createToggledMap(RelativeLayout layout, boolean visible) {
        AppUtils.setLayoutEnabled(layout, visible);
        return new HashMap();
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Stores the session's auth token under key; an existing entry for the same key is replaced.
     */
    public static void putCachedValue(Context context, HashMap map, String key) {
        map.put(key, SessionManager.getInstance(context).getAuthToken());
    }

    /**
     * Copies the text as a String at call time, so later edits to the field leave the map entry
     * unchanged.
     */
    public static void putTextValue(EditText editText, HashMap map, String key) {
        map.put(key, editText.getText().toString());
    }

    public static void putTextViewValue(TextView textView, HashMap map, String key) {
        map.put(key, textView.getText().toString());
    }

    /**
     * Appends the bean's image name and then the text, and returns nothing; the caller reads the
     * builder afterwards.
     */
    public static void appendImageName(ImageFileNameBean bean, StringBuilder builder, String text) {
        builder.append(bean.getImage_name());
        builder.append(text);
    }

    /**
     * Each typeface helper resolves the font through the fragment's activity, so the
     * fragment must still be attached.
     */
    public static void setFontAwesomeTypeface(HomeFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    /**
     * Overloads are chosen from the compile-time fragment and view types, so a call must match one
     * of the exact pairs declared here.
     */
    public static void setLatoTypeface(BuilderProfileFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(ChoiceDialogs fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(BidDetailFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    /**
     * Loads the drawable through the fragment's activity resources, so the fragment must be
     * attached when this runs.
     */
    public static void setLayoutBackground(AddPropertyFragment fragment, int drawableId, RelativeLayout layout) {
        layout.setBackground(fragment.getActivity().getResources().getDrawable(drawableId));
    }

    public static void setFontAwesomeTypeface(AddPropertyFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyAvailabilityFragment fragment, FontProvider fontProvider, CheckBox checkBox) {
        checkBox.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyAvailabilityFragment fragment, FontProvider fontProvider, RadioButton radioButton) {
        radioButton.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyAvailabilityFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyFeaturesFragment fragment, FontProvider fontProvider, EditText editText) {
        editText.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(PropertyFeaturesFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(BuilderProfileFragment2 fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setLatoTypeface(ProfileFragment fragment, FontProvider fontProvider, EditText editText) {
        editText.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(ProfileFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setLatoTypeface(AffordabilityFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyDetailFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(AgentProfileFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setFontAwesomeTypeface(SideMenuFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getFontAwesome(fragment.getActivity()));
    }

    public static void setLatoTypeface(MortgageFragment2 fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(OptionDialogs fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(AgentProfileFragment2 fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(BuyFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    /**
     * Cancels the call and returns the composed message; a null message simply produces the
     * text "null".
     */
    public static String cancelCall(String prefix, String message, Call call) {
        String mymsg = prefix + message;
        call.cancel();
        return mymsg;
    }

    /**
     * For example, "a", ',' and "b" append "a,b". Nothing is returned.
     */
    public static void appendWithSeparator(StringBuilder builder, String text, char separator, String next) {
        builder.append(text);
        builder.append(separator);
        builder.append(next);
    }

    /**
     * Exact, case-sensitive comparison with no trimming; textEqualsIgnoreCase below differs only
     * in ignoring case.
     */
    public static boolean textEquals(TextView textView, String value) {
        return textView.getText().toString().equals(value);
    }

    /**
     * Only zero length counts as empty, so a single space is not empty; isBlank trims first.
     */
    public static boolean isTextEmpty(TextView textView) {
        return textView.getText().toString().isEmpty();
    }

    public static boolean textEqualsIgnoreCase(TextView textView, String value) {
        return textView.getText().toString().equalsIgnoreCase(value);
    }

    /**
     * Compares the user type from the session manager, reached through the fragment's activity,
     * with value, case-sensitively.
     */
    public static boolean hasValueEqual(SideMenuFragment fragment, String value) {
        return SessionManager.getInstance(fragment.getActivity()).getUserType().equals(value);
    }

    /**
     * String.valueOf turns null into "null", so lengthWithOffset(null, 0) is 4, while
     * lengthWithOffset("abc", 2) is 5.
     */
    public static int lengthWithOffset(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * Returns the builder rather than a string so callers can keep appending.
     */
    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void setLatoTypeface(HomeFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(BidDetailFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(AddPropertyFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(PropertyFeaturesFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(BuilderProfileFragment2 fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    public static void setLatoTypeface(SideMenuFragment fragment, FontProvider fontProvider, TextView textView) {
        textView.setTypeface(fontProvider.getLato(fragment.getActivity()));
    }

    /**
     * Makes the same appends as appendRestBaseUrlWithLong but returns nothing, leaving the result
     * in the builder.
     */
    public static void appendRestBaseUrlAndLong(Configuration conf, StringBuilder builder, String text, long value) {
        builder.append(conf.getRestBaseURL());
        builder.append(text);
        builder.append(value);
    }

    /**
     * Same test as isTextEmpty, applied to an EditText; white space makes it non-empty.
     */
    public static boolean isEditTextEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * True when the text is empty or only white space.
     */
    public static boolean isBlank(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Returns a new Bundle holding one string entry; a null value is stored under key as null.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
