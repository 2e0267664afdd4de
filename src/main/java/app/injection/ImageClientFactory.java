package app.injection;

import contract.ImageClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageClientFactory implements Factory<ImageClient> {
  public final ImageModule module;

  public ImageClientFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public ImageClient get() {
    return getClient(module);
  }

  public static ImageClientFactory create(ImageModule module) {
    return new ImageClientFactory(module);
  }

  /**
   * Every call returns the module's one client; a null client throws NullPointerException here.
   */
  public static ImageClient getClient(ImageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getClient());
  }
}
