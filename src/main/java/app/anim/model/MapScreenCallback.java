package app.anim.model;

/**
 * Declares no members; it marks the screen that the place search hands its picked place to.
 */
public interface MapScreenCallback {
}
