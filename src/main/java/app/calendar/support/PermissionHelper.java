/*
 * Checks and requests runtime permissions for one Activity through the androidx compat calls. Each
 * has* method compares checkSelfPermission with PERMISSION_GRANTED. Each request* method asks the
 * system under a fixed request code: record audio 1, storage 2, camera 3, read storage 5, write
 * storage 6. The result reaches the activity's onRequestPermissionsResult under that code.
 */
package app.calendar.support;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission helper methods
 */

public class PermissionHelper {

    /**
     * This activity is used for every check, every request and the settings launch, and it
     * receives every request result.
     */
    public Activity activity;
    public Intent settingsIntent;

    /**
     * The intent is built once and targets this app's details page in system settings, through a
     * package: URI made from the activity's package name.
     */
    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.settingsIntent = new Intent();
        this.settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        settingsIntent.setData(uri);
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives the same answer as hasWriteStorageAccess; both check WRITE_EXTERNAL_STORAGE.
     */
    public boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasWriteStorageAccess() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches make the same request, so the rationale check does not change what is asked;
     * the result comes back under code 3.
     */
    public void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA}, 3);
        }
    }

    /**
     * Asks for write and read storage together in one request under code 2; the rationale check
     * covers either permission.
     */
    public void requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Asks for read storage alone under code 5, distinct from the combined request under code 2.
     */
    public void requestReadStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        }
    }

    /**
     * Record audio is requested alone under code 1.
     */
    public void requestRecordAudioPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    /**
     * Write storage alone uses code 6, separate from the combined storage request.
     */
    public void requestWriteStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        }
    }

    /**
     * True when the system would show a rationale for the camera only; the other permissions are
     * not consulted.
     */
    public boolean shouldShowRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    /**
     * Opens this app's page in system settings, where a permission denied for good can be granted.
     */
    public void openAppSettings() {
        // Each call starts the same prebuilt intent, pointing at this app's settings page.
        activity.startActivity(settingsIntent);
    }

}
