// Stand-in for PendingResult (play-services-base): the stand-ins finish their calls at once, so
// the result is held and handed to the callback when it is set.
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {
    public final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
