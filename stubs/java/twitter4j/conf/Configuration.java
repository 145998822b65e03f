// Stand-in for twitter4j's Configuration (twitter4j-core).
package twitter4j.conf;

public interface Configuration {
    String getRestBaseURL();
}
