package app.api;

/**
 * Receives the text of a reply with the tag and index its request was sent with.
 */
public interface RequestListener {

     void onActionSelected(String response, String tag, final int index);
}
