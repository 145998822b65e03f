/*
 * Shows featured builders in a RecyclerView as a logo and company name, reusing the agent/builder
 * row layout and its agent_image and agent_name views. Tapping a row plays a 200 ms pulse, and
 * only when it ends does BuilderPulseCallback look up the builder at the stored position and add
 * BuilderProfileFragment to the activity's container with a back-stack entry. The context must be
 * an AppCompatActivity.
 */
package app.home.adapters;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.AppUtils;
import app.ui.screens.BuilderProfileFragment;
import app.util.UiHelper;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.HomePageModels.FeaturedBuildersBean;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FeaturedBuildersAdapter extends RecyclerView.Adapter {


    public Context context;
    public ArrayList<FeaturedBuildersBean> builders;

    public FeaturedBuildersAdapter(Context context, ArrayList<FeaturedBuildersBean> builders) {
        this.context = context;
        this.builders = builders;
    }

    @Override
    public int getItemCount() {
        return builders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        View itemView = holder.itemView;

        // onCreateViewHolder only creates BuilderViewHolder, so every holder from this adapter is
        // filled here.
        if (holder instanceof BuilderViewHolder) {
            BuilderViewHolder builderViewHolder = (BuilderViewHolder) holder;

            // set the content of the view

            String imageUrl = builders.get(position).getBuilder_logo();
            AppUtils.getInstance().loadImage(imageUrl, imageUrl, builderViewHolder.image);
            builderViewHolder.nameText.setText(builders.get(position).getBuilder_company_name());

            // Each bind attaches a new listener holding this adapter and the bound position.
            builderViewHolder.itemView.setOnClickListener(new BuilderClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same row layout as the featured agents, so the view ids below have agent names.
        View view = LayoutInflater.from(context).inflate(R.layout.featured_agent_builder, parent, false);

        BuilderViewHolder builderViewHolder = new BuilderViewHolder(view);
        return builderViewHolder;
    }

    /**
     * Caches the logo and name views from the shared layout.
     */
    public class BuilderViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView nameText;

        public BuilderViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.agent_image);
            nameText = (TextView) itemView.findViewById(R.id.agent_name);
            RelativeLayout rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * Carries the adapter and the bound position through to the callback that runs after the
     * animation.
     */
    class BuilderClickListener implements View.OnClickListener{

        private final FeaturedBuildersAdapter adapter;
        private final int position;

        public BuilderClickListener(FeaturedBuildersAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The pulse plays on the tapped view, and navigation is deferred to its onEnd
            // callback.
            YoYo.with(Techniques.Pulse)
                    .duration(200)
                    .onEnd(new BuilderPulseCallback(this))
                    .playOn(view);
        }

        /**
         * Opens the builder profile once the pulse has ended.
         */
        private class BuilderPulseCallback implements YoYo.AnimatorCallback{

            private final BuilderClickListener listener;

            public BuilderPulseCallback(BuilderClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void call(Animator animator) {
                Fragment fragment = new BuilderProfileFragment();
                // String.valueOf turns the builder id into the string form the Bundle holds, so 12
                // becomes "12".
                String id = String.valueOf(adapter.builders.get(position).getBuilder_id());
                // Stored under "builder_id" for BuilderProfileFragment to read.
                Bundle bundle = UiHelper.createBundle("builder_id", id);
                FragmentTransaction transaction = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.container, fragment);
                // The arguments are set before commit, so they are in place when the transaction
                // runs and the fragment is attached.
                fragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

}
