// Stand-in for twitter4j's User (twitter4j-core).
package twitter4j;

/**
 * Unlike twitter4j, where User is an interface.
 */
public final class User {
    final long id;
    final String name;
    final String originalProfileImageURL;

    User(long id, String name, String originalProfileImageURL) {
        this.id = id;
        this.name = name;
        this.originalProfileImageURL = originalProfileImageURL;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalProfileImageURL() {
        return originalProfileImageURL;
    }
}
