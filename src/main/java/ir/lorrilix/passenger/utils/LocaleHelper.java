package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen the app's language: App.attachBaseContext makes the stored language the default
 * locale, and this puts it into the screen's resources.
 */
public class LocaleHelper {

    public static void applyLocale(Context context, Configuration configuration) {
        configuration.setLocale(Locale.getDefault());
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
