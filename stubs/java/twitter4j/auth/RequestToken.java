// Stand-in for twitter4j's RequestToken (twitter4j-core): an OAuth request token and the page the
// user authorizes it on.
package twitter4j.auth;

public final class RequestToken {
    final String authorizationURL;

    public RequestToken(String authorizationURL) {
        this.authorizationURL = authorizationURL;
    }

    public String getAuthorizationURL() {
        return authorizationURL;
    }
}
