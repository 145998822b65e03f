/*
 * Shows the terms page in a WebView, using a progress overlay that is shown when a page starts and
 * hidden when it finishes. The back button first steps back through the WebView's history. Once
 * there is no history left, it pops this fragment and hides SignUp_Page's static
 * fragmentContainer.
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

import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import com.android.assetplus.activity.SignUp_Page;
import com.bsetec.assetplus.R;

public class TermsFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public TextView backButton;
    public TextView headerText;
    public WebView termsWebView;
    public RelativeLayout progressLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.trems_of_use, null);
        backButton =  (TextView) rootView.findViewById(R.id.back_button);
         termsWebView=(WebView) rootView.findViewById(R.id.payment_page);
         headerText=(TextView)rootView.findViewById(R.id.header_text);
        progressLayout=rootView.findViewById(R.id.progress_lay);

        String termsUrl= ApiClient.terms_condition;
        // JavaScript is enabled before the URL from ApiClient.terms_condition is loaded.
        termsWebView.getSettings().setJavaScriptEnabled(true);
        AppUtils.getInstance().hideKeyboard();
        termsWebView.loadUrl(termsUrl);
        termsWebView.setWebViewClient(new TermsWebViewClient());
        backButton.setOnClickListener(this);
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Back navigates inside the page history while any remains, and only then leaves
                // the screen.
                if (termsWebView.canGoBack()) {
                    termsWebView.goBack();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                    SignUp_Page.fragmentContainer.setVisibility(View.GONE);
                }
        }

    }
    public class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            onPageNavigated();
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay is shown at the start of every page load and hidden again in
            // onPageFinished.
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

    /**
     * Called from the String overload of shouldOverrideUrlLoading; its body is empty, so the call
     * currently has no effect.
     */
    public void onPageNavigated() {

    }
}
