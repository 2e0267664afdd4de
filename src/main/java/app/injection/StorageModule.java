/*
 * Keeps one EditProfileFragment assigned at construction and returns that same reference from
 * getRepository.
 */
package app.injection;

import app.travel.ui.EditProfileFragment;

public class StorageModule {
    public final EditProfileFragment repository;

    public StorageModule(EditProfileFragment repository) {
        this.repository = repository;
    }

    public EditProfileFragment getRepository() {
        return repository;
    }
}
