/*
 * Shows the rent-or-buy calculator as a web page inside a WebView with JavaScript and automatic
 * image loading turned on. A back button hides the keyboard and pops this fragment.
 * PaymentWebViewClient drives the progress overlay: it is shown when a page starts and hidden when
 * a page finishes or a link is followed.
 */
package app.ui.screens;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.util.UiHelper;

public class RentBuyCalculatorFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{
	public View rootView;
	public TextView title;
	/**
	 * Static, so the class holds the WebView from the most recently created view.
	 */
	public static WebView paymentPage;
	public TextView backButton;
	public RelativeLayout progressLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView= inflater.inflate(R.layout.rent_buy_calculator, null);
		progressLayout = (RelativeLayout)rootView.findViewById(R.id.progress_lay);
		backButton = (TextView)rootView.findViewById(R.id.rentbuy_calculator_bckbutton);
		title = (TextView)rootView.findViewById(R.id.rentbuy_calculator_title);
		backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
		title.setTypeface(FontProvider.getInstance().getLato(getActivity()));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				AppUtils.hideKeyboard(getActivity());
			// popBackStack is queued rather than run immediately, so the fragment leaves after
			// this click returns.
			getParentFragmentManager().popBackStack();
			}
		});
		paymentPage=(WebView)rootView.findViewById(R.id.payment_page);
		// The page address is built from ApiClient.api_url and the path rentbuy.
		String url=UiHelper.appendTwoStrings(new StringBuilder(),ApiClient.api_url, "rentbuy");
		paymentPage.getSettings().setLoadsImagesAutomatically(true);
		paymentPage.getSettings().setJavaScriptEnabled(true);
		paymentPage.loadUrl(url);
		paymentPage.setWebViewClient(new PaymentWebViewClient());
		// onJsAlert defers to the default behaviour, so alerts from the page are handled as
		// WebChromeClient normally does.
		paymentPage.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}


		});
		
		return rootView;
		
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	public class PaymentWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			progressLayout.setVisibility(View.GONE);
			return super.shouldOverrideUrlLoading(view, url);

		}

		@Override
		public void onPageFinished(WebView view, String url) {


			super.onPageFinished(view, url);
			progressLayout.setVisibility(View.GONE);
		}


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(progressLayout.getVisibility()==View.GONE){
				progressLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves any touch event to the view's own handling.
		return false;
	}

	
}
