/*
 * Runs a camera preview on a SurfaceView, takes one picture, writes the JPEG bytes to a file in
 * the app's external pictures folder and hands the path on. The camera follows the surface:
 * surfaceCreated opens it and starts the preview, and surfaceDestroyed stops and frees it. The
 * shutter is enabled only once a preview runs. onPictureTaken is the picture callback given to
 * takePicture.
 */
package app.addproperty;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bsetec.assetplus.R;

import app.ui.screens.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Single image capture using camera. The picture is saved to a file, the screen closes, and the
 * file path goes to the static imageSavedCallback that the opening screen set.
 */
@SuppressWarnings("deprecation")
public class CameraCaptureFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * Static, so the opening screen must set it before a picture is taken here.
     */
    public static ImageSavedCallback imageSavedCallback;
    public SurfaceView surfaceView;
    public Camera camera;
    public Button captureButton;
    public TextView cancelButton;

    public interface ImageSavedCallback {
        void onImageSaved(String imagePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.camera_capture, container, false);
        surfaceView = (SurfaceView) v.findViewById(R.id.capture_surface);
        captureButton = (Button) v.findViewById(R.id.capture_button);
        cancelButton = (TextView) v.findViewById(R.id.cancel_btn);
        surfaceView.getHolder().addCallback(this);
        // The shutter is enabled once the preview runs, see surfaceCreated.
        captureButton.setEnabled(false);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once, so another tap cannot start a second takePicture while one is
                // running.
                captureButton.setEnabled(false);
                camera.takePicture(null, null, CameraCaptureFragment.this);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        return v;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The current time in milliseconds makes each file name distinct for captures at different
        // moments.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The preview stops after takePicture, so on a write error it is restarted and the
            // shutter is turned back on for another try.
            camera.startPreview();
            captureButton.setEnabled(true);
            return;
        }
        // The screen closes first, then the callback gets the absolute path.
        closeFragment();
        imageSavedCallback.onImageSaved(file.getAbsolutePath());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the preview 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            captureButton.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the camera is freed and cleared, so surfaceDestroyed skips it and the
            // shutter stays off.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
