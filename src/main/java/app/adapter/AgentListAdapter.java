/*
 * Feeds a RecyclerView whose first position is a search header and whose other positions are agent
 * rows of one of two kinds, chosen by listType: "begining_agents" rows come from agents and
 * "search_agents" rows come from searchAgents. The header's state and city fields open dialogs.
 * Their nested adapters read and mark the static FindAgentFragment.stateBeans and cityBeans lists,
 * write the picked name back into the header and keep the picked ids in stateId and cityId.
 * Searching, clearing and picking a state all go through the presenter, cast to FindAgentFragment,
 * by calling runPendingRequest. Tapping an agent row plays a pulse and then opens that agent's
 * profile through pushFragment or replaceFragment.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.App;
import com.android.assetplus.data_model.AgentBeanInit;
import com.android.assetplus.data_model.search_agent_list;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util.UiHelper;
import app.anim.model.AgentClickListener;
import app.ui.screens.FindAgentFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import java.util.ArrayList;

public class AgentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Rows for the "begining_agents" type, read by adapter position; its size is the item count
     * for that type.
     */
    public ArrayList<AgentBeanInit> agents;
    /**
     * Rows for the "search_agents" type, read by adapter position; its size is the item count for
     * that type.
     */
    public ArrayList<search_agent_list> searchAgents;
    /**
     * listType picks the row layout, holder and count, and any other value gives a count of zero.
     * The four names prefill the header on every bind.
     */
    public String listType, agentName, stateName, cityName, companyName;
    /**
     * Ids of the state and city last checked in the dialogs. They start as empty strings and are
     * sent with every search, so a search made before any pick sends "". Unchecking a box leaves
     * the last id in place.
     */
    public String stateId = "", cityId = "";
    /**
     * Cast to FindAgentFragment wherever a request is made, so the object passed in must be that
     * fragment or the cast throws ClassCastException.
     */
    public AgentClickListener presenter;
    /**
     * Created by showCityDialog and dismissed from a tap in CityListAdapter, which reads this
     * field. The dialog must therefore be shown before any of its rows can be tapped.
     */
    public Dialog cityDialog;
    public Dialog stateDialog;
    /**
     * Header TextViews the dialogs write into. The header click listeners assign them just before
     * each dialog opens.
     */
    public TextView cityText;
    public TextView stateText;
    /**
     * Keeps the caller's lists by reference, so getItemCount and binding always read their current
     * contents.
     */
    public AgentListAdapter(Context context, ArrayList<AgentBeanInit> agents,
                            ArrayList<search_agent_list> searchAgents, String listType,
                            AgentClickListener presenter, String agentName, String stateName, String cityName,
                            String companyName) {
        this.context = context;
        this.agents = agents;
        this.searchAgents = searchAgents;
        this.listType = listType;
        this.presenter = presenter;
        this.agentName = agentName;
        this.stateName = stateName;
        this.cityName = cityName;
        this.companyName = companyName;
    }

    /**
     * Holds the header's inputs and applies the app fonts once at creation, so that binding only
     * sets text and listeners.
     */
    public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        public EditText agentNameInput, companyNameInput;
        public TextView searchButton, closeIcon, stateNameView, cityNameView;

        public SearchHeaderViewHolder(View v) {
            super(v);
            agentNameInput = (EditText) v.findViewById(R.id.agent_name);
            companyNameInput = (EditText) v.findViewById(R.id.company_name);
            searchButton = (TextView) v.findViewById(R.id.agentsearch_button);
            closeIcon = (TextView) v.findViewById(R.id.close_icon);
            stateNameView = (TextView) v.findViewById(R.id.state_name);
            cityNameView = (TextView) v.findViewById(R.id.city_name);
            closeIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            agentNameInput.setTypeface(FontProvider.getInstance().getLato(context));
            companyNameInput.setTypeface(FontProvider.getInstance().getLato(context));
            searchButton.setTypeface(FontProvider.getInstance().getLato(context));
            stateNameView.setTypeface(FontProvider.getInstance().getLato(context));
            cityNameView.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    /**
     * Row holder for "begining_agents". It looks up every view and sets fonts once, so that
     * binding only fills in data.
     */
    public class AgentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contactLayout;
        public SimpleDraweeView profileImage;
        public TextView promoterLabel, promoterNameView, phoneNumView, locationView, phoneIconView, requestSentView, contactTextView;
        public RatingBar ratingBar;
        public View phoneLayout;

        public AgentViewHolder(View v) {
            super(v);
            profileImage = (SimpleDraweeView) v.findViewById(R.id.user_profile);
            // A gray colour placeholder shows until the profile image is set.
            profileImage.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.color.gray_line));
            promoterLabel = (TextView) v.findViewById(R.id.promoter);
            phoneLayout = v.findViewById(R.id.phone_layout);
            promoterNameView = (TextView) v.findViewById(R.id.promoter_name);
            phoneNumView = (TextView) v.findViewById(R.id.phone_num);
            locationView = (TextView) v.findViewById(R.id.location_name);
            contactLayout = (LinearLayout) v.findViewById(R.id.contact_layout);
            phoneIconView = (TextView) v.findViewById(R.id.phone_icon);
            RelativeLayout profileLayout = (RelativeLayout) v.findViewById(R.id.agent_pro_layout);
            promoterLabel.setTypeface(FontProvider.getInstance().getLato(context));
            promoterNameView.setTypeface(FontProvider.getInstance().getLato(context));
            phoneNumView.setTypeface(FontProvider.getInstance().getLato(context));
            locationView.setTypeface(FontProvider.getInstance().getLato(context));
            phoneIconView.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            ratingBar = (RatingBar) v.findViewById(R.id.review_rate);
            requestSentView = (TextView) v.findViewById(R.id.request_sent);
            contactTextView = (TextView) v.findViewById(R.id.contact_text);
            requestSentView.setTypeface(FontProvider.getInstance().getLato(context));
            contactTextView.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    /**
     * Row holder for "search_agents". Only profileLayout, not the whole row, gets a tap listener
     * during binding.
     */
    public class AgentSearchViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView profileImage;
        public TextView nameView, promoterView, mobileView, cityStateView;
        public RelativeLayout profileLayout;

        public AgentSearchViewHolder(View v) {
            super(v);
            profileImage = (SimpleDraweeView) v.findViewById(R.id.agent_profile);
            nameView = (TextView) v.findViewById(R.id.agent_name);
            promoterView = (TextView) v.findViewById(R.id.promoter_name);
            mobileView = (TextView) v.findViewById(R.id.mobile_num);
            cityStateView = (TextView) v.findViewById(R.id.city_state);
            profileLayout = (RelativeLayout) v.findViewById(R.id.agent_pro_layout);
            nameView.setTypeface(FontProvider.getInstance().getLato(context));
            promoterView.setTypeface(FontProvider.getInstance().getLato(context));
            mobileView.setTypeface(FontProvider.getInstance().getLato(context));
            cityStateView.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    /**
     * Lists states from the static FindAgentFragment.stateBeans inside the state dialog. A status
     * of "1" marks the chosen state.
     */
    public class StateListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return FindAgentFragment.stateBeans.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StateCheckViewHolder) {
                StateCheckViewHolder holdr = (StateCheckViewHolder) holder;
                holdr.checkBox.setText(FindAgentFragment.stateBeans.get(position).getName());
                // The box is set in both branches because holders are recycled and could keep an
                // earlier row's check.
                if (FindAgentFragment.stateBeans.get(position).getStatus().equals("1")) {
                    holdr.checkBox.setChecked(true);
                } else {
                    holdr.checkBox.setChecked(false);
                }
                // position is captured at bind time, so a tap acts on the bean that was at that
                // index when the row was bound.
                holdr.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The CheckBox has already toggled when onClick runs, so isChecked gives
                        // the new state. For example, with the first state marked, tapping the
                        // third sets every status to "0" and the third to "1". It then stores the
                        // third state's id in stateId and asks for its cities through
                        // runPendingRequest("city", stateId, 0, ...).
                        if (holdr.checkBox.isChecked()) {
                            for (int i = 0; i < FindAgentFragment.stateBeans.size(); i++) {
                                FindAgentFragment.stateBeans.get(i).setStatus("0");
                            }
                            FindAgentFragment.stateBeans.get(position).setStatus("1");
                            stateId = FindAgentFragment.stateBeans.get(position).getId();
                            holdr.checkBox.setChecked(true);
                            ((FindAgentFragment) presenter).runPendingRequest("city", stateId, 0, "",
                                    "", "", "", "");
                        } else {
                            // Unchecking only clears this bean's status. stateId keeps the last
                            // checked id.
                            FindAgentFragment.stateBeans.get(position).setStatus("0");
                            holdr.checkBox.setChecked(false);
                        }
                        // Runs on both check and uncheck, so the header shows the tapped state's
                        // name even after an uncheck, and every tap closes the dialog.
                        stateText.setText(holdr.checkBox.getText().toString());
                        stateDialog.dismiss();
                    }
                });
            }
        }

        public class StateCheckViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public StateCheckViewHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.city_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // With a null parent, layout params on the row's root element are not applied.
            return new StateCheckViewHolder(LayoutInflater.from(context).inflate(R.layout.city_state_holder, null));
        }
    }

    /**
     * Same pattern as StateListAdapter, over FindAgentFragment.cityBeans. Checking a city stores
     * cityId but sends no request.
     */
    public class CityListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return FindAgentFragment.cityBeans.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CityCheckViewHolder) {
                CityCheckViewHolder holdr = (CityCheckViewHolder) holder;
                holdr.checkBox.setText(FindAgentFragment.cityBeans.get(position).getName());
                if (FindAgentFragment.cityBeans.get(position).getStatus().equals("1")) {
                    holdr.checkBox.setChecked(true);
                } else {
                    holdr.checkBox.setChecked(false);
                }
                holdr.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holdr.checkBox.isChecked()) {
                            for (int i = 0; i < FindAgentFragment.cityBeans.size(); i++) {
                                FindAgentFragment.cityBeans.get(i).setStatus("0");
                            }
                            FindAgentFragment.cityBeans.get(position).setStatus("1");
                            cityId = FindAgentFragment.cityBeans.get(position).getId();
                            holdr.checkBox.setChecked(true);
                        } else {
                            FindAgentFragment.cityBeans.get(position).setStatus("0");
                            holdr.checkBox.setChecked(false);
                        }
                        // The header gets the tapped city's name in both branches, even when the
                        // box was just unchecked.
                        cityText.setText(FindAgentFragment.cityBeans.get(position).getName());
                        cityDialog.dismiss();
                    }
                });
            }
        }

        public class CityCheckViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public CityCheckViewHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.city_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(context));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new CityCheckViewHolder(LayoutInflater.from(context).inflate(R.layout.city_state_holder, null));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0) and every other position is type 1, whose
        // holder depends on listType. Rows read their list at the same index as their position, so
        // list entries are shown from index 1 onward.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        View v;
        // For type 1, listType decides both the layout and the holder. Only the two known list
        // types produce a row holder.
        if (type == 0) {
            v = UiHelper.inflateLayout(viewGroup, R.layout.list_header, viewGroup, false);
            holder = new SearchHeaderViewHolder(v);
        } else if (type == 1) {
            if (listType.equalsIgnoreCase("begining_agents")) {
                v = UiHelper.inflateLayout(viewGroup, R.layout.request_agent_repeat_item, viewGroup, false);
                holder = new AgentViewHolder(v);
            } else if (listType.equalsIgnoreCase("search_agents")) {
                v = UiHelper.inflateLayout(viewGroup,R.layout.find_agent_repeat_item, viewGroup, false);
                holder = new AgentSearchViewHolder(v);
            } else {
                return null;
            }
        } else {
            return null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;


        // The header's fields are refilled from the stored names on every bind. Text typed into a
        // header that scrolls off and is rebound is replaced.
        if (holder instanceof SearchHeaderViewHolder) {
            final SearchHeaderViewHolder header = (SearchHeaderViewHolder) holder;

            header.agentNameInput.setText(agentName);
            header.stateNameView.setText(stateName);
            header.cityNameView.setText(cityName);
            header.companyNameInput.setText(companyName);

            // A search needs at least one of the four fields to be non-empty, otherwise a toast is
            // shown. For example, typing only a company hides the keyboard and sends
            // "search_agents" with empty name, state and city text, plus the current stateId and
            // cityId.
            header.searchButton.setOnClickListener(v -> {
                if (UiHelper.isEditTextEmpty(header.agentNameInput)
                        && UiHelper.isEditTextEmpty(header.companyNameInput)
                        && UiHelper.isTextEmpty(header.stateNameView)
                        && UiHelper.isTextEmpty(header.cityNameView)) {
                    AppUtils.showToast(R.string.msg_search_words);
                } else {
                  AppUtils.hideKeyboard(header.itemView);
                    ((FindAgentFragment) presenter).runPendingRequest("search_agents", header.agentNameInput.getText().toString(),
                            1, header.stateNameView.getText().toString(),
                            header.cityNameView.getText().toString(),
                            header.companyNameInput.getText().toString(),
                            stateId, cityId);
                }
            });

            // Closing asks for the starting list with every filter empty.
            header.closeIcon.setOnClickListener(v -> {
                ((FindAgentFragment) presenter).runPendingRequest("begining_agents", "", 1, "",
                        "", "", "", "");
            });

            // The close icon shows only on search results. Any other listType leaves its
            // visibility unchanged.
            if (listType.equalsIgnoreCase("begining_agents")) {
                header.closeIcon.setVisibility(View.GONE);
            } else if (listType.equalsIgnoreCase("search_agents")) {
                header.closeIcon.setVisibility(View.VISIBLE);
            }

            // stateText is set before the dialog opens, so StateListAdapter writes into this
            // header.
            header.stateNameView.setOnClickListener(v -> {
                stateText = header.stateNameView;
                showStateDialog();
            });

            header.cityNameView.setOnClickListener(v -> {
                // The city dialog opens only when state text is present and
                // FindAgentFragment.cityBeans holds at least one city; each failed check shows its
                // own toast.
                if (UiHelper.isTextEmpty(header.stateNameView)) {
                    AppUtils.showToast(R.string.msg_select_state);
                } else {
                    cityText = header.cityNameView;
                    if (FindAgentFragment.cityBeans.size() == 0) {
                        AppUtils.showToast(R.string.str_no_city_found);
                    } else {
                        showCityDialog();
                    }
                }
            });

        } else if (holder instanceof AgentViewHolder) {
            // listType is checked again, so this holder kind fills in data only when the list is
            // of the starting type.
            if (listType.equalsIgnoreCase("begining_agents")) {
                final AgentViewHolder agent = (AgentViewHolder) holder;

                // The phone block is shown only when App reports phone numbers as visible.
                agent.phoneLayout.setVisibility(App.getInstance().isPhoneVisible()?View.VISIBLE:View.GONE);
                agent.promoterLabel.setText(agents.get(position).getFullname());
                agent.promoterNameView.setText(agents.get(position).getCompanyName());
                agent.phoneNumView.setText(agents.get(position).getPhone());

                // For example, an address of "Chennai" is shown as "In Chennai".
                agent.locationView.setText(UiHelper.newBuilder("In ")
                        .append(agents.get(position).getAddress())
                        .toString());
                AppUtils.getInstance().loadImage(agents.get(position).getImageUrl(),
                        agents.get(position).getImageUrl(), agent.profileImage);
                // The listener stores this adapter and position, and the agent id is read from
                // agents when the row is tapped.
                agent.itemView.setOnClickListener(new AgentProfileClickListener(this, position));

                float rating = agents.get(position).getRatingCount();
                agent.ratingBar.setRating(rating);
                // The contact area is always hidden on these rows.
                agent.contactLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof AgentSearchViewHolder) {
            if (listType.equalsIgnoreCase("search_agents")) {
                AgentSearchViewHolder agent = (AgentSearchViewHolder) holder;
                agent.nameView.setText(searchAgents.get(position).getFullname());
                agent.promoterView.setText(searchAgents.get(position).getCompany_name());
                agent.mobileView.setText(searchAgents.get(position).getPhone());
                agent.mobileView.setVisibility(App.getInstance().isPhoneVisible()?View.VISIBLE:View.GONE);
                // The city and state line shows only when neither value is the literal text
                // "null". For example, "Pune" and "Maharashtra" give "In Pune,Maharashtra", with
                // no space after the comma.
                if (!searchAgents.get(position).getCity().equalsIgnoreCase("null")
                        && !searchAgents.get(position).getState().equalsIgnoreCase("null")) {
                    agent.cityStateView.setVisibility(View.VISIBLE);
                    agent.cityStateView.setText(UiHelper.newBuilder("In ")
                            .append(searchAgents.get(position).getCity())
                            .append(",")
                            .append(searchAgents.get(position).getState()).toString());
                } else {
                    // The row is hidden here and shown again in the branch above, so a recycled
                    // row that hid it does not stay hidden.
                    agent.cityStateView.setVisibility(View.GONE);
                }
                // Only the profile area opens the agent. The id comes from searchAgents at tap
                // time and the profile opens through replaceFragment.
                agent.profileLayout.setOnClickListener(new AgentSearchClickListener(this, position));
                AppUtils.getInstance().loadImage(searchAgents.get(position).getAvatar(),
                        searchAgents.get(position).getAvatar(), agent.profileImage);
            }
        }
    }


    /**
     * Builds a new titleless dialog on each call, with a transparent window background so only the
     * layout's own drawing shows. It lists cityBeans and is kept in cityDialog so CityListAdapter
     * can dismiss it. context must be an Activity for the cast.
     */
    public void showCityDialog() {
        cityDialog = new Dialog(context);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.city_state_lay);
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RecyclerView stateRecycler = (RecyclerView) cityDialog.findViewById(R.id.city_state_list);
        stateRecycler.setLayoutManager(new LinearLayoutManager(context));
        stateRecycler.setAdapter(new CityListAdapter());
        cityDialog.show();
    }

    /**
     * Same steps as showCityDialog, but lists stateBeans and keeps the dialog in stateDialog for
     * StateListAdapter to dismiss.
     */
    public final void showStateDialog() {
        stateDialog = new Dialog(context);
        stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stateDialog.setContentView(R.layout.city_state_lay);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        UiHelper.setWindowBackgroundColor(Color.TRANSPARENT,stateDialog.getWindow());
        RecyclerView stateRecycler = (RecyclerView) stateDialog.findViewById(R.id.city_state_list);
        stateRecycler.setLayoutManager(new LinearLayoutManager(context));

        stateRecycler.setAdapter(new StateListAdapter());
        stateDialog.show();
    }

    @Override
    public int getItemCount() {
        // The count follows listType. Any other type gives zero items, so not even the header is
        // shown.
        if (listType.equalsIgnoreCase("begining_agents")) {
            return agents.size();
        } else {
            return listType.equalsIgnoreCase("search_agents") ? searchAgents.size() : 0;
        }
    }

    /**
     * Wraps agentId in a Bundle under "agent_id" and adds the fragment on top of R.id.container
     * with slide animations. It also records the transaction on the back stack, so Back removes
     * the fragment. context must be an AppCompatActivity.
     */
    public final void pushFragment(Fragment fragmentName, String agentId) {
        Bundle agents = UiHelper.createBundle("agent_id", agentId);
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentName.setArguments(agents);
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragmentName);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Runs the same transaction as pushFragment: it bundles "agent_id", adds the fragment over
     * R.id.container and records it on the back stack.
     */
    public final void replaceFragment(Fragment fragmentName, String agentId) {
        Bundle agents = UiHelper.createBundle("agent_id", agentId);
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentName.setArguments(agents);
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragmentName);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
