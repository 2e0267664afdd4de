/*
 * Dagger member-injection helpers; each static method assigns one dependency straight into the
 * matching public field of EditProfileFragment.
 */
package app.travel.ui;

import dagger.MembersInjector;

import preferences.AppPreferences;

import app.api.request.ProfileRequester;

public abstract class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  public static void injectUserPresenter(EditProfileFragment instance,
      AppPreferences userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectProfileUpdater(EditProfileFragment instance,
      ProfileRequester profileUpdater) {
    instance.profileUpdater = profileUpdater;
  }
}
