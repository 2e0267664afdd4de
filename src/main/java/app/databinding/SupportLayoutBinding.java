/*
 * Binds support_layout, a FrameLayout root holding several children: two included layouts (an
 * action bar and a retry layout), a RadialProgressView, a ListView with an AVLoadingIndicatorView,
 * a CustomeEditText, a ScrollView, several BoldTextViews, two inner FrameLayouts and a
 * CustomButton. inflate inflates the layout detached, optionally adds it to the parent, and passes
 * the root to bind. bind looks up its thirteen child IDs in a fixed order and wraps the two
 * included layouts in ActionBarProgressBinding and ImageTextBinding. It constructs the holder only
 * after every child was found, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomeEditText;

public final class SupportLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding over the view found with ID actionBar. The included layout's own views are
   * reached through it.
   */
  @NonNull
  public final ActionBarProgressBinding actionBar;

  @NonNull
  public final RadialProgressView progressBar;

  /**
   * Nested binding built from the view found with ID retryLayout.
   */
  @NonNull
  public final ImageTextBinding retryLayout;

  @NonNull
  public final BoldTextView sendTextView;

  @NonNull
  public final FrameLayout spChooseItemLayout;

  @NonNull
  public final CustomeEditText spEdtDescription;

  @NonNull
  public final ListView spListView;

  @NonNull
  public final ScrollView spSendTextLayout;

  @NonNull
  public final BoldTextView spTxtExplaination;

  @NonNull
  public final BoldTextView spTxtTitle;

  @NonNull
  public final AVLoadingIndicatorView supportListLoading;

  @NonNull
  public final FrameLayout supportSendBtn;

  @NonNull
  public final CustomButton supportTellBtn;

  /**
   * Assigns the arguments as given. The existence checks are done in bind before this is called.
   */
  public SupportLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarProgressBinding actionBar, @NonNull RadialProgressView progressBar,
      @NonNull ImageTextBinding retryLayout, @NonNull BoldTextView sendTextView,
      @NonNull FrameLayout spChooseItemLayout, @NonNull CustomeEditText spEdtDescription,
      @NonNull ListView spListView, @NonNull ScrollView spSendTextLayout,
      @NonNull BoldTextView spTxtExplaination, @NonNull BoldTextView spTxtTitle,
      @NonNull AVLoadingIndicatorView supportListLoading, @NonNull FrameLayout supportSendBtn,
      @NonNull CustomButton supportTellBtn) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.sendTextView = sendTextView;
    this.spChooseItemLayout = spChooseItemLayout;
    this.spEdtDescription = spEdtDescription;
    this.spListView = spListView;
    this.spSendTextLayout = spSendTextLayout;
    this.spTxtExplaination = spTxtExplaination;
    this.spTxtTitle = spTxtTitle;
    this.supportListLoading = supportListLoading;
    this.supportSendBtn = supportSendBtn;
    this.supportTellBtn = supportTellBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutResources.support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.actionBar;
      // The included layout is fetched as a plain View; typed access to its contents comes from
      // the nested binding built next.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Built right after the null check, so a missing include stops at missingId before any
      // nested bind runs.
      ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

      id = ViewIds.progressBar;
      // A child with this ID but another view type fails with ClassCastException here, because the
      // generic result is cast on assignment.
      RadialProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.retryLayout;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

      id = ViewIds.sendTextView;
      BoldTextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = ViewIds.sp_choose_item_layout;
      FrameLayout spChooseItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (spChooseItemLayout == null) {
        break missingId;
      }

      id = ViewIds.sp_edt_description;
      CustomeEditText spEdtDescription = ViewBindings.findChildViewById(rootView, id);
      if (spEdtDescription == null) {
        break missingId;
      }

      id = ViewIds.sp_list_view;
      ListView spListView = ViewBindings.findChildViewById(rootView, id);
      if (spListView == null) {
        break missingId;
      }

      id = ViewIds.sp_send_text_layout;
      ScrollView spSendTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (spSendTextLayout == null) {
        break missingId;
      }

      id = ViewIds.sp_txt_explaination;
      BoldTextView spTxtExplaination = ViewBindings.findChildViewById(rootView, id);
      if (spTxtExplaination == null) {
        break missingId;
      }

      id = ViewIds.sp_txt_title;
      BoldTextView spTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (spTxtTitle == null) {
        break missingId;
      }

      id = ViewIds.support_list_loading;
      AVLoadingIndicatorView supportListLoading = ViewBindings.findChildViewById(rootView, id);
      if (supportListLoading == null) {
        break missingId;
      }

      id = ViewIds.support_send_btn;
      FrameLayout supportSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportSendBtn == null) {
        break missingId;
      }

      id = ViewIds.support_tell_btn;
      CustomButton supportTellBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportTellBtn == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three BoldTextViews, and the
      // root with the two inner FrameLayouts, share types, so swapping two of them would still
      // compile. The root cast fails with ClassCastException if the layout root isn't a
      // FrameLayout.
      return new SupportLayoutBinding((FrameLayout) rootView, binding_actionBar, progressBar,
          binding_retryLayout, sendTextView, spChooseItemLayout, spEdtDescription, spListView,
          spSendTextLayout, spTxtExplaination, spTxtTitle, supportListLoading, supportSendBtn,
          supportTellBtn);
    }
    // For example, if every view except support_tell_btn exists, id still holds that last ID and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
