/*
 * Shows external media thumbnails, each with a checkbox, in one of two modes chosen by screenType.
 * In add_property mode a tap hands the item's URI to the AddPropertyFragment held as
 * selectionListener and pops the back stack. In any other mode a tap toggles the item's
 * is_selecteed flag and adds or removes its URI in MediaPickerFragment's static selectedIds. Every
 * tap ends with a full refresh, so each checkbox is redrawn from its bean's flag.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.AddProperty.ExternalMediaFileBean;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.addproperty.AddPropertyFragment;
import app.anim.model.AddPropertyCallback;
import app.calendar.support.AppUtils;
import app.ui.screens.MediaPickerFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class ExternalMediaAdapter extends RecyclerView.Adapter {
    ArrayList<ExternalMediaFileBean> mediaFiles;
    Context context;
    String screenType;
    AddPropertyCallback selectionListener;
    /**
     * Leaves selectionListener null, so this constructor only suits screen types other than
     * add_property.
     */
    public ExternalMediaAdapter(Context context, ArrayList<ExternalMediaFileBean> medialFiles, String screenType) {
        this.context = context;
        this.mediaFiles = medialFiles;
        this.screenType = screenType;
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MediaViewHolder) {
            final MediaViewHolder viewHolder = (MediaViewHolder) holder;
            AppUtils.getInstance().loadImage((mediaFiles.get(position).getMedia_uri()), viewHolder.mediaImage);

            // The checkbox is set from the bean on every bind because holders are recycled. A flag
            // of 1 checks it and any other value clears it.
            if(mediaFiles.get(position).getIs_selecteed() == 1){
                viewHolder.selectCheckBox.setChecked(true);
            }
            else{
                viewHolder.selectCheckBox.setChecked(false);
            }

            viewHolder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                // In add_property mode, selectionListener must be an AddPropertyFragment, since
                // the handler casts it to that type.
                @Override
                public void onClick(View v) {

                    // Screen type is add property
                    if (screenType.equalsIgnoreCase("add_property")) {
                        // Call callback and return data to Add property fragment
                        ((AddPropertyFragment) selectionListener).uploadBannerFromUri(mediaFiles.get(position).getMedia_uri());
                        ((AppCompatActivity) context).getSupportFragmentManager().popBackStack();
                    }
                    else{


                        // The CheckBox has already toggled itself when onClick runs, so unchecked
                        // here means the user just cleared it.
                        if (!viewHolder.selectCheckBox.isChecked()) {

                            boolean isExists = false;
                            Uri strMediaUri = mediaFiles.get(position).getMedia_uri();
                            // Scans the whole list for an entry with an equal URI. The item is
                            // cleared and its URI dropped from selectedIds only if such an entry
                            // is found.
                            Iterator<ExternalMediaFileBean> localListIterator = mediaFiles.iterator();
                            while (localListIterator.hasNext())
                                if (localListIterator.next().getMedia_uri().equals(strMediaUri)) {
                                    isExists = true;
                                    break;
                                }
                            if (isExists) {
                                mediaFiles.get(position).setIs_selecteed(0);
                                MediaPickerFragment.selectedIds.remove(mediaFiles.get(position).getMedia_uri());
                            }
                        } else {
                            // Checking sets the flag to 1 so that the next bind keeps the box
                            // checked, and records the URI in the shared selectedIds.
                            mediaFiles.get(position).setIs_selecteed(1);
                            MediaPickerFragment.selectedIds.add(mediaFiles.get(position).getMedia_uri());
                        }
                    }

                    // This refresh also runs in add_property mode, after the back stack has been
                    // popped.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so it takes the
        // RecyclerView's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.external_media_repeat_item, parent, false);
        MediaViewHolder viewHolder = new MediaViewHolder(itemView);
        return viewHolder;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mediaImage;
        CheckBox selectCheckBox;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaImage = (SimpleDraweeView) itemView.findViewById(R.id.media_image);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.media_select);
        }
    }

    /**
     * constructor with 4 params
     */
    public ExternalMediaAdapter(Context context, ArrayList<ExternalMediaFileBean> mediaFiles,
                                String screenType, AddPropertyCallback listener) {
        this.context = context;
        this.mediaFiles = mediaFiles;
        this.screenType = screenType;
        // Only this constructor sets selectionListener, which the add_property branch casts to
        // AddPropertyFragment.
        this.selectionListener = listener;
    }
}
