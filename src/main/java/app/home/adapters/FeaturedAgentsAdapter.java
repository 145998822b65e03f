/*
 * Shows featured agents in a RecyclerView as a logo and company name. Tapping a row plays a 200 ms
 * pulse on it, and navigation waits until the animation ends. At that point AgentPulseCallback
 * reads the agent id from the list at the stored position and adds AgentProfileFragment2 to the
 * activity's container with a back-stack entry. The context must be an AppCompatActivity for the
 * cast used in navigation.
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
import app.ui.screens.AgentProfileFragment2;
import app.util.UiHelper;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.HomePageModels.FeaturedAgentsBean;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FeaturedAgentsAdapter extends RecyclerView.Adapter {


    public Context context;
    public ArrayList<FeaturedAgentsBean> agents;

    public FeaturedAgentsAdapter(Context context, ArrayList<FeaturedAgentsBean> agents) {
        this.context = context;
        this.agents = agents;
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        View itemView = holder.itemView;

        // onCreateViewHolder only creates AgentViewHolder, so this branch runs for every holder
        // this adapter makes.
        if (holder instanceof AgentViewHolder) {
            AgentViewHolder agentViewHolder = (AgentViewHolder) holder;

            // set the content of the view

            String imageUrl = agents.get(position).getAgent_logo_profile();
            AppUtils.getInstance().loadImage(imageUrl, imageUrl, agentViewHolder.image);

            agentViewHolder.nameText.setText(agents.get(position).getAgent_company_name());

            // A new listener is attached on each bind and carries this adapter and the bound
            // position.
            agentViewHolder.itemView.setOnClickListener(new AgentClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.featured_agent_builder, parent, false);

        AgentViewHolder agentViewHolder = new AgentViewHolder(view);
        return agentViewHolder;
    }

    public class AgentViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView nameText;

        public AgentViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.agent_image);
            nameText = (TextView) itemView.findViewById(R.id.agent_name);
            RelativeLayout rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any view Animation left on the item view when a recycled row is attached again.
        holder.itemView.clearAnimation();
    }

    /**
     * Holds the adapter and position so that the pulse callback can find the tapped agent after
     * the animation.
     */
    class AgentClickListener implements View.OnClickListener{

        private final FeaturedAgentsAdapter adapter;
        private final int position;

        public AgentClickListener(FeaturedAgentsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The pulse plays first, and the profile opens only in the onEnd callback.
            YoYo.with(Techniques.Pulse)
                    .duration(200)
                    .onEnd(new AgentPulseCallback(this))
                    .playOn(view);
        }

        /**
         * Runs the navigation once the pulse on the tapped view has finished.
         */
        private class AgentPulseCallback implements YoYo.AnimatorCallback{

            private final AgentClickListener listener;

            public AgentPulseCallback(AgentClickListener listener) {

                this.listener = listener;
            }

            @Override
            public void call(Animator animator) {
                // The id is read from the adapter's list when the animation ends, using the
                // position stored at bind time.
                String agentId = adapter.agents.get(position).getAgent_id();
                Fragment fragment = new AgentProfileFragment2();
                // The id is put in a Bundle under "agent_id" for AgentProfileFragment2 to read.
                Bundle bundle = UiHelper.createBundle("agent_id", agentId);

                FragmentTransaction transaction = ((AppCompatActivity) adapter.context).getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.container, fragment);
                transaction.addToBackStack(null);

                // The arguments are set before commit, so the fragment has them when the
                // transaction runs and the fragment is attached.
                fragment.setArguments(bundle);
                transaction.commit();
            }
        }
    }
}
