package app.api;

/**
 * Receives an action type and message with an integer argument.
 */
public interface RequestListener {

     void onActionSelected(String actionType, String msg, final int inc);
}
