// Stand-in for the Facebook SDK's GraphResponse (facebook-core).
package com.facebook;

public final class GraphResponse {
    final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    /**
     * Gives a FacebookException; the SDK's getError gives a FacebookRequestError.
     */
    public FacebookException getError() {
        return error;
    }
}
