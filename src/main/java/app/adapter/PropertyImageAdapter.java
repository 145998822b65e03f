/*
 * Shows a list of image Uris in camera_image_repeat_item rows, each with a delete icon. Tapping
 * the icon removes the Uri. When a parallel list of ImageFileNameBean was supplied, it also sends
 * a delete request for the server image at the same index, drops that bean, and removes the first
 * name match from PropertyAvailabilityFragment.allImageBeans. Only the three-argument constructor
 * sets the callback, request handler and API service. The two-argument one sets imageFileNames to
 * null, so the server branch is skipped. The whole list is then refreshed.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.AddProperty.ImageFileNameBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.addproperty.PropertyAvailabilityFragment;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PropertyImageAdapter extends RecyclerView.Adapter implements RequestListener {
    private Context context;
    private ArrayList<Uri> imageUris;
    RequestListener callback;
    private ApiRequestHandler requestManager;
    /**
     * Parallel to imageUris: index i of both lists must describe the same image, because deletion
     * removes the same position from each.
     */
    private ArrayList<ImageFileNameBean> imageFileNames;
    private MethodsApiInterface apiService;

    /**
     * Local-only constructor: no request handler or API service is created, so deletions only edit
     * the Uri list.
     */
    public PropertyImageAdapter(Context context, ArrayList<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
        this.imageFileNames = null;
    }

    @Override
    public void onActionSelected(String res, String method, int request_id) {
        // the response of an image deletion is not evaluated
        method.equals("Delete_image");
    }

    @Override
    public int getItemCount() {
        return imageUris.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        View v = holder.itemView;
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder myholder = (ImageViewHolder) holder;

            // Loads the Uri at this position into the row's drawee view.
            AppUtils.getInstance().loadImage(this.imageUris.get(position), myholder.image);

            // The click listener captures the position from this bind. notifyDataSetChanged at the
            // end rebinds every row, so the remaining rows get listeners with their new positions.
            myholder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Uri is removed outside the try, so the row disappears even if the
                    // server-side steps throw.
                    imageUris.remove(position);
                    try {
                        if (imageFileNames != null) {
                            // The request reads the name and type at this position before the bean
                            // is removed, because the removal would shift later entries.
                            deleteImage(imageFileNames.get(position).getImage_name(), imageFileNames.get(position).getImage_type());
                            ImageFileNameBean bean = imageFileNames.remove(position);
                            /** delete from all images list **/
                            int found_position = -1;
                            // Linear scan for the first bean whose name matches
                            // case-insensitively. found_position stays -1 when none matches, so
                            // nothing is removed.
                            for (int i = 0; i < PropertyAvailabilityFragment.allImageBeans.size(); i++) {
                                if (PropertyAvailabilityFragment.allImageBeans.get(i).getImage_name().equalsIgnoreCase(bean.getImage_name())) {
                                    found_position = i;
                                    break;
                                }
                            }
                            if (found_position >= 0) {
                                PropertyAvailabilityFragment.allImageBeans.remove(found_position);
                                Log.e("test", "deleted: " + bean.getImage_name() + "  found position: " + found_position);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception, such as an index error when the two lists differ in
                        // length, is printed and the list is still refreshed below.
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.camera_image_repeat_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;

    }

    /**
     * The body carries the "authtoken" entry through UiHelper, the session user id under "userid",
     * the image name under "id", and the image type. The request is tagged "Delete_image" with id
     * 0.
     */
    public void deleteImage(String id, String imageType) {
        // Hides any current loader; none is shown for this request.
        AppUtils.getInstance().hideLoader();
        final HashMap<String, String> body = new HashMap<>();
        UiHelper.putCachedValue(context, body, "authtoken");
        body.put("userid", SessionManager.getInstance(context).getUserId());
        body.put("id", id);
        body.put("image_type", imageType);
        // The logged copy drops "authtoken", so the token never reaches the log, while the body
        // sent keeps it.
        HashMap<String, String> loggedParams = new HashMap<>(body);
        loggedParams.remove("authtoken");
        Log.e("params", loggedParams.toString());
        requestManager.enqueueTextRequest(context, callback, apiService.DELETE_PROPERTY_IMAGE(body), "Delete_image", 0);
    }


    /**
     * Inner class, so it can use the adapter's context to set the FontAwesome typeface on the
     * delete icon.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView deleteIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.media_image);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
        }
    }

    /**
     * Full constructor: wires this adapter as its own callback and creates the request handler and
     * API service, which deleteImage needs.
     */
    public PropertyImageAdapter(Context context, ArrayList<Uri> imageUris, ArrayList<ImageFileNameBean> imageFileNames) {
        this.context = context;
        this.imageUris = imageUris;
        this.imageFileNames = imageFileNames;
        this.callback = this;
        requestManager = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }
}
