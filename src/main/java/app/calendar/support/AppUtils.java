package app.calendar.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.assetplus.App;
import com.android.assetplus.utils.NetworkReceiver;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit2.Response;

/**
 * App-wide helpers: messages from string ids or strings, the soft keyboard, field focus, enabling
 * of form layouts, images in drawee views, sharing, the email check and camera sizes. Messages
 * without a context use the application context.
 */
public class AppUtils {

    /**
     * getInstance creates this on first use. The static helpers here need no instance.
     */
    public static AppUtils instance;

    /**
     * synchronized, so two threads can't each create an instance.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * This uses App.appContext, so it must run after App.onCreate has set that field.
     */
    public static void showToast(String message) {
        showToast(App.appContext, message);
    }

    /**
     * messageId is a string resource id, resolved with the application context.
     */
    public static void showToast(int messageId) {
        showToast(App.appContext.getString(messageId));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message, gives the field focus and, when a scroll view is given, scrolls it so the
     * field's top is in view. The field may be null for a message alone.
     */
    public static void showFieldError(int messageId, View field, ScrollView scrollView) {
        showToast(messageId);
        // With no field, only the message is shown and the scroll view is ignored.
        if (field == null) {
            return;
        }
        field.requestFocus();
        if (scrollView != null) {
            Rect bounds = new Rect();
            // The bounds start in the field's own coordinates. Offsetting converts them into the
            // scroll view's content coordinates, so for a field 300 px down inside nested layouts,
            // top is 300.
            field.getDrawingRect(bounds);
            scrollView.offsetDescendantRectToMyCoords(field, bounds);
            scrollView.smoothScrollTo(0, bounds.top);
        }
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.appContext, colorId);
    }

    public static void hideKeyboard(View view) {
        // The window token ties the hide request to the window that holds the view.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // The decor view belongs to the same window, so the keyboard can be hidden even when
        // nothing has focus.
        hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT lets the system decline, so the keyboard may not appear.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusField(View field) {
        // Focus comes first because showSoftInput acts on a focused view.
        field.requestFocus();
        showKeyboard(field);
    }

    /**
     * Enables or disables the view and everything inside it, so a form can be locked while its
     * request runs.
     */
    public static void setLayoutEnabled(View view, boolean enabled) {
        // The view itself is switched as well, not only its children.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setLayoutEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Tells the user when there is no connection.
     */
    public void checkNetwork() {
        // This only warns. The caller's request still goes ahead.
        if (!NetworkReceiver.isNetworkConnected()) {
            showToast(R.string.no_net);
        }
    }

    /**
     * The calls below, made around each request without a view or an activity, have nothing to act
     * on: each screen shows and hides its own progress layout, and the keyboard is hidden by the
     * calls that are given the view or activity holding it.
     */
    public void dismissProgress() {
    }

    public void dismissProgress(Activity activity) {
        dismissProgress();
    }

    public void showProgress() {
        dismissProgress();
    }

    public void showLoader() {
        dismissProgress();
    }

    public void showLoading() {
        dismissProgress();
    }

    public void refreshLoader() {
        dismissProgress();
    }

    public void prepare() {
        dismissProgress();
    }

    public void prepareRequest() {
        dismissProgress();
    }

    public void toggleProgress() {
        dismissProgress();
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void hideLoader() {
        dismissProgress();
    }

    public void hide() {
        dismissProgress();
    }

    public void dismissLoader() {
        dismissProgress();
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }

    public void reset() {
        dismissProgress();
    }

    public void resetState() {
        dismissProgress();
    }

    public void hideKeyboard() {
        dismissProgress();
    }

    public void hideSoftKeyboard() {
        dismissProgress();
    }

    public void closeKeyboard() {
        dismissProgress();
    }

    /**
     * Pops every fragment off the activity's back stack.
     */
    public static void ClearBackStack(FragmentActivity activity) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous, so
        // the stack is empty only once pending transactions have run.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Text of a failed response's error body, or its status message when the body can't be read.
     */
    public String getErrorMessage(Response<?> response) {
        try {
            // errorBody() is null on a successful response, and string() consumes the body. Either
            // failure falls back to the status message.
            return response.errorBody().string();
        } catch (Exception e) {
            return response.message();
        }
    }

    public boolean isValidEmail(String email) {
        // A null address returns false instead of throwing, and the pattern must match the whole
        // string.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Callers pass the image url twice; the drawee loads the second.
     */
    public void loadImage(String url, String imageUrl, SimpleDraweeView view) {
        // url is not read.
        view.setImageURI(imageUrl);
    }

    public void loadImage(Uri uri, SimpleDraweeView view) {
        view.setImageURI(uri);
    }

    /**
     * Opens the share chooser with the title as subject and the text followed by the link. screen
     * names the calling screen and is not shared.
     */
    public static void share(Context context, String title, String text, String link, String screen) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // trim drops the space left over when the text or the link is empty.
        intent.putExtra(Intent.EXTRA_TEXT, (text + " " + link).trim());
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Decodes the JPEG at the largest power-of-two reduction that still covers the requested size.
     */
    public Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // The sample size doubles while the next halving still meets both requested sizes. For
        // example, with 4000x3000 requested at 1000x700: 2 gives 2000x1500, 4 gives 1000x750, and
        // 8 would give 500 wide, so 4 is used.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The supported size closest in aspect ratio to width x height, then closest in height.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        // The ratio is computed as a double, so 1280x720 gives about 1.778.
        double targetRatio = (double) width / height;
        Camera.Size optimal = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestHeightDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            int heightDiff = Math.abs(size.height - height);
            // Height breaks a tie only when the ratio differences are exactly equal. Because the
            // test is strict, the earlier size wins a full tie.
            if (ratioDiff < bestRatioDiff || (ratioDiff == bestRatioDiff && heightDiff < bestHeightDiff)) {
                optimal = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        // The result is null when sizes is empty.
        return optimal;
    }
}
