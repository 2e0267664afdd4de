/*
 * Binds a RelativeLayout-rooted layout to typed fields for its text views, a logo image, a button,
 * a ViewStub and the root itself. inflate builds the tree and calls bind, which finds the six
 * descendants by id in order and throws on the first one missing. The root is stored twice, as
 * rootView and as rootLayout, because the root is treated as one of the bound views without a
 * lookup of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BoldTextView appNameText;

  /**
   * Refers to the stub itself. When a ViewStub is inflated it removes itself from its parent, so
   * after that this field no longer points at anything shown on screen.
   */
  @NonNull
  public final ViewStub backgroundStub;

  @NonNull
  public final BoldTextView changeLanguageButton;

  @NonNull
  public final BoldTextView descriptionText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final CustomDynamicButton registerButton;

  /**
   * Always the same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull BoldTextView appNameText,
      @NonNull ViewStub backgroundStub, @NonNull BoldTextView changeLanguageButton,
      @NonNull BoldTextView descriptionText, @NonNull AppCompatImageView logoImage,
      @NonNull CustomDynamicButton registerButton, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.backgroundStub = backgroundStub;
    this.changeLanguageButton = changeLanguageButton;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below so the
    // inflated root is what gets bound. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutResources.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view's id,
    // which the message after the block reports.
    missingId: {
      id = ViewIds.appNameTextView;
      BoldTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = ViewIds.bgView;
      // The stub must still be in the tree when bind runs, because it is looked up by id like any
      // other child.
      ViewStub backgroundStub = ViewBindings.findChildViewById(rootView, id);
      if (backgroundStub == null) {
        break missingId;
      }

      id = ViewIds.change_languge_btn;
      BoldTextView changeLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageButton == null) {
        break missingId;
      }

      id = ViewIds.descAppTextView;
      BoldTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.logoImageView;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.registerButton;
      CustomDynamicButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only descendants. It is cast
      // directly instead, and a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new WelcomeBinding((RelativeLayout) rootView, appNameText, backgroundStub,
          changeLanguageButton, descriptionText, logoImage, registerButton, rootLayout);
    }
    // For example, if the register button is absent, id stays ViewIds.registerButton and its
    // resource name is reported, since it is the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
