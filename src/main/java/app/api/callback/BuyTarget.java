/*
 * Marker interface without methods; BuyCallback casts its target to BuyListFragment.
 */
package app.api.callback;

public interface BuyTarget {
}
