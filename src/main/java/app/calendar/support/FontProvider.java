/*
 * Supplies three Typefaces loaded from the app's assets. Each is created on first request and
 * cached in a static field, so every FontProvider instance and every later call share the same
 * object. getInstance creates the shared instance lazily under the class lock; the font getters
 * take no lock.
 */
package app.calendar.support;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {

    public static FontProvider instance = null;

    public static Typeface latoFont;
    public static Typeface fontAwesomeFont;
    public static Typeface icoMoonFont;

    public FontProvider() {
    }

    public synchronized static FontProvider getInstance() {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    /**
     * The context is used only on the first call, to reach the assets; later calls return the
     * cached font and ignore the context.
     */
    public Typeface getFontAwesome(Context context) {
        if (fontAwesomeFont == null) {
            fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
        return fontAwesomeFont;
    }

    public Typeface getLato(Context context) {
        if (latoFont == null) {
            latoFont = Typeface.createFromAsset(context.getAssets(), "lato_regular.ttf");
        }
        return latoFont;
    }

    public Typeface getIcoMoon(Context context) {
        if (icoMoonFont == null) {
            icoMoonFont = Typeface.createFromAsset(context.getAssets(), "icomoon.ttf");
        }
        return icoMoonFont;
    }
}
