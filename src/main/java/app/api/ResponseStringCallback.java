/*
 * Returns a raw response body as text to a RequestListener, tagged with the caller's tag and page
 * so one listener can tell requests apart. Success bodies are read whole into a String, and error
 * responses become a message via AppUtils.getErrorMessage sent through the same onActionSelected
 * call.
 */
package app.api;

import android.content.Context;

import app.calendar.support.AppUtils;
import app.util.UiHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseStringCallback implements Callback<ResponseBody> {
    public final RequestListener responseHandler;
    public final String tag;
    public final int page;
    public final Context context;
    public ResponseStringCallback(ApiRequestHandler dispatcher, RequestListener responseHandler, String tag, int page, Context context) {
        this.responseHandler = responseHandler;
        this.tag = tag;
        this.page = page;

        this.context = context;

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            try {
                ResponseBody responseList = response.body();

                // bytes() reads the whole body into memory, and new String(bytes) decodes it with
                // the platform default charset.
                String text = new String(responseList.bytes());

                responseHandler.onActionSelected(text, tag, page);
            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {
            //Parse error message

            try {
                // Error text reaches the listener through the same method, tag and page as a
                // success body, so the listener can only tell them apart by content.
                String errorMsg = AppUtils.getInstance().getErrorMessage(response);

                responseHandler.onActionSelected(errorMsg, tag, page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        UiHelper.cancelCall("failure ", t.getMessage(), call);
    }
}
