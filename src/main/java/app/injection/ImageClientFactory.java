/*
 * Dagger Factory that supplies ImageModule's stored AddressSearchView; get() goes through the
 * static getClient, which returns the module's view unchanged or throws NullPointerException if it
 * is null.
 */
package app.injection;

import presenters.AddressSearchView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageClientFactory implements Factory<AddressSearchView> {
  public final ImageModule module;

  public ImageClientFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public AddressSearchView get() {
    return getClient(module);
  }

  public static ImageClientFactory create(ImageModule module) {
    return new ImageClientFactory(module);
  }

  public static AddressSearchView getClient(ImageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getClient());
  }
}
