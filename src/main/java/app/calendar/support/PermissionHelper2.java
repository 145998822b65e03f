package app.calendar.support;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Asks a fragment's user for a set of permissions and reports the outcome to one callback. The
 * fragment forwards its onRequestPermissionsResult here.
 */
public class PermissionHelper2 {

    public FragmentActivity activity;
    public Fragment fragment;
    public String[] permissions;
    public int requestCode;
    /**
     * This is set by requestPermissions. Until then, results are ignored.
     */
    public PermissionCallback callback;

    public PermissionHelper2(FragmentActivity activity, Fragment fragment, String[] permissions, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /**
     * Calls onPermissionGranted at once when every permission is already held; otherwise asks for
     * them, and the answer arrives through onRequestPermissionsResult.
     */
    public void requestPermissions(PermissionCallback callback) {
        this.callback = callback;
        // No grant results exist yet, so the system's current state is checked.
        if (deniedPermissions(permissions, null).isEmpty()) {
            callback.onPermissionGranted();
        } else {
            // onRequestStarted fires only when the system dialog is about to be shown, never on an
            // immediate grant.
            callback.onRequestStarted();
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code are left alone, as are results that arrive before a
        // callback is set.
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        // An empty result array means the request was interrupted. It is reported as cancelled,
        // not as denied.
        if (grantResults.length == 0) {
            callback.onRequestCancelled();
            return;
        }
        // The permissions from the result are used, not the stored ones, because grantResults
        // indexes in step with them.
        ArrayList<String> denied = deniedPermissions(permissions, grantResults);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionsDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * With no results given, asks the system which permissions are still missing.
     */
    public ArrayList<String> deniedPermissions(String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // grantResults is read in step with permissions, so the two arrays must be the same
            // length.
            int result = grantResults != null ? grantResults[i] : ContextCompat.checkSelfPermission(activity, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }

    public interface PermissionCallback {
        void onRequestStarted();

        void onPermissionsDenied(String[] deniedPermissions);

        void onRequestCancelled();

        void onPermissionGranted();
    }
}
