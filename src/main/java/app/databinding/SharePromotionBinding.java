/*
 * Binds a screen layout with a relative root. The root holds an action bar, a content area, a
 * loading indicator, a copy icon, two bold texts, a retry area, a share button and a share code
 * text. inflate builds the tree and hands its root to bind, which looks up nine children by ID in
 * order. Two of them are included layouts: their views go to their own binding classes' bind
 * methods, and those binding objects are stored instead of the raw views. A child that cannot be
 * found ends the search with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class SharePromotionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the binding built from the included action bar view, not the view itself.
   */
  @NonNull
  public final ActionBarProgressBinding actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AVLoadingIndicatorView contentLoading;

  @NonNull
  public final AppCompatImageView copyImageView;

  @NonNull
  public final BoldTextView inciteCodeTitle;

  @NonNull
  public final BoldTextView primaryShareMessage;

  /**
   * Holds the binding built from the retry view, not the view itself.
   */
  @NonNull
  public final ImageTextBinding retryLayout;

  @NonNull
  public final CustomButton shareButton;

  @NonNull
  public final AppCompatTextView shareCode;

  public SharePromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarProgressBinding actionBar, @NonNull LinearLayout contentLayout,
      @NonNull AVLoadingIndicatorView contentLoading, @NonNull AppCompatImageView copyImageView,
      @NonNull BoldTextView inciteCodeTitle, @NonNull BoldTextView primaryShareMessage,
      @NonNull ImageTextBinding retryLayout, @NonNull CustomButton shareButton,
      @NonNull AppCompatTextView shareCode) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.contentLoading = contentLoading;
    this.copyImageView = copyImageView;
    this.inciteCodeTitle = inciteCodeTitle;
    this.primaryShareMessage = primaryShareMessage;
    this.retryLayout = retryLayout;
    this.shareButton = shareButton;
    this.shareCode = shareCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens afterwards by hand. A
    // non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(LayoutResources.share_promotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePromotionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = ViewIds.actionBar;
      // Looked up as a plain View because it is the root of an included layout. It is null-checked
      // here, before it reaches ActionBarProgressBinding.bind, so its absence is reported under
      // the actionBar ID.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later lookups. If this call throws, the
      // remaining children are never searched.
      ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.content_loading;
      AVLoadingIndicatorView contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = ViewIds.copyImageView;
      AppCompatImageView copyImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyImageView == null) {
        break missingId;
      }

      id = ViewIds.inciteCodeTitleTextView;
      BoldTextView inciteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inciteCodeTitle == null) {
        break missingId;
      }

      id = ViewIds.primary_share_message;
      BoldTextView primaryShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (primaryShareMessage == null) {
        break missingId;
      }

      id = ViewIds.retryLayout;
      // Same pattern as the action bar: the view is checked for null here and then wrapped by
      // ImageTextBinding.bind.
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

      id = ViewIds.shareButton;
      CustomButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.share_code;
      AppCompatTextView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a RelativeLayout root. The arguments
      // follow the constructor's parameter order, with the two nested bindings in the places of
      // their views.
      return new SharePromotionBinding((RelativeLayout) rootView, binding_actionBar, contentLayout,
          contentLoading, copyImageView, inciteCodeTitle, primaryShareMessage, binding_retryLayout,
          shareButton, shareCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
