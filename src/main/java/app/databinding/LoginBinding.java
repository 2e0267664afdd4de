/*
 * Gives the login screen typed access to its fourteen required child views, from the phone-number
 * field to the terms link, under a RelativeLayout root. inflate builds the layout and passes its
 * root to bind. bind resolves every field by ID in declaration order and returns a binding only
 * when all of them are present; otherwise it throws naming the first ID not found. The constructor
 * only stores what bind hands it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldEditText;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.SimpleTextView;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BoldTextView arrowImageText;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final BoldTextView contryCode;

  @NonNull
  public final BoldTextView descVerificationCodeTextView;

  @NonNull
  public final BoldTextView enterNumberTextView;

  @NonNull
  public final BoldTextView errorTextView;

  /**
   * Declared as a FrameLayout, so the view carrying the loginButton ID must be that type or a
   * subclass; any other type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FrameLayout loginButton;

  @NonNull
  public final RelativeLayout loginTextRelativeLayout;

  @NonNull
  public final BoldEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final RadialProgressView progressBar;

  @NonNull
  public final RelativeLayout temsLinkLayout;

  @NonNull
  public final SimpleTextView termTextView;

  /**
   * Stores the given views without checks; bind is the path that ensures each argument was found,
   * so direct callers must supply matching non-null views themselves.
   */
  public LoginBinding(@NonNull RelativeLayout rootView, @NonNull BoldTextView arrowImageText,
      @NonNull AppCompatImageView arrowImageView, @NonNull AppCompatImageView backImageView,
      @NonNull BoldTextView contryCode, @NonNull BoldTextView descVerificationCodeTextView,
      @NonNull BoldTextView enterNumberTextView, @NonNull BoldTextView errorTextView,
      @NonNull FrameLayout loginButton, @NonNull RelativeLayout loginTextRelativeLayout,
      @NonNull BoldEditText phoneNumberEditText, @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull RadialProgressView progressBar, @NonNull RelativeLayout temsLinkLayout,
      @NonNull SimpleTextView termTextView) {
    this.rootView = rootView;
    this.arrowImageText = arrowImageText;
    this.arrowImageView = arrowImageView;
    this.backImageView = backImageView;
    this.contryCode = contryCode;
    this.descVerificationCodeTextView = descVerificationCodeTextView;
    this.enterNumberTextView = enterNumberTextView;
    this.errorTextView = errorTextView;
    this.loginButton = loginButton;
    this.loginTextRelativeLayout = loginTextRelativeLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.progressBar = progressBar;
    this.temsLinkLayout = temsLinkLayout;
    this.termTextView = termTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the inflater uses parent only for layout parameters, then
   * adds the root itself when asked; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing any required ID fails here rather than
    // later when a field is used.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, and a null result breaks out of the labeled block;
    // the code after the block reports whichever ID was stored last.
    int id;
    missingId: {
      // Order matters only for error reporting: with arrowImageText and termTextView both absent,
      // the message names arrowImageText because the first break ends the search.
      id = ViewIds.arrowImageText;
      BoldTextView arrowImageText = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageText == null) {
        break missingId;
      }

      id = ViewIds.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.contryCode;
      BoldTextView contryCode = ViewBindings.findChildViewById(rootView, id);
      if (contryCode == null) {
        break missingId;
      }

      id = ViewIds.descVerificationCodeTextView;
      BoldTextView descVerificationCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (descVerificationCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.enterNumberTextView;
      BoldTextView enterNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberTextView == null) {
        break missingId;
      }

      id = ViewIds.errorTextView;
      BoldTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = ViewIds.loginButton;
      FrameLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.loginTextRelativeLayout;
      RelativeLayout loginTextRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTextRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneNumberEditText;
      BoldEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = ViewIds.phoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      RadialProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.temsLinkLayout;
      RelativeLayout temsLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (temsLinkLayout == null) {
        break missingId;
      }

      id = ViewIds.termTextView;
      SimpleTextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step, so a root of another type throws
      // ClassCastException only after all fourteen children were found.
      return new LoginBinding((RelativeLayout) rootView, arrowImageText, arrowImageView, backImageView,
          contryCode, descVerificationCodeTextView, enterNumberTextView, errorTextView, loginButton,
          loginTextRelativeLayout, phoneNumberEditText, phoneNumberInputLayout, progressBar,
          temsLinkLayout, termTextView);
    }
    // Reached only through break; getResourceName gives the full resource name of the missing ID
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
