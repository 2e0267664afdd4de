/*
 * Wraps a locale array, in the same order, in an Android LocaleList.
 */
package app.di;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
