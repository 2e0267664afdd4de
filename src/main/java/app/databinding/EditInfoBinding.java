/*
 * Holds typed references to the views of the edit-info layout. inflate builds that layout from
 * LayoutResources.editinfo_layout and passes its root to bind, which finds each required child by
 * id and hands them all to the constructor. A caller can also skip inflate and call bind on a view
 * tree it already has. Every view field is final and set once, so the binding is a fixed snapshot
 * of one inflated tree, and the action bar is held as a nested ActionBarProgressBinding rather
 * than a raw view. If a required child is absent, bind throws instead of returning a partly filled
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomeEditText;

public final class EditInfoBinding implements ViewBinding {
  /**
   * Root of the tree, a FrameLayout. getRoot returns it, and bind obtains it by casting the view
   * it is given.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding built by ActionBarProgressBinding.bind on the child found under
   * ViewIds.actionBar. Its views are reached through this object rather than through a plain View.
   */
  @NonNull
  public final ActionBarProgressBinding actionBar;

  @NonNull
  public final RelativeLayout chooseLangParent;

  @NonNull
  public final BoldTextView chooseLanguageEditText;

  @NonNull
  public final BoldTextView chooseLanguageTitle;

  @NonNull
  public final AppCompatImageView chooseLanguagedropImageView;

  @NonNull
  public final BoldTextView cityEdittext;

  @NonNull
  public final RelativeLayout cityParent;

  @NonNull
  public final BoldTextView cityTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView dropImageView;

  @NonNull
  public final CustomeEditText emailEdittext;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final BoldTextView errorFirstnameTextView;

  @NonNull
  public final BoldTextView errorLastnameTextView;

  @NonNull
  public final BoldTextView erroremailTextView;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final CustomeEditText firstnameEdittext;

  @NonNull
  public final CustomeEditText lastNameEdittext;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final FrameLayout manFrameLayout;

  @NonNull
  public final LinearLayout sexLinearLayout;

  @NonNull
  public final FrameLayout womanFrameLayout;

  public EditInfoBinding(@NonNull FrameLayout rootView, @NonNull ActionBarProgressBinding actionBar,
      @NonNull RelativeLayout chooseLangParent, @NonNull BoldTextView chooseLanguageEditText,
      @NonNull BoldTextView chooseLanguageTitle,
      @NonNull AppCompatImageView chooseLanguagedropImageView,
      @NonNull BoldTextView cityEdittext, @NonNull RelativeLayout cityParent,
      @NonNull BoldTextView cityTitle, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatImageView dropImageView, @NonNull CustomeEditText emailEdittext,
      @NonNull TextInputLayout emailInputLayout, @NonNull BoldTextView errorFirstnameTextView,
      @NonNull BoldTextView errorLastnameTextView, @NonNull BoldTextView erroremailTextView,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull CustomeEditText firstnameEdittext,
      @NonNull CustomeEditText lastNameEdittext, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull FrameLayout manFrameLayout, @NonNull LinearLayout sexLinearLayout,
      @NonNull FrameLayout womanFrameLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.chooseLangParent = chooseLangParent;
    this.chooseLanguageEditText = chooseLanguageEditText;
    this.chooseLanguageTitle = chooseLanguageTitle;
    this.chooseLanguagedropImageView = chooseLanguagedropImageView;
    this.cityEdittext = cityEdittext;
    this.cityParent = cityParent;
    this.cityTitle = cityTitle;
    this.contentLayout = contentLayout;
    this.dropImageView = dropImageView;
    this.emailEdittext = emailEdittext;
    this.emailInputLayout = emailInputLayout;
    this.errorFirstnameTextView = errorFirstnameTextView;
    this.errorLastnameTextView = errorLastnameTextView;
    this.erroremailTextView = erroremailTextView;
    this.firstNameInputLayout = firstNameInputLayout;
    this.firstnameEdittext = firstnameEdittext;
    this.lastNameEdittext = lastNameEdittext;
    this.lastNameInputLayout = lastNameInputLayout;
    this.manFrameLayout = manFrameLayout;
    this.sexLinearLayout = sexLinearLayout;
    this.womanFrameLayout = womanFrameLayout;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same FrameLayout that inflate created
   * or that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters for the new root. When attachToParent is true, the root is then added with
   * addView, and bind runs in either case. With attachToParent true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static EditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.editinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first id that is missing.
  @NonNull
  public static EditInfoBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search for into this variable first. When a break
    // leaves the labeled block, the variable still names the view that was not found.
    int id;
    // A break from this labeled block jumps past the return to the throw below, so a pass in which
    // every lookup succeeds returns and never reaches the throw.
    missingId: {
      id = ViewIds.actionBar;
      // findChildViewById looks only among rootView's children and their descendants, not at
      // rootView itself. The view found here is then wrapped as a nested ActionBarProgressBinding.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

      // The order of these lookups decides which id is reported. If, say, both chooseLangParent
      // and womanFrameLayout are missing, only chooseLangParent is named, because the first failed
      // check breaks out.
      id = ViewIds.chooseLangParent;
      RelativeLayout chooseLangParent = ViewBindings.findChildViewById(rootView, id);
      if (chooseLangParent == null) {
        break missingId;
      }

      id = ViewIds.chooseLanguageEditText;
      BoldTextView chooseLanguageEditText = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageEditText == null) {
        break missingId;
      }

      id = ViewIds.chooseLanguageTitle;
      BoldTextView chooseLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageTitle == null) {
        break missingId;
      }

      id = ViewIds.chooseLanguagedropImageView;
      AppCompatImageView chooseLanguagedropImageView = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguagedropImageView == null) {
        break missingId;
      }

      id = ViewIds.cityEdittext;
      BoldTextView cityEdittext = ViewBindings.findChildViewById(rootView, id);
      if (cityEdittext == null) {
        break missingId;
      }

      id = ViewIds.cityParent;
      RelativeLayout cityParent = ViewBindings.findChildViewById(rootView, id);
      if (cityParent == null) {
        break missingId;
      }

      id = ViewIds.cityTitle;
      BoldTextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      // The field contentLayout is read from ViewIds.content_layout. Field names and id constant
      // names differ here, so renaming one does not rename the other.
      id = ViewIds.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.dropImageView;
      AppCompatImageView dropImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropImageView == null) {
        break missingId;
      }

      id = ViewIds.emailEdittext;
      CustomeEditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = ViewIds.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ViewIds.errorFirstnameTextView;
      BoldTextView errorFirstnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorFirstnameTextView == null) {
        break missingId;
      }

      id = ViewIds.errorLastnameTextView;
      BoldTextView errorLastnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorLastnameTextView == null) {
        break missingId;
      }

      id = ViewIds.erroremailTextView;
      BoldTextView erroremailTextView = ViewBindings.findChildViewById(rootView, id);
      if (erroremailTextView == null) {
        break missingId;
      }

      id = ViewIds.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.firstnameEdittext;
      CustomeEditText firstnameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEdittext == null) {
        break missingId;
      }

      id = ViewIds.lastNameEdittext;
      CustomeEditText lastNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdittext == null) {
        break missingId;
      }

      id = ViewIds.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.manFrameLayout;
      FrameLayout manFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (manFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.sexLinearLayout;
      LinearLayout sexLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.womanFrameLayout;
      FrameLayout womanFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (womanFrameLayout == null) {
        break missingId;
      }

      // Casts the given root to FrameLayout. A root of any other type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new EditInfoBinding((FrameLayout) rootView, binding_actionBar, chooseLangParent,
          chooseLanguageEditText, chooseLanguageTitle, chooseLanguagedropImageView, cityEdittext,
          cityParent, cityTitle, contentLayout, dropImageView, emailEdittext, emailInputLayout,
          errorFirstnameTextView, errorLastnameTextView, erroremailTextView, firstNameInputLayout,
          firstnameEdittext, lastNameEdittext, lastNameInputLayout, manFrameLayout,
          sexLinearLayout, womanFrameLayout);
    }
    // getResourceName turns the integer id into its full resource name (package, type and entry),
    // so the message identifies the view in readable form. It throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
