// Stand-in for Stetho (com.facebook.stetho), not served by Maven Central: the debug bridge has
// nothing to attach to here, so initialising it does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
