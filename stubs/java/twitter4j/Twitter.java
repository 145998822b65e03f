// Stand-in for twitter4j's Twitter (twitter4j-core). Sign-in services are not rebuilt: the
// authorization page of a request token is the callback page the user would end on, carrying the
// verifier of the account named in the settings (standin.SocialAccount), or a denial when none is
// set; the access token and the user follow from that verifier.
package twitter4j;

import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

import standin.SocialAccount;

public final class Twitter {
    static final String CALLBACK_URL = "oauth://twitter-callback";

    String consumerKey;

    /**
     * The secret is ignored and the key may be reset; twitter4j signs with the secret and refuses
     * a reset.
     */
    public void setOAuthConsumer(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
    }

    public RequestToken getOAuthRequestToken() throws TwitterException {
        if (consumerKey == null) {
            throw new TwitterException("No OAuth consumer set");
        }
        String token = "request-" + System.nanoTime();
        SocialAccount account = SocialAccount.current();
        return new RequestToken(CALLBACK_URL + (account == null
                ? "?denied=" + token : "?oauth_token=" + token + "&oauth_verifier=" + account.id));
    }

    public AccessToken getOAuthAccessToken(RequestToken requestToken, String oauthVerifier) throws TwitterException {
        SocialAccount account = SocialAccount.current();
        if (requestToken == null || account == null || !account.id.equals(oauthVerifier) || !oauthVerifier.matches("[0-9]+")) {
            throw new TwitterException("Invalid OAuth verifier");
        }
        return new AccessToken("access-" + account.id, "secret-" + account.id, Long.parseLong(account.id));
    }

    public User showUser(long userId) throws TwitterException {
        SocialAccount account = SocialAccount.current();
        if (account == null || !account.id.equals(String.valueOf(userId))) {
            throw new TwitterException("No user " + userId);
        }
        return new User(userId, account.name, account.picture);
    }
}
