// Stand-in for twitter4j's AccessToken (twitter4j-core).
package twitter4j.auth;

/**
 * Lacks twitter4j's getScreenName and two-argument constructor.
 */
public final class AccessToken {
    final String token;
    final String tokenSecret;
    final long userId;

    public AccessToken(String token, String tokenSecret, long userId) {
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public long getUserId() {
        return userId;
    }
}
