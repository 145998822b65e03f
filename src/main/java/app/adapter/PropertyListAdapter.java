/*
 * Shows the user's own properties in a RecyclerView, with one card per ManagePrpertyArrayBean.
 * Each card is bound with click handlers. Tapping the card pulses it and then adds a
 * PropertyDetailFragment. The user area adds a RequestAgentFragment, the edit area starts
 * AddPropertyActivity, the delete area opens DeleteClickListener's dialog, and the more icon shows
 * a details dialog. Deletion goes through deleteProperty, which queues a request with
 * ApiRequestHandler. The adapter is itself the RequestListener, so the server reply comes back to
 * onActionSelected.
 */
package app.adapter;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.AddPropertyActivity;
import com.android.assetplus.data_model.ManagePropertyWrapper.ManagePrpertyArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.PropertyDetailFragment;
import app.ui.screens.RequestAgentFragment;
import app.util.UiHelper;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties list is public and shared: ConfirmDeleteListener removes items from it directly
 * and then calls notifyDataSetChanged.
 */
public class PropertyListAdapter  extends RecyclerView.Adapter implements RequestListener{
    public Context context;
    public ArrayList<ManagePrpertyArrayBean> properties;
    /**
     * The callback is set to this adapter, so every request the adapter queues is answered in
     * onActionSelected.
     */
    public RequestListener callback;
    public ApiRequestHandler requester;
    public MethodsApiInterface apiInterface;

    /**
     * The context is used for inflating, fonts, dialogs and starting activities. The fragment
     * transactions cast it to AppCompatActivity, so it has to be one.
     */
    public PropertyListAdapter(Context context, ArrayList<ManagePrpertyArrayBean> properties) {
        this.context = context;
        this.properties = properties;
        this.callback = this;
        this.requester = new ApiRequestHandler();
        this.apiInterface = ApiClient.getDefaultService();
    }

    /**
     * The params carry the authtoken entry added through UiHelper, the session user id as "id" and
     * the property id as "prop_id". The "delete_prop" tag, with index 0, is how onActionSelected
     * recognises the reply.
     */
    public void deleteProperty(String id) {
        HashMap<String,String> params = new HashMap<>();
        UiHelper.putCachedValue(context, params, "authtoken");
        params.put("id", SessionManager.getInstance(context).getUserId());
        params.put("prop_id", id);
        requester.enqueueTextRequest(context, callback, apiInterface.DELETE_PROPERTY(params), "delete_prop", 0);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout_* attributes on the item's root view are
        // not applied.
        return new PropertyViewHolder(LayoutInflater.from(context).inflate(R.layout.property_repeat_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        View v = viewHolder.itemView;

    // Only PropertyViewHolder is ever created in onCreateViewHolder, so this check always passes
    // for holders from this adapter.
    if(viewHolder instanceof PropertyViewHolder) {
        PropertyViewHolder holder = (PropertyViewHolder) viewHolder;
        // The item is captured here for the card tap. The other handlers read properties.get(i)
        // when they are clicked, so they see the list as it is then.
        final ManagePrpertyArrayBean property = properties.get(i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.Pulse)
                    .duration(200)
                    .onEnd(new YoYo.AnimatorCallback(){
                        // Navigation waits until the 200 ms pulse ends.
                        @Override
                        public void call(Animator animator){
                            try {
                                Bundle args = new Bundle();
                                args.putString("property_id", property.getPropertyId());
                                PropertyDetailFragment propertyDetailFragment = new PropertyDetailFragment();
                                // The save button is hidden before the fragment is attached, so
                                // the detail screen opens from this list without it.
                                propertyDetailFragment.hideSaveButton = true;
                                FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                                ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                                // Using add rather than replace keeps the list fragment
                                // underneath. addToBackStack lets the back button remove the
                                // detail fragment again.
                                ft.add(R.id.container,propertyDetailFragment);
                                ft.addToBackStack(null);
                                propertyDetailFragment.setArguments(args);
                                ft.commit();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .playOn(view);
            }
        });

        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPropertyFragment(properties.get(i).getPropertyId());
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(context,AddPropertyActivity.class);
                // The "From" extra set to "Edit", together with property_id, is what
                // AddPropertyActivity receives to tell an edit apart from a new property.
                intent.putExtra("From","Edit");
                intent.putExtra("property_id",properties.get(i).getPropertyId());
                context.startActivity(intent);
                ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
            }
        });

        // The listener keeps position i. For example, deleting row 2 of 5 leaves 4 rows, and the
        // refresh that follows rebinds the rows now at 2 and 3 with new listeners.
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, i));

        holder.moreSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is given three fields: property-for, role and created-at.
                showMoreDetailDialog(properties.get(i).getPropertyFor(),
                        properties.get(i).getRole(),
                        properties.get(i).getCreatedAt());
            }
        });

        // The same image URL is passed as both of loadImage's first two arguments.
        AppUtils.getInstance().loadImage(properties.get(i).getImageurl(), properties.get(i).getImageurl(), holder.image);
        holder.propertyMethodText.setText(UiHelper.newBuilder("For ")
            .append(properties.get(i).getPropertyMethod()).toString());
        // Html.fromHtml renders the bold label, and the raw property id is appended after it.
        holder.propertyIdText.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Property id: </font></b>")
            .append(properties.get(i).getPropertyId()).toString()));
        holder.propertyTypeText.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Property Type: </font></b>")
            .append(properties.get(i).getPropertyType()).toString()));
        holder.statusText.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Status: </font></b>")
            .append(properties.get(i).getPropertyStatus()).toString()));
    }
    }

    /**
     * Adds a RequestAgentFragment on top of the container and puts it on the back stack, passing
     * the id under "property_id".
     */
    public void openPropertyFragment(String id) {
        Bundle args = new Bundle();
        Fragment newFragment = new RequestAgentFragment();
        FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, newFragment);
        args.putString("property_id", id);
        newFragment.setArguments(args);
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared list, so rows removed in ConfirmDeleteListener disappear
        // from the count at once.
        return properties.size();
    }

    /**
     * Being an inner class, it uses the adapter's context for the fonts. It looks up every view
     * once, when it is created, rather than on each bind.
     */
    public class PropertyViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView image;
        public TextView propertyMethodText;
        public TextView propertyIdText;
        public TextView propertyTypeText;
        public TextView statusText;
        public TextView editIconText;
        public TextView deleteIconText;
        public TextView userIconText;
        public TextView deleteIcon;
        public TextView editIcon;
        public TextView userIcon;
        public LinearLayout editLayout;
        public LinearLayout deleteLayout;
        public LinearLayout userLayout;
        public TextView moreSquare;


        public PropertyViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.home_image);
            propertyMethodText = (TextView)itemView.findViewById(R.id.propertyMethod);
            propertyIdText = (TextView)itemView.findViewById(R.id.property_id_text);
            propertyTypeText = (TextView)itemView.findViewById(R.id.property_type);
            statusText = (TextView)itemView.findViewById(R.id.status_text);
            editIconText = (TextView)itemView.findViewById(R.id.edit_icon_text);
            deleteIconText = (TextView)itemView.findViewById(R.id.delete_icon_text);
            userIconText = (TextView)itemView.findViewById(R.id.user_icon_text);
            editIcon = (TextView)itemView.findViewById(R.id.edit_icon);
            deleteIcon = (TextView)itemView.findViewById(R.id.delete_icon);
            userIcon = (TextView)itemView.findViewById(R.id.user_icon);
            moreSquare = itemView.findViewById(R.id.more_square);

            editLayout = (LinearLayout)itemView.findViewById(R.id.edit_lay);
            deleteLayout = (LinearLayout)itemView.findViewById(R.id.delete_lay);
            userLayout = (LinearLayout)itemView.findViewById(R.id.user_lay);

            // Labels use the Lato font. The icon TextViews below use the FontAwesome font so that
            // their text shows as glyphs.
            propertyMethodText.setTypeface(FontProvider.getInstance().getLato(context));
            propertyIdText.setTypeface(FontProvider.getInstance().getLato(context));
            propertyTypeText.setTypeface(FontProvider.getInstance().getLato(context));
            statusText.setTypeface(FontProvider.getInstance().getLato(context));
            propertyMethodText.setTypeface(FontProvider.getInstance().getLato(context));
            editIconText.setTypeface(FontProvider.getInstance().getLato(context));
            deleteIconText.setTypeface(FontProvider.getInstance().getLato(context));
            userIconText.setTypeface(FontProvider.getInstance().getLato(context));
            editIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            userIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            moreSquare.setTypeface(FontProvider.getInstance().getFontAwesome(context));
        }
    }

    /**
     * Builds a new dialog each time it is called. The dialog is cancelable, so back presses and
     * outside taps close it, and there is no button that dismisses it.
     */
    public void showMoreDetailDialog(String forText, String roleText, String createText) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.more_detail_property);
        dialog.setCancelable(true);

        // The first label is obtained through UiHelper.applyDialogBackgroundAndFind, while the
        // others use plain findViewById.
        TextView textFor = (TextView)UiHelper.applyDialogBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.prop_for);
        TextView textForProp = (TextView) dialog.findViewById(R.id.prop_for_text);
        TextView textForProp2 = (TextView) dialog.findViewById(R.id.your_role_text);
        TextView textForRole = (TextView) dialog.findViewById(R.id.role_name);
        TextView textForCreate = (TextView) dialog.findViewById(R.id.create_date_text);
        TextView textForDate = (TextView) dialog.findViewById(R.id.create_date);


        textFor.setTypeface(FontProvider.getInstance().getLato(context));
        textForProp.setTypeface(FontProvider.getInstance().getLato(context));
        textForProp2.setTypeface(FontProvider.getInstance().getLato(context));
        textForRole.setTypeface(FontProvider.getInstance().getLato(context));
        textForCreate.setTypeface(FontProvider.getInstance().getLato(context));
        textForDate.setTypeface(FontProvider.getInstance().getLato(context));

        // Only the three value views get text. The label views keep whatever text the layout gives
        // them.
        textForProp.setText(forText);
        textForRole.setText(roleText);
        textForDate.setText(createText);
        dialog.show();
    }

    @Override
    public void onActionSelected(String result, String requestTag, int index) {
        // Only the "delete_prop" reply is handled, and replies with any other tag are ignored.
        if(requestTag.equals("delete_prop")){
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                // A toast shows the server's "result" text only when status is 1. Other statuses
                // give no feedback, and the row has already been removed by this point. A reply
                // that is not valid JSON, or that lacks these keys, is only printed.
                if(status == 1){
                    AppUtils.showToast(jsonObject.getString("result"));
                }
            } catch (JSONException e ) {
                e.printStackTrace();
            }
        }
    }

}
