/*
 * Holds the one context that ProvideContextFactory hands to the rest of the graph.
 */
package app.di;

import android.content.Context;

public class AppContextModule {

    public final Context appContext;

    public AppContextModule(Context context) {
        // Stores the application context rather than the caller's, so a passed-in activity is not
        // kept alive by this module.
        this.appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
