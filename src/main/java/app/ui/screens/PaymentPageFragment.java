/*
 * Shows the offers page in a WebView and hands off to the add-property screen when navigation
 * reaches the addproperty address. onCreateView builds the offers URL from ApiClient.api_url, with
 * the session's auth token and user id as query parameters, then enables JavaScript and loads it.
 * PaymentWebViewClient shows the progress layout while pages load. Both of its URL override
 * methods check each navigation with isAddPropertyUrl. The back button steps through WebView
 * history before popping the fragment.
 */
package app.ui.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.assetplus.activity.AddPropertyActivity;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

public class PaymentPageFragment extends BaseFragment implements View.OnClickListener {
   public View rootView;
    public TextView backButton,headerText;
    /**
     * Static, so it refers to the WebView of the most recently created view.
     */
    public static WebView webView;
    public RelativeLayout progressLayout;
    public String pageUrl;


    /**
     * Opens the add-property screen in "Add" mode with an empty property id, then closes this
     * fragment.
     */
    public void openAddPropertyScreen()
    {
        Intent intent= new Intent(getActivity(), AddPropertyActivity.class);
        intent.putExtra("From","Add");
        intent.putExtra("property_id","");
        getActivity().startActivity(intent);
        closeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.payment_page, null);
        backButton= (TextView) rootView.findViewById(R.id.back_button);
        webView= (WebView) rootView.findViewById(R.id.payment_page);
        headerText=(TextView) rootView.findViewById(R.id.header_text);
        progressLayout=(RelativeLayout) rootView.findViewById(R.id.progress_lay);

        // Yields api_url followed by offers?authtoken=<token>&user_id=<id>, with both values taken
        // from SessionManager.
        pageUrl= ApiClient.api_url+"offers?"+"authtoken="+SessionManager.getInstance(getActivity()).getAuthToken()+"&user_id="+SessionManager.getInstance(getActivity()).getUserId();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setOnClickListener(this);
        return rootView;
    }
    public class PaymentWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // The URL is loaded into the view here, before the add-property check, and the
            // progress layout is hidden. On a match the add-property screen opens, the back stack
            // pops, and true reports the navigation as handled.
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            if(isAddPropertyUrl(url))
            {
                openAddPropertyScreen();
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
            // Non-matching URLs fall through to WebViewClient's default result.
            return super.shouldOverrideUrlLoading(view, request);
        }


        /**
         * String overload, used by platform versions older than the WebResourceRequest one; it
         * repeats the same steps.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            if(isAddPropertyUrl(url))
            {
                openAddPropertyScreen();
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            // Every page start makes the progress layout visible again; onPageFinished hides it.
            if (progressLayout.getVisibility() == View.GONE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressLayout.setVisibility(View.GONE);
        }
    }
    public boolean isAddPropertyUrl(String url) {
        // Exact, case-insensitive comparison: api_url + "ADDPROPERTY" matches, while a trailing
        // slash or a query string does not.
        if (url.equalsIgnoreCase(ApiClient.api_url + "addproperty")) {

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Back walks the WebView's history first and pops the fragment only when no
                // earlier page remains.
                if(webView.canGoBack())
                    webView.goBack();
                else
                    getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
