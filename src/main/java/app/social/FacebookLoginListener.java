package app.social;

import com.android.assetplus.activity.Login_Page;
import com.google.android.gms.common.api.Status;

public class FacebookLoginListener implements f.d.a.c.e.k.i_2 {

    public FacebookLoginListener(Login_Page page) {
    }

    @Override
    public void a(f.d.a.c.e.k.h_2 result) {
        // The result must be a Status, or this cast throws ClassCastException.
        Status status = (Status) result;
    }
}
