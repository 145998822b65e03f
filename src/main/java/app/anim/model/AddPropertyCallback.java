package app.anim.model;

/**
 * Declares no members; it marks the add-property screen that a media picker reports back to.
 */
public interface AddPropertyCallback {
}
