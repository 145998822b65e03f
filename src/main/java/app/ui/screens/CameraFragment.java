/*
 * Shows a live camera preview, lets the user take up to three photos, and reports the saved photos
 * to a listener when Done is pressed. surfaceCreated opens the camera and starts the preview, and
 * surfaceDestroyed releases it. Each press of the take button disables the button until
 * onPictureTaken runs. onPictureTaken rotates and scales the JPEG, saves it to the MediaStore, and
 * adds its file URI to capturedUris if it is at least 650x400. Done checks a minimum count for the
 * current type, passes capturedUris to listener, and pops the back stack.
 */
package app.ui.screens;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bsetec.assetplus.R;

import app.adapter.PropertyImageAdapter;
import app.addproperty.PropertyAvailabilityFragment;
import app.anim.model.ImageSelectionCallback;
import app.calendar.support.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Multiple image select implementation using camera
 */
@SuppressWarnings("deprecation")
    public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.ShutterCallback, Camera.PictureCallback {

        public SurfaceView surfaceView;
        /**
         * Holder of surfaceView; onCreateView registers this fragment on it, so surfaceCreated and
         * surfaceDestroyed arrive here.
         */
        public SurfaceHolder surfaceHolder;
        /**
         * Non-null only between a successful surfaceCreated and surfaceDestroyed; it is null when
         * opening or preview setup failed and after release.
         */
        public Camera camera;
        public ArrayList<Uri> capturedUris = new ArrayList<>();
        public RecyclerView capturedList;
        public PropertyImageAdapter adapter;
        /**
         * Selects the Done rule and is compared ignoring case. The empty default matches no
         * branch, so Done does nothing until type is set.
         */
        public String type = "";
        public TextView timeText, cancelButton,doneButton;
        public ImageButton takeButton;
        public ImageSelectionCallback listener;



        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public CameraFragment() {
        }






    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.camera_multiple_images, container, false);
        cancelButton = (TextView) v.findViewById(R.id.cancel_btn);
        timeText = (TextView) v.findViewById(R.id.time_text);
        timeText.setVisibility(View.GONE);
            surfaceView = (SurfaceView)v.findViewById(R.id.surfaceView);
            capturedList = (RecyclerView) v.findViewById(R.id.captured_images);
            doneButton = (TextView) v.findViewById(R.id.done_btn);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            capturedList.setLayoutManager(manager);
            surfaceHolder = surfaceView.getHolder();
            // With this registration the camera is opened only once the surface exists, in
            // surfaceCreated.
            surfaceHolder.addCallback(this);
            // Clears photos from an earlier view of this fragment instance, so the three-photo cap
            // counts only the current view.
            capturedUris.clear();
            takeButton = (ImageButton)v.findViewById(R.id.take_picture);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most three photos per session; a press at three shows a toast instead.
                if (capturedUris.size() < 3) {
                    if(takeButton.isEnabled())
                    {
                        // The button is disabled before takePicture and re-enabled in
                        // onPictureTaken, so a second press cannot start another capture while one
                        // is pending.
                        takeButton.setEnabled(false);
                        try {
                            // The shutter callback is this fragment, the raw callback is null, and
                            // the JPEG callback is this fragment, so onPictureTaken receives JPEG
                            // bytes. If camera is null or the call throws, the button is
                            // re-enabled in the catch.
                            camera.takePicture(CameraFragment.this, null, CameraFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            takeButton.setEnabled(true);
                        }
                    }
                }
                else
                {
                    AppUtils.showToast(R.string.msg_take_3_img);
                }

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // General needs three photos; every other listed type needs one.
                if(type.equalsIgnoreCase("general")){
                    if (capturedUris.size() >= 3){
                        // listener is called without a null check, so it must be set before Done;
                        // the screen then leaves the back stack.
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        // General also passes when PropertyAvailabilityFragment.generalUris
                        // already holds three or more. capturedUris is still what is sent, so it
                        // may hold fewer. Example: 2 captured and 3 stored passes.
                        if(PropertyAvailabilityFragment.generalUris.size()>=3){
                            listener.uploadImages(capturedUris,type);
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                        else
                        {
                            AppUtils.showToast(R.string.msg_select_3_img);
                        }
                    }
                }
                else if(type.equalsIgnoreCase("exterior")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("site")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("living")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("bedroom")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("bathroom")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("kitchen")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("floor")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("master")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("location")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("common")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("washroom")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
                else if(type.equalsIgnoreCase("other")){
                    if (capturedUris.size() >= 1){
                        listener.uploadImages(capturedUris,type);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    else{
                        AppUtils.showToast(R.string.msg_select_1_img);
                    }
                }
            }
        });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel never calls listener. Photos taken here have already been inserted
                    // into the MediaStore by onPictureTaken.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            return v;
        }

    public Uri getImagePath(Uri uriImage){
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
        Cursor mCursor = getActivity().getContentResolver().query(uriImage, projection, null, null, null);
        mCursor.moveToFirst();
        String imagePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
        Uri uri1 = Uri.parse(imagePath);
        int orientation = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
        mCursor.close();
       return uri1;
    }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
         // Re-enabled first, so the user can shoot again even if saving below fails.
         takeButton.setEnabled(true);
            try {
                if (Build.VERSION.SDK_INT >= 21){
                    Bitmap bitmap;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    // Decodes the JPEG sampled toward 750x750, then rotates it 90 degrees to match
                    // the portrait preview that surfaceCreated sets up.
                    bitmap = AppUtils.getInstance().decodeSampledBitmap(data, 750, 750);
                    Matrix m = new Matrix();
                    m.postRotate(90);
                    try{
                        // If rotating or scaling throws, the bitmap reached so far is kept and
                        // still saved.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),m, true);
                        bitmap=scaleBitmap(bitmap, 750, 750);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    Uri uri = Uri.parse("file://"+getImagePath(Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "", ""))));
                    // A photo smaller than 650x400 stays in the gallery but is not added to the
                    // list.
                    if(isLargeEnough(uri)){
                        capturedUris.add(uri);
                        // A new adapter over the same list is set after each add, so the strip
                        // shows the new thumbnail.
                        adapter = new PropertyImageAdapter(getActivity(), capturedUris);
                        capturedList.setAdapter(adapter);
                    }
                    // The preview stops after takePicture, so it is restarted here for the next
                    // shot.
                    this.camera.startPreview();
                }
                else{
                    Bitmap bitmap;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    // Runs the same decode, rotate, scale, save and size check as the branch for
                    // API 21 and above.
                    bitmap = AppUtils.getInstance().decodeSampledBitmap(data, 750, 750);
                    Matrix m = new Matrix();
                    m.postRotate(90);
                    try{
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),m, true);
                        bitmap=scaleBitmap(bitmap, 750, 750);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    Uri uri = Uri.parse("file://"+getImagePath(Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "", ""))));
                    if(isLargeEnough(uri)){
                        capturedUris.add(uri);
                        adapter = new PropertyImageAdapter(getActivity(), capturedUris);
                        capturedList.setAdapter(adapter);
                    }
                    this.camera.startPreview();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. It throws RuntimeException if the camera is in
            // use or unavailable; camera then stays null and the take button is left as it was.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the preview for a portrait screen; onPictureTaken rotates the saved photo by
            // the same 90 degrees.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(surfaceView.getWidth(), surfaceView.getHeight());
            Camera.Size selected = AppUtils.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), surfaceView.getWidth(), surfaceView.getHeight());
            // This replaces the raw view size set just above with the size that
            // AppUtils.getOptimalPreviewSize picks from the supported list, before setParameters
            // applies it.
            parameters.setPreviewSize(selected.width, selected.height);
            camera.setParameters(parameters);
            camera.startPreview();
            // The button is enabled only once the preview is running.
            takeButton.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On setup failure the camera is released at once, so it is not left held.
            camera.release();
            camera = null;
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // stop preview and release camera
        if(camera!=null)
        {
            // The preview is stopped before release. camera is then set to null, so this check
            // skips a second release.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

    }
    /**
     * Nothing is done at the shutter moment; the method exists because this fragment is passed as
     * the shutter callback.
     */
    @Override
    public void onShutter() {

    }

    /**
     * Checks that the saved image is at least 650 pixels wide and 400 pixels high*/
    public final boolean isLargeEnough(Uri uri){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image size, without allocating pixels. If the file cannot be decoded,
            // both sizes are -1 and the check fails.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(),options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // Example: 750x1000 passes, while 750x300 fails on height.
            return (imageHeight >= 400 && imageWidth >= 650);
        }

    /**
     * Method to scale the image*/
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Non-positive limits return the bitmap unchanged.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // A box wider than tall fixes the height at maxHeight; any other box, square included,
            // fixes the width at maxWidth. With the 750x750 box from onPictureTaken, a 600x800
            // bitmap (ratio 0.75) becomes 750x1000.
            if (ratioMax > 1) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
            return bitmap;
        } else {
            return bitmap;
        }
    }

}
