/*
 * Shows a list of agents for one property as RecyclerView rows and sends two kinds of server
 * request from them: a request to an agent and a contact form. Each row binds the agent bean at
 * its position, opens that agent's profile on tap, and wires up its two buttons. Both requests go
 * through the shared ApiRequestHandler with this adapter as the listener, so replies come back to
 * onActionSelected tagged by a mode string. The agent list is shared with the caller, and
 * property_id is sent with every request. The contact dialog is kept in a field so the reply can
 * close it.
 */
package app.adapter;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.RequestAgentBean.RequestAgentArrayBean;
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
import app.ui.screens.AgentProfileFragment2;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentListAdapter2 extends RecyclerView.Adapter implements RequestListener{

    public Context context;
    /**
     * Held by reference, so rows show whatever the caller adds to this list; addAgents depends on
     * that.
     */
    public ArrayList<RequestAgentArrayBean> agents;
    public ApiRequestHandler requester;
    public RequestListener callback;
    public MethodsApiInterface apiService;
    /**
     * Holds the most recent contact dialog. Each tap on a row's contact button replaces it, and
     * the get_ContactAgent reply dismisses whichever dialog is held at that time.
     */
    public Dialog dialog;
    /**
     * Sent as property_id with both the contact request and the agent request.
     */
    public String property_id;


    public AgentListAdapter2(Context con, ArrayList<RequestAgentArrayBean> agents,String propid) {
        this.context = con;
        this.agents = agents;
        requester = new ApiRequestHandler();
        // The adapter is its own RequestListener, so every reply from requester arrives in
        // onActionSelected.
        callback = this;
        apiService = ApiClient.getDefaultService();
        this.property_id=propid;
    }

    /**
     * Opens frag over the current screen with agent_id in its arguments. The context must be an
     * AppCompatActivity, or the cast throws ClassCastException. The fragment is added to
     * R.id.container rather than replacing what is there, and the back stack entry lets Back
     * remove it.
     */
    public final void showFragment(Fragment frag, String id) {
        Bundle bundle = UiHelper.createBundle("agent_id", id);
        androidx.fragment.app.FragmentTransaction transaction = ((AppCompatActivity) this.context).getSupportFragmentManager().beginTransaction();
        frag.setArguments(bundle);
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        return this.agents.size();
    }

    /**
     * Shows a loaded page. RequestAgentFragment has already added it to the list this adapter
     * shares, so a first page redraws every row and a later one only its own range.
     */
    public void addAgents(ArrayList<RequestAgentArrayBean> page, boolean firstPage) {
        if (firstPage) {
            notifyDataSetChanged();
        } else {
            // Example: with 20 rows shown and a page of 10 appended, size is 30, so positions 20
            // to 29 are announced as inserted.
            notifyItemRangeInserted(agents.size() - page.size(), page.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        View view = holder.itemView;

        final RequestAgentArrayBean agent = agents.get(position);

        if (holder instanceof AgentViewHolder) {

            AgentViewHolder agenthold = (AgentViewHolder) holder;

            // The profile opens only after the 200 ms pulse ends, so the tap shows feedback before
            // navigation. agent is captured at bind time, and a recycled row gets a new listener
            // on its next bind.
            agenthold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    YoYo.with(Techniques.Pulse)
                            .duration(200)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    Fragment frag = new AgentProfileFragment2();
                                    String agentId = String.valueOf(agent.getAgentId());
                                    showFragment(frag, agentId);

                                }
                            })
                            .playOn(view);

                }
            });

            // Status 0 means no request yet; any other value shows the sent label.
            // SendRequestAnimationCallback compares against the label text, so these strings must
            // match the one it checks.
            if(agents.get(position).getContactStatus() == 0){

                agenthold.requestSent.setText("Send Request");
            }else{
                agenthold.requestSent.setText("Request Sent");
            }

            // A new listener on each bind keeps the position in step with the row now shown.
            agenthold.requestSent.setOnClickListener(
                    new SendRequestClickListener(this, agenthold, position));

            agenthold.contactText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    YoYo.with(Techniques.Pulse)
                            .duration(200)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    // A new dialog is built on every tap and stored in the field,
                                    // replacing any earlier one.
                                    dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.contact_agent_request);
                                    dialog.setCancelable(true);
                                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) dialog.findViewById(R.id.agent_pic);
                                    simpleDraweeView.setImageURI(SessionManager.getInstance(context).getImageUrl());
                                    TextView heading = (TextView) dialog.findViewById(R.id.contact_agent_title);
                                    TextView nameTitle = (TextView) dialog.findViewById(R.id.name_title);
                                    final EditText nameValue = (EditText) dialog.findViewById(R.id.name_value_title);
                                    TextView mobileTitle = (TextView) dialog.findViewById(R.id.mobile_title);
                                    final EditText mobileValue = (EditText) dialog.findViewById(R.id.mobile_value_title);
                                    TextView emailTitle = (TextView) dialog.findViewById(R.id.email_title);
                                    final EditText emailValue = (EditText) dialog.findViewById(R.id.email_value_title);
                                    final TextView contactNow = (TextView) dialog.findViewById(R.id.contact_now_title);

                                    nameTitle.setTypeface(FontProvider.getInstance().getLato(context));
                                    heading.setTypeface(FontProvider.getInstance().getLato(context));
                                    nameValue.setTypeface(FontProvider.getInstance().getLato(context));
                                    mobileTitle.setTypeface(FontProvider.getInstance().getLato(context));
                                    mobileValue.setTypeface(FontProvider.getInstance().getLato(context));
                                    emailTitle.setTypeface(FontProvider.getInstance().getLato(context));
                                    emailValue.setTypeface(FontProvider.getInstance().getLato(context));
                                    contactNow.setTypeface(FontProvider.getInstance().getLato(context));

                                    // The form is prefilled from the session. The phone number is
                                    // read from the session preferences under the session's
                                    // phoneNumber key and defaults to empty.
                                    nameValue.setText(SessionManager.getInstance(context).getFullName());
                                    emailValue.setText(SessionManager.getInstance(context).getEmail());
                                    SessionManager session = SessionManager.getInstance(context);
                                    mobileValue.setText(session.preferences.getString(session.phoneNumber, ""));

                                    dialog.show();
                                    // The listener is attached after show. The fields are read
                                    // only when the pulse ends, so the user's edits are included.
                                    contactNow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            YoYo.with(Techniques.Pulse)
                                                    .duration(200)
                                                    .onEnd(new YoYo.AnimatorCallback() {
                                                        @Override
                                                        public void call(Animator animator) {
                                                            String name = nameValue.getText().toString();
                                                            String mobile = mobileValue.getText().toString();
                                                            String email = emailValue.getText().toString();

                                                            // All three fields must be non-empty. Otherwise
                                                            // nothing is sent, the dialog stays open and a toast
                                                            // asks for the missing values.
                                                            if (TextUtils.isEmpty(name) == false && TextUtils.isEmpty(mobile) == false && TextUtils.isEmpty(email) == false) {
                                                                contactAgent(name, email, mobile);
                                                            } else {
                                                                Toast.makeText(context, "Please Ensure that all the fields are Entered", Toast.LENGTH_LONG).show();

                                                            }
                                                        }
                                                    })
                                                    .playOn(view);


                                        }
                                    });
                                }
                            })
                            .playOn(view);
                }
            });

            agenthold.name.setText(agents.get(position).getAgentName());

            // The image URL is passed as both arguments of loadImage.
            AppUtils.getInstance( ).loadImage(agents.get(position).getAgentImage(), agents.get(position).getAgentImage(), agenthold.photo);
            agenthold.promoterName.setText(agents.get(position).getAgentWithPromoters());
            // A location made of the not-found text twice is shown once; any other value is shown
            // as given.
            if(agents.get(position).getAgentLocation().equals("Location Not found Location Not found")){
                agenthold.location.setText("Location Not found");
            }else {
                agenthold.location.setText(agents.get(position).getAgentLocation());
            }
            agenthold.phone.setText(agents.get(position).getAgentMobileNo());
            // The rating is turned into text and then parsed as a float for the RatingBar; a value
            // that does not parse as a number throws NumberFormatException.
            agenthold.rating.setRating(Float.parseFloat(String.valueOf(agents.get(position).getAgentRatingPoint())));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.request_agent_repeat_item, null);
        return new AgentViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated item so binding does not search the view tree
     * again.
     */
    public class AgentViewHolder extends RecyclerView.ViewHolder {

        // Ui elements
        public SimpleDraweeView photo;
        public TextView name, promoterName, location, phone;
        public TextView contactText, requestSent;
        public RatingBar rating;


        public AgentViewHolder(View v) {
            super(v);

            photo = (SimpleDraweeView) v.findViewById(R.id.user_profile);
            name = (TextView) v.findViewById(R.id.promoter);
            promoterName = (TextView) v.findViewById(R.id.promoter_name);
            location = (TextView) v.findViewById(R.id.location_name);
            TextView phone_icon = (TextView)v.findViewById(R.id.phone_icon);
            phone = (TextView) v.findViewById(R.id.phone_num);
            contactText = (TextView)v.findViewById(R.id.contact_text);
            requestSent = (TextView)v.findViewById(R.id.request_sent);
            rating = (RatingBar) v.findViewById(R.id.review_rate);
            RelativeLayout agentProLayout = (RelativeLayout)v.findViewById(R.id.agent_pro_layout);

        }
    }
    /**
     * Posts the contact form for this property under mode get_ContactAgent. The token is copied
     * from the cache under the authtoken key. The user id is sent as id, along with the session's
     * user type. The progress turned on here is toggled off when the reply arrives.
     */
    public final void contactAgent(String name, String email, String mobile) {
        AppUtils.getInstance( ).toggleProgress();

        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(context,params, "authtoken");

        params.put("id", SessionManager.getInstance(context).getUserId());
        params.put("property_id", property_id);
        params.put("name", name);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("user_type", SessionManager.getInstance(context).getUserType());
        requester.enqueueTextRequest(context, callback, apiService.ContactAgent(params), "get_ContactAgent", 0);

    }

    /**
     * Sends a request to agentId for this property under mode send_request. The token is copied
     * from the cache under the auth_token key, and the user is sent as user_id.
     */
    public void sendRequest(int agentId) {
        AppUtils.getInstance( ).toggleProgress();
        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(context, params, "auth_token");
        params.put("user_id", SessionManager.getInstance(context).getUserId());
        params.put("agent_id", String.valueOf(agentId));
        params.put("property_id", property_id);

        requester.enqueueTextRequest(context, callback, apiService.SEND_REQUEST_AGENT(params), "send_request", 0);
    }

    /**
     * Every response toggles progress first, ending the progress that its request started.
     */
    @Override
    public void onActionSelected(String response, String mode, int index) {
        AppUtils.getInstance( ).toggleProgress();

        if (mode.equals("send_request")) {
            try {
                JSONObject object = new JSONObject(response);
                int status = object.getInt("status");
                // Only status 1 shows the server's result text. Other statuses and unparseable
                // replies show no message, and the row keeps the Request Sent label and status 1
                // that were set before the call.
                if (status == 1) {
                    String message = object.getString("result");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mode.equals("get_ContactAgent")) {
            // The dialog is closed before parsing, so it closes whatever the reply contains.
            dialog.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                int status = object.getInt("status");
                // On status 1 the result must be an object with name and phone strings; otherwise
                // a JSONException skips the toast.
                if (status == 1) {
                    JSONObject contactAgent = object.getJSONObject("result");
                    contactAgent.getString("name");
                    contactAgent.getString("phone");

                    Toast.makeText(context, "Agent Contacted", Toast.LENGTH_SHORT).show();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
