/*
 * Binds a dialog layout rooted in a ScrollView to thirteen typed fields: the root plus twelve
 * required descendants. These include two pairs of TextInputLayout and CustomeEditText fields,
 * each with its own error text view, and several buttons and titles. Callers inflate through
 * either inflate method or hand an existing root to bind. bind resolves every descendant by id in
 * a fixed order and throws a NullPointerException naming the first absent one. Field names do not
 * always follow their ids, so check bind before renaming an id in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomeEditText;

public final class RequestForOtherDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BoldTextView actionBarTitle;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView contactButton;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final BoldTextView nameError;

  @NonNull
  public final CustomeEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final BoldTextView phoneError;

  @NonNull
  public final CustomeEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final BoldTextView title;

  /**
   * Stores the thirteen references without checking them; the non-null contract holds because only
   * bind calls this, and only after every lookup succeeded.
   */
  public RequestForOtherDialogBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull BoldTextView actionBarTitle,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView contactButton,
      @NonNull CustomButton confirmButton, @NonNull BoldTextView nameError,
      @NonNull CustomeEditText nameInput, @NonNull TextInputLayout nameInputLayout,
      @NonNull BoldTextView phoneError, @NonNull CustomeEditText phoneInput,
      @NonNull TextInputLayout phoneInputLayout, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.actionBarTitle = actionBarTitle;
    this.backButton = backButton;
    this.contactButton = contactButton;
    this.confirmButton = confirmButton;
    this.nameError = nameError;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.phoneError = phoneError;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root that bind cast, which contains every other bound view.
    return rootView;
  }

  @NonNull
  public static RequestForOtherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the returned root is not yet placed in
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestForOtherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation instead of by the inflater, so the returned binding wraps
    // the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutResources.dialog_request_for_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestForOtherDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, while id keeps the
    // value to report.
    missingId: {
      id = ViewIds.actionBar;
      // The ConstraintLayout stored as container is the view with id actionBar, not one with a
      // container id. Keep the two in step when editing the layout.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.actionBarTitle;
      BoldTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = ViewIds.backBtn;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.chooseContactBtn;
      AppCompatImageView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = ViewIds.confirmBtn;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.nameErrorTextView;
      BoldTextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = ViewIds.nameInput;
      CustomeEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.nameInputLayout;
      // The input layout and the input inside it are looked up by their own ids; neither is
      // derived from the other here, so both ids must exist.
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneErrorTextView;
      // The error text views are separate BoldTextViews, looked up apart from the
      // TextInputLayouts, so each is required even if no error is ever shown.
      BoldTextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = ViewIds.phoneInput;
      CustomeEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = ViewIds.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ScrollView, as when bind is
      // given a view from another layout.
      return new RequestForOtherDialogBinding((ScrollView) rootView, container, actionBarTitle,
          backButton, contactButton, confirmButton, nameError, nameInput, nameInputLayout,
          phoneError, phoneInput, phoneInputLayout, title);
    }
    // title is checked last, so its absence is reported only when all eleven earlier lookups
    // succeeded. Any earlier gap names that view's id instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
