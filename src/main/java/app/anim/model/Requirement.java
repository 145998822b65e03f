/*
 * Names three requirement levels, each holding the code string it is read from and written as.
 */
package app.anim.model;

import android.text.TextUtils;

/**
 * requirement level of a data field, read from its code value
 */
public enum Requirement {

    required("1"),
    optional("2"),
    ignore("3");

    public final String value;

    Requirement(String value) {
        this.value = value;
    }

    /**
     * Null and empty input fall through to ignore, as do "3" and any unknown text such as "x".
     */
    public static Requirement parse(String s) {
        if (!TextUtils.isEmpty(s) && s.equalsIgnoreCase(required.value))
            return required;
        if (!TextUtils.isEmpty(s) && s.equalsIgnoreCase(optional.value))
            return optional;
        // anything else means ignore
        return ignore;
    }

    public boolean isRequired() {
        return this == required;
    }

    public boolean isOptional() {
        return this == optional;
    }

    public boolean isIgnore() {
        return this == ignore;
    }

    @Override
    public String toString() {
        // For example, optional prints as "2 = optional".
        return value + " = " + name();
    }
}
