package app.social;

import com.android.assetplus.activity.Forgot_Password_Page;
import com.google.android.gms.common.api.Status;

public class ForgotResultCallback implements f.d.a.c.e.k.i_2 {

    public ForgotResultCallback(Forgot_Password_Page page) {
    }

    @Override
    public void a(f.d.a.c.e.k.h_2 result)
    {
        // The result must be a Status, or this cast throws ClassCastException.
        Status status = (Status) result;
    }
}
