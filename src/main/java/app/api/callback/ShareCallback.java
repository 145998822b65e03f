package app.api.callback;

/**
 * Runs an agent search request for the agent list: the tag names the request, the rest are its
 * query, page and filters.
 */
public interface ShareCallback {
    void runPendingRequest(String tag, String query, int page, String propertyBuy, String propertyRent,
                           String propertyCity, String searchState, String searchCity);
}
