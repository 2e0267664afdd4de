/*
 * Gives typed field access to the views of a layout whose top view is a RelativeLayout, including
 * four edit fields named num1 to num4. inflate builds the tree from verification_code_layout
 * without attaching it, adds it to parent when asked, and passes it to bind. bind looks up
 * fourteen required children by id in a fixed order and throws naming the first absent one. On
 * success each final field references one found view, and getRoot returns the cast root.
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

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomeEditText;
import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * The public constructor stores its arguments unchecked; only bind and inflate verify that every
 * required view exists.
 */
public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final BoldTextView codeWrongTextView;

  @NonNull
  public final BoldTextView counterTextView;

  @NonNull
  public final BoldTextView enterCodeTextView;

  /**
   * The four num fields are separate views bound from four distinct ids, and bind finds them in
   * order from num1 to num4.
   */
  @NonNull
  public final CustomeEditText num1EditText;

  @NonNull
  public final CustomeEditText num2EditText;

  @NonNull
  public final CustomeEditText num3EditText;

  @NonNull
  public final CustomeEditText num4EditText;

  /**
   * progressBar and resendProgressBar are bound from distinct ids, so they refer to separate
   * RadialProgressView instances.
   */
  @NonNull
  public final RadialProgressView progressBar;

  @NonNull
  public final FrameLayout reSendCodeButton;

  @NonNull
  public final RadialProgressView resendProgressBar;

  @NonNull
  public final BoldTextView resendTextView;

  @NonNull
  public final BoldTextView sendCodeToTextView;

  @NonNull
  public final LinearLayout verificationCodeLinearLayout;

  public VerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull BoldTextView codeWrongTextView,
      @NonNull BoldTextView counterTextView, @NonNull BoldTextView enterCodeTextView,
      @NonNull CustomeEditText num1EditText, @NonNull CustomeEditText num2EditText,
      @NonNull CustomeEditText num3EditText, @NonNull CustomeEditText num4EditText,
      @NonNull RadialProgressView progressBar, @NonNull FrameLayout reSendCodeButton,
      @NonNull RadialProgressView resendProgressBar, @NonNull BoldTextView resendTextView,
      @NonNull BoldTextView sendCodeToTextView,
      @NonNull LinearLayout verificationCodeLinearLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.codeWrongTextView = codeWrongTextView;
    this.counterTextView = counterTextView;
    this.enterCodeTextView = enterCodeTextView;
    this.num1EditText = num1EditText;
    this.num2EditText = num2EditText;
    this.num3EditText = num3EditText;
    this.num4EditText = num4EditText;
    this.progressBar = progressBar;
    this.reSendCodeButton = reSendCodeButton;
    this.resendProgressBar = resendProgressBar;
    this.resendTextView = resendTextView;
    this.sendCodeToTextView = sendCodeToTextView;
    this.verificationCodeLinearLayout = verificationCodeLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here. With attach false the returned view
    // is the layout's own root, which bind expects.
    View root = inflater.inflate(LayoutResources.verification_code_layout, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still set to the
    // missing view. For example, if num1EditText and num2EditText are found but num3EditText is
    // not, the message names num3EditText and num4EditText is never looked up.
    missingId: {
      id = ViewIds.backImageView;
      // findChildViewById searches below rootView, not rootView itself, and casts its result to
      // the declared type, so a view with this id but another class throws ClassCastException.
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ViewIds.codeWrongTextView;
      BoldTextView codeWrongTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeWrongTextView == null) {
        break missingId;
      }

      id = ViewIds.counterTextView;
      BoldTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = ViewIds.enterCodeTextView;
      BoldTextView enterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.num1EditText;
      CustomeEditText num1EditText = ViewBindings.findChildViewById(rootView, id);
      if (num1EditText == null) {
        break missingId;
      }

      id = ViewIds.num2EditText;
      CustomeEditText num2EditText = ViewBindings.findChildViewById(rootView, id);
      if (num2EditText == null) {
        break missingId;
      }

      id = ViewIds.num3EditText;
      CustomeEditText num3EditText = ViewBindings.findChildViewById(rootView, id);
      if (num3EditText == null) {
        break missingId;
      }

      id = ViewIds.num4EditText;
      CustomeEditText num4EditText = ViewBindings.findChildViewById(rootView, id);
      if (num4EditText == null) {
        break missingId;
      }

      // The local name progressBar refers to a RadialProgressView here, not
      // android.widget.ProgressBar, so the id must belong to that class in the layout.
      id = ViewIds.progressBar;
      RadialProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.reSendCodeButton;
      FrameLayout reSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendCodeButton == null) {
        break missingId;
      }

      id = ViewIds.resendProgressBar;
      RadialProgressView resendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resendProgressBar == null) {
        break missingId;
      }

      id = ViewIds.resendTextView;
      BoldTextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = ViewIds.sendCodeToTextView;
      BoldTextView sendCodeToTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeToTextView == null) {
        break missingId;
      }

      id = ViewIds.verificationCodeLinearLayout;
      LinearLayout verificationCodeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLinearLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups pass. The root cast happens last, so a missing
      // child is reported before a root that is not a RelativeLayout would throw
      // ClassCastException.
      return new VerificationCodeBinding((RelativeLayout) rootView, backImageView, codeWrongTextView,
          counterTextView, enterCodeTextView, num1EditText, num2EditText, num3EditText, num4EditText,
          progressBar, reSendCodeButton, resendProgressBar, resendTextView, sendCodeToTextView,
          verificationCodeLinearLayout);
    }
    // The id left by the failing step becomes its resource name, giving a readable message instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
