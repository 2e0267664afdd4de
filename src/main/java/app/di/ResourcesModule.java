/*
 * Hands out the Resources of whatever context it is given.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesModule {

    public Resources provideResources(Context context) {
        return context.getResources();
    }

}
