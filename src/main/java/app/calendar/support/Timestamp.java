package app.calendar.support;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Timestamp {
    // yyyy-mm-dd hr:min:ss
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    // yyyy-mm-dd hr:min am/pm
    public static final SimpleDateFormat amPmFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US);

    /**
     * Null when the text could not be parsed.
     */
    public final Long millis;

    public Timestamp(Long millis) {
        this.millis = millis;
    }

    /**
     * Never throws; null or badly formed text gives a timestamp whose millis are null.
     */
    public static Timestamp parse(String s) {
        Long l;
        try {
            // This format is shared and SimpleDateFormat is not thread safe, so access to it
            // is synchronized on the format.
            synchronized (fullFormat) {
                l = fullFormat.parse(s).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            l = null;
        }

        return new Timestamp(l);
    }
}
