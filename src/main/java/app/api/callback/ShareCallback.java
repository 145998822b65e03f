package app.api.callback;

/**
 * Marker interface; it declares no methods.
 */
public interface ShareCallback {
}
