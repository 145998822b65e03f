/*
 * Builds a two-column grid of media from the device's MediaStore, showing videos when mtype is
 * "videos" and images otherwise, and returns the chosen URIs to a PropertyAvailabilityFragment.
 * mtype, msource, listener, video_listener and addPropertyCallback are all read during
 * onCreateView, so the caller must set them before the view is created. Images are filtered by
 * extension and by decoded size before entering fileaArrayList, while every video row is kept. The
 * Done button passes the shared selectedIds list to the listener's upload method and pops this
 * screen off the back stack.
 */
package app.ui.screens;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.AddProperty.ExternalMediaFileBean;
import com.bsetec.assetplus.R;

import app.addproperty.PropertyAvailabilityFragment;
import app.adapter.ExternalMediaAdapter;
import app.anim.model.AddPropertyCallback;
import app.anim.model.ImageSelectionCallback;
import app.anim.model.Sentinel;
import app.calendar.support.FontProvider;

import java.io.File;
import java.util.ArrayList;

public class MediaPickerFragment extends BaseFragment implements View.OnClickListener
{
    public ArrayList<ExternalMediaFileBean> fileaArrayList = new ArrayList<>();

    public Sentinel video_listener;

    public ExternalMediaAdapter mAdapter;

    public RecyclerView medialist;

    public View v_main;

    public TextView done_btn,title,navigation_icon;

    public String msource = "" ;

    public String mtype="";

    public ImageSelectionCallback listener;

    public AddPropertyCallback addPropertyCallback;

    /**
     * This list is static, so every instance shares it and it is reachable without a reference to
     * this fragment. It is cleared in onCreateView so picks from an earlier visit do not carry
     * over.
     */
    public static ArrayList<Uri> selectedIds = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v_main = inflater.inflate(R.layout.external_file_media,null);

        done_btn = (TextView)v_main.findViewById(R.id.done_btn);

        medialist = (RecyclerView)v_main.findViewById(R.id.medias_list);

        title = (TextView) v_main.findViewById(R.id.media_title);

        // Whether the image listener is set decides the title, independently of mtype.
        title.setText(listener!=null?R.string.str_images:R.string.str_videos);

        navigation_icon = (TextView)v_main.findViewById(R.id.navigation_icon);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        medialist.setLayoutManager(mLayoutManager);

        selectedIds.clear();

        done_btn.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        title.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        navigation_icon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        navigation_icon.setOnClickListener(new BackStackClickListener(this));

        done_btn.setOnClickListener(this);

        if(mtype.equals("videos"))
        {
            String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.RESOLUTION};

            Cursor videocursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, MediaStore.Video.Media._ID);

            while (videocursor.moveToNext())
            {
                String path = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));

                Uri fileuri = Uri.parse("file://" + Uri.parse(path));

                int resolutionType = videocursor.getInt(videocursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                fileaArrayList.add(new ExternalMediaFileBean(fileuri,0));


            }

            mAdapter = new ExternalMediaAdapter(getActivity(), fileaArrayList, "normal");

            medialist.setAdapter(mAdapter);

            videocursor.close();
        }

        else
        {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};

            Cursor imagecursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID + "");

            while (imagecursor.moveToNext())
            {
                String path = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));

                Uri fileuri = Uri.parse(path);

                // Skips any path containing .png. The check is case-sensitive, so a .PNG file is
                // not skipped here.
                if (!fileuri.toString().contains(".png"))
                {
                    Uri uri = Uri.parse("file://" + fileuri);

                    // Read only the image bounds to filter out small images
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only width and height are read, without allocating pixels. A file that
                    // cannot be decoded leaves both at -1 and so fails the size check.
                    options.inJustDecodeBounds = true;
                    File file = new File(uri.getPath());

                    BitmapFactory.decodeFile(file.getAbsolutePath(),options);
                    int height = options.outHeight;
                    int width = options.outWidth;

                    // Keeps images at least 650 wide and 400 tall. For example, 1280x720 passes,
                    // while 600x800 fails on width.
                    boolean img_size_check = height >= 400 && width >= 650;

                    if (img_size_check)
                    {
                        fileaArrayList.add(new ExternalMediaFileBean(uri, 0));
                    }
                }
            }

            imagecursor.close();

            // This match ignores case, unlike the "videos" check, and only this mode gives the
            // adapter the AddPropertyCallback.
            if(mtype.equalsIgnoreCase("add_property"))
            {
                mAdapter = new ExternalMediaAdapter(getActivity(), fileaArrayList, "add_property",addPropertyCallback);
                medialist.setAdapter(mAdapter);
            }

            else
            {
                mAdapter = new ExternalMediaAdapter(getActivity(), fileaArrayList, "normal");
                medialist.setAdapter(mAdapter);
            }
        }

        return v_main;

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.done_btn:

                // Both branches cast the stored callback to PropertyAvailabilityFragment, so the
                // supplied callback must be that fragment or the cast throws ClassCastException.
                if(mtype.equals("videos"))
                {
                    ((PropertyAvailabilityFragment)video_listener).uploadVideos(selectedIds);

                    // Popping the back stack returns to the screen that opened the picker once the
                    // URIs are handed over.
                    getActivity().getSupportFragmentManager().popBackStack();
                }

                else
                {
                    ((PropertyAvailabilityFragment)listener).uploadImages(selectedIds,msource);

                    getActivity().getSupportFragmentManager().popBackStack();
                }

                break;
        }
    }
}
