/*
 * Marker interface without methods; SavedHomesCallback casts its target to SavedHomesFragment.
 */
package app.api.callback;

public interface SavedHomeTarget {
}
