/*
 * Shows the privacy policy page at ApiClient.privacy_policy in a JavaScript-enabled WebView.
 * PrivacyWebViewClient shows progressLayout from each page start until that page finishes. The
 * back button walks the WebView history first. When no history is left, it pops the fragment and
 * hides SignUp_Page's fragment container.
 */
package app.ui.screens;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.assetplus.activity.SignUp_Page;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

public class PrivacyPolicyFragment extends BaseFragment implements  View.OnClickListener {
   public View rootView;
    public WebView webView;
    public TextView backButton,headerText;
    public RelativeLayout progressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.privacy_policy, null);
        backButton= (TextView) rootView.findViewById(R.id.back_button);
        // The privacy_policy layout reuses the payment_page id for its WebView.
        webView= (WebView) rootView.findViewById(R.id.payment_page);
        headerText=(TextView) rootView.findViewById(R.id.header_text);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);

        String url= ApiClient.privacy_policy;



        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Hides the shared AppUtils progress indicator. Page-load progress is left to
        // progressLayout and the WebView client.
        AppUtils.getInstance().hideProgress();

        webView.setWebViewClient(new PrivacyWebViewClient());

        backButton.setOnClickListener(this);
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        return rootView;
    }


    public class PrivacyWebViewClient extends WebViewClient {
        /**
         * Reached only through the string path. It loads the URL into the view itself, hides
         * progressLayout, calls onPolicyRedirect, then returns WebViewClient's default result.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            onPolicyRedirect();
            return super.shouldOverrideUrlLoading(view, url);
        }
        /**
         * Returning false without calling super lets the WebView load the link itself. Super is
         * what forwards to the string overload, so that overload's steps do not run on platforms
         * that call this one.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            // Shows progressLayout again at each page start; onPageFinished hides it.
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

    public final void onPolicyRedirect() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Back steps through WebView history before leaving the screen.
                if(webView.canGoBack())
                    webView.goBack();
                else {
                    getActivity().getSupportFragmentManager().popBackStack();
                    // Assumes SignUp_Page.fragmentContainer is non-null, that is, that this fragment
                    // was opened from the sign-up screen.
                    SignUp_Page.fragmentContainer.setVisibility(View.GONE);
                }
                break;
        }
    }
}
