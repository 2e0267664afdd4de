/*
 * Declares the objects the app can pull from its dependency graph: API services, image loaders,
 * resources, preferences and an HTTP client.
 */
package app.di;

import android.content.res.Resources;

import api.CustomerApi;
import com.squareup.picasso.Picasso;
import preferences.AppPreferences;

public interface AppComponent {
    CustomerApi apiService();

    Picasso picasso();

    Resources resources();

    AppPreferences preferences();

    CustomerApi altApiService();

    Picasso altPicasso();

    CustomerApi thirdApiService();

    okhttp3.OkHttpClient okHttpClient();
}
