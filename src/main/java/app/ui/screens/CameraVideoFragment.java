/*
 * Records up to four short videos from a live camera preview and collects their file URIs for
 * upload. surfaceCreated opens the camera and starts the preview, and each tap on the capture
 * button either starts a MediaRecorder on the unlocked camera or stops it. A once-a-second handler
 * task fills a 60-second progress bar and stops the recording at the limit. stopRecording releases
 * the recorder, relocks the camera and adds the new file to the thumbnail strip. The done button
 * hands the list to the fragment in callbackListener, and surfaceDestroyed stops any recording
 * before it releases the camera.
 */
package app.ui.screens;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addproperty.PropertyAvailabilityFragment;
import app.adapter.PropertyImageAdapter;
import app.anim.model.Sentinel;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import com.bsetec.assetplus.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CameraVideoFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {
    public static final String TAG = CameraFragment.class.getSimpleName();
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    /**
     * Holds the URIs of finished recordings. It is emptied in onCreateView, must hold fewer than
     * four entries before a new recording can start, and is passed whole to uploadVideos.
     */
    public ArrayList<Uri> capturedUris = new ArrayList<>();
    public ImageButton captureButton;
    public Sentinel callbackListener;
    public RecyclerView thumbList;
    public PropertyImageAdapter thumbAdapter;
    /**
     * Set true only after MediaRecorder.start succeeded. stopRecording checks it, so a second
     * call, such as the one from surfaceDestroyed after a manual stop, does nothing.
     */
    public boolean isRecording = false;
    public MediaRecorder mediaRecorder;
    public View rootView, cancelButton;
    public TextView timeText, doneButton;
    public ProgressBar progressBar;
    /**
     * 60 * 1000 = 60,000 ms, given to TimerCountdown together with a 1,000 ms tick.
     */
    public long maxDurationMs = 60 * 1000;
    public CountDownTimer countDownTimer;
    public long recordStartTime;
    public File outputFile = null;
    public Handler handler = new Handler();
    /**
     * Milliseconds counted by timerTask, on the same scale as the progress bar's maximum of
     * 60,000.
     */
    public int elapsedMs = 0;

    public int progressValue = 0;
    public int elapsedSeconds;

    /**
     * The first post runs at once and sets elapsedMs to 1,000. After the run at about 59 s it
     * reaches 60,000, and the next run, at about 60 s, takes the else branch and stops the
     * recording.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (elapsedMs < 60000) {
                    elapsedMs += 1000;
                    progressBar.setProgress(elapsedMs);
                } else {
                    stopRecording();
                    Toast.makeText(getActivity(), "The Limit has Reached !!!", Toast.LENGTH_SHORT);
                    return;
                }
                // This re-posts itself until the limit is reached, or until stopRecording
                // removes the callbacks from the handler.
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                // If anything above throws, the task is not posted again, so the bar stops
                // advancing.
                e.printStackTrace();
            }
        }
    };

    /**
     * Resets the counters and UI, then drops every pending message on the handler so timerTask
     * stops. It cancels the countdown, stops and releases the recorder, and appends the output
     * file to the list.
     */
    public void stopRecording() {
        if (isRecording) {
            elapsedMs = 0;
            progressValue = 0;
            timeText.setText("0:00");
            progressBar.setProgress(0);
            handler.removeCallbacksAndMessages(null);
            countDownTimer.cancel();
            // MediaRecorder.stop can throw a RuntimeException when no valid data was recorded. The
            // catch lets releaseRecorder and the list update still run.
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            releaseRecorder();

            Toast.makeText(getActivity(), "Video captured!", Toast.LENGTH_LONG).show();
            isRecording = false;
            Uri fileUri = Uri.fromFile(outputFile);
            capturedUris.add(fileUri);
            // A new adapter is built over the same list each time, so the strip shows every
            // recording so far.
            thumbAdapter = new PropertyImageAdapter(getActivity(), capturedUris);
            thumbList.setAdapter(thumbAdapter);
        }
    }

    /**
     * reset then release frees the recorder. Nulling the field makes a repeated call a no-op.
     * camera.lock takes back the camera that onClick unlocked for the recorder, and it runs only
     * when a recorder existed.
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.camera_multiple_images, container, false);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView);
        cancelButton = rootView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        thumbList = (RecyclerView) rootView.findViewById(R.id.captured_images);
        doneButton = rootView.findViewById(R.id.done_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        thumbList.setLayoutManager(layoutManager);
        progressBar = rootView.findViewById(R.id.progressBarVideo);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Recordings from an earlier view of this fragment are dropped, so the four-video count
        // starts again from zero.
        capturedUris.clear();
        timeText = (TextView) rootView.findViewById(R.id.time_text);
        // The maximum is in milliseconds, so each 1,000 ms tick of timerTask moves the bar one
        // sixtieth of the way.
        progressBar.setMax(60000);
        progressBar.setProgress(0);
        timeText.setText("0:00");
        // Releases any camera left over from an earlier view. surfaceCreated opens a new one once
        // the surface exists.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        countDownTimer = new TimerCountdown(this, maxDurationMs, 1000);
        captureButton = (ImageButton) rootView.findViewById(R.id.take_picture);
        captureButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        doneButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        timeText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        return rootView;
    }

    /**
     * callbackListener must already hold a PropertyAvailabilityFragment when done is pressed.
     * Otherwise the cast or the uploadVideos call throws.
     */
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.done_btn:
                ((PropertyAvailabilityFragment) callbackListener).uploadVideos(capturedUris);
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.take_picture:
                // With fewer than four saved recordings, the same button toggles between start and
                // stop.
                if (capturedUris.size() < 4) {
                    if (isRecording) {
                        stopRecording();
                    } else {
                        mediaRecorder = new MediaRecorder();
                        // unlock must come before setCamera so the recorder can use the camera. It
                        // relies on surfaceCreated having opened the camera. releaseRecorder locks
                        // it again.
                        camera.unlock();
                        mediaRecorder.setCamera(camera);
                        mediaRecorder.setOrientationHint(90);
                        try {
                            // A failure to set the audio source is only logged, and setup
                            // continues.
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }


                        // MediaRecorder needs its sources set before setProfile, and setProfile
                        // before the output file and prepare. This block keeps that order.
                        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
                        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/AssetPlusVideo/");
                        if (!mediaStorageDir.exists()) {
                            // If the folder can't be made, the recorder is released (which relocks
                            // the camera) and break leaves the switch without recording.
                            if (!mediaStorageDir.mkdirs()) {
                                Log.wtf(TAG, "Failed to create storage directory: " + mediaStorageDir.getAbsolutePath());
                                Toast.makeText(getActivity(), "not record", Toast.LENGTH_SHORT);
                                outputFile = null;
                                releaseRecorder();
                                break;
                            } else {
                                // The quoted parts are literal, so the name is 'IMG_' plus the 14
                                // timestamp digits plus '.mp4'. Names are unique only to the
                                // second.
                                String timeStamp = new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.mp4'").format(new Date());
                                outputFile = new File(mediaStorageDir.getAbsolutePath(), timeStamp);
                            }

                        } else {
                            String timeStamp = new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.mp4'").format(new Date());
                            outputFile = new File(mediaStorageDir.getAbsolutePath(), timeStamp);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Ask the media scanner to pick up the output file
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            localIntent.setData(Uri.fromFile(outputFile));
                            getActivity().sendBroadcast(localIntent);


                        } else {
                            // Older platforms: trigger a rescan of the whole external storage
                            final Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                            getActivity().sendBroadcast(intent);
                        }
                        // The output path must be set before prepare.
                        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
                        // 1 * 60 * 10000 = 600,000 ms is well above the 60,000 ms UI limit, so
                        // timerTask normally ends the recording first.
                        mediaRecorder.setMaxDuration(1 * 60 * 10000); // Set max duration 600 sec.
                        mediaRecorder.setMaxFileSize(50000000); // Set max file size 50M
                        // The flag becomes true only when prepare returns normally. Both catch
                        // paths release the recorder, and the check below then leaves without
                        // starting.
                        boolean mPrepareRecord = false;
                        try {
                            mediaRecorder.prepare();
                            mPrepareRecord = true;
                        } catch (IllegalStateException e) {
                            releaseRecorder();
                        } catch (IOException e) {
                            releaseRecorder();
                            mPrepareRecord = false;
                        }

                        if (!mPrepareRecord) {
                            Log.e(TAG, "Fail in prepareMediaRecorder()!");
                            break;
                        }
                        // The timer, handler and isRecording flag are set only when prepare and
                        // start worked.
                        countDownTimer.start();
                        elapsedMs = 0;
                        try {
                            mediaRecorder.start();
                        } catch (Exception e) {
                            // If start throws, the countdown just started is cancelled and the
                            // recorder released. isRecording stays false.
                            countDownTimer.cancel();
                            releaseRecorder();
                            break;
                        }
                        // The field is replaced before posting, so the removeCallbacksAndMessages
                        // in stopRecording clears this handler's pending timerTask.
                        handler = new Handler();
                        handler.post(timerTask);
                        Toast.makeText(getActivity(), "Recording", Toast.LENGTH_SHORT).show();
                        isRecording = true;
                    }
                } else {
                    Toast.makeText(getActivity(), "You can upload only 5 Videos", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Camera.open() with no argument opens the first back-facing camera. The surface's own size is
     * requested first and then replaced by the size AppUtils picks from the supported list. Only
     * that final size is applied by setParameters. The capture button is enabled only after the
     * preview has started.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(surfaceView.getWidth(), surfaceView.getHeight());
            Camera.Size previewSize = AppUtils.getOptimalPreviewSize(params.getSupportedPreviewSizes(), surfaceView.getWidth(), surfaceView.getHeight());

            params.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(params);

            camera.setPreviewCallback(this);
            camera.startPreview();
            captureButton.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            camera.release();
            camera = null;
        }
    }

    /**
     * Preview frames are delivered here because of the setPreviewCallback call in surfaceCreated,
     * but they are ignored.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    /**
     * Recording is stopped first because the recorder uses the camera. Then the preview and frame
     * callback are cleared before the camera is released.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
