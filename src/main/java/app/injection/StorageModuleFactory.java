/*
 * Dagger Factory for EditProfileFragment: get() passes the module to the static getRepository,
 * which returns the stored fragment or throws NullPointerException when it is null, so the same
 * fragment comes back each time.
 */
package app.injection;

import app.travel.ui.EditProfileFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModuleFactory implements Factory<EditProfileFragment> {
  public final StorageModule module;

  public StorageModuleFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public EditProfileFragment get() {
    return getRepository(module);
  }

  public static StorageModuleFactory create(StorageModule module) {
    return new StorageModuleFactory(module);
  }

  public static EditProfileFragment getRepository(StorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getRepository());
  }
}
