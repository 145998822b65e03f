package app.social;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.assetplus.activity.Login_Page;

public class TwitterAuthClient extends WebViewClient {
    /**
     * Set on the first finished page carrying oauth_verifier, so reloads or later redirects never
     * start a second TwitterLoginTask.
     */
    public boolean handled = false;
    public final Login_Page.TwitterRequestTask dialog;

    public TwitterAuthClient(Login_Page.TwitterRequestTask dialog) {
        super();
        this.dialog = dialog;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The verifier is read from the query string before the dialog closes and TwitterLoginTask
        // starts.
        if (url.contains("oauth_verifier") && !handled) {
            handled = true;
            Uri uri = Uri.parse(url);
            dialog.loginPage.oauthVerifier = uri.getQueryParameter("oauth_verifier");
            dialog.loginPage.webAuthDialog.dismiss();
            dialog.loginPage.new TwitterLoginTask().execute();
        } else if (url.contains("denied")) {
            dialog.loginPage.webAuthDialog.dismiss();
            Toast.makeText(dialog.loginPage, "Permission Denied", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
