// Stand-in for twitter4j's TwitterFactory (twitter4j-core).
package twitter4j;

public final class TwitterFactory {
    public Twitter getInstance() {
        return new Twitter();
    }
}
