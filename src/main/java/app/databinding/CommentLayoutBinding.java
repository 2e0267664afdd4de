/*
 * Binds comment_layout, whose root is a TopTravelPopup holding several views: an included action
 * bar, BoldTextViews, an image, a rating bar, an input, a RecyclerView, a send button and a
 * ScrollView. inflate inflates the layout detached, optionally adds it to the parent, and hands
 * the root to bind. bind casts the root, resolves each child by ID in a fixed order, and wraps the
 * included bar in ActionBarTitleBinding before creating the holder. A missing child aborts with a
 * NullPointerException naming that child's ID, so a caller never receives a partly built binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomDynamicButton;
import ir.lorrilix.passenger.utils.CustomeEditText;
import ir.lorrilix.passenger.utils.TopTravelPopup;

public final class CommentLayoutBinding implements ViewBinding {
  @NonNull
  public final TopTravelPopup rootView;

  /**
   * Same object as rootView. bind fills both from one cast of the root, since the root has no
   * separate child for it.
   */
  @NonNull
  public final TopTravelPopup commentLayout;

  /**
   * Nested binding over the included action bar; the views inside that included layout are reached
   * through its fields.
   */
  @NonNull
  public final ActionBarTitleBinding commentLayoutActionbar;

  @NonNull
  public final BoldTextView commentLayoutConnectionBtn;

  @NonNull
  public final BoldTextView commentLayoutDriverCarName;

  @NonNull
  public final AppCompatImageView commentLayoutDriverImg;

  @NonNull
  public final BoldTextView commentLayoutDriverName;

  @NonNull
  public final CustomeEditText commentLayoutInput;

  @NonNull
  public final RecyclerView commentLayoutList;

  @NonNull
  public final AppCompatRatingBar commentLayoutRatingbarBtn;

  @NonNull
  public final CustomDynamicButton commentLayoutSendCommentBtn;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Stores the views exactly as given. The checks that every view exists live in bind, not here.
   */
  public CommentLayoutBinding(@NonNull TopTravelPopup rootView,
      @NonNull TopTravelPopup commentLayout,
      @NonNull ActionBarTitleBinding commentLayoutActionbar,
      @NonNull BoldTextView commentLayoutConnectionBtn,
      @NonNull BoldTextView commentLayoutDriverCarName,
      @NonNull AppCompatImageView commentLayoutDriverImg,
      @NonNull BoldTextView commentLayoutDriverName,
      @NonNull CustomeEditText commentLayoutInput, @NonNull RecyclerView commentLayoutList,
      @NonNull AppCompatRatingBar commentLayoutRatingbarBtn,
      @NonNull CustomDynamicButton commentLayoutSendCommentBtn,
      @NonNull ScrollView scrollLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.commentLayoutActionbar = commentLayoutActionbar;
    this.commentLayoutConnectionBtn = commentLayoutConnectionBtn;
    this.commentLayoutDriverCarName = commentLayoutDriverCarName;
    this.commentLayoutDriverImg = commentLayoutDriverImg;
    this.commentLayoutDriverName = commentLayoutDriverName;
    this.commentLayoutInput = commentLayoutInput;
    this.commentLayoutList = commentLayoutList;
    this.commentLayoutRatingbarBtn = commentLayoutRatingbarBtn;
    this.commentLayoutSendCommentBtn = commentLayoutSendCommentBtn;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public TopTravelPopup getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root takes the parent's layout params while the
    // inflater still returns the root itself. Attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutResources.comment_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that isn't a TopTravelPopup fails with
      // ClassCastException ahead of the missing-view check.
      TopTravelPopup commentLayout = (TopTravelPopup) rootView;

      id = ViewIds.comment_layout_actionbar;
      // The included layout is fetched as a plain View, because the nested binding built next
      // supplies typed access to its contents.
      View commentLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutActionbar == null) {
        break missingId;
      }
      // Runs only after the included root was found, so ActionBarTitleBinding.bind never receives
      // null from here.
      ActionBarTitleBinding binding_commentLayoutActionbar = ActionBarTitleBinding.bind(commentLayoutActionbar);

      id = ViewIds.comment_layout_connection_btn;
      // A child with this ID but a different view type fails with ClassCastException at this
      // assignment, since the generic return is cast on assignment.
      BoldTextView commentLayoutConnectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutConnectionBtn == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_driver_car_name;
      BoldTextView commentLayoutDriverCarName = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutDriverCarName == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_driver_img;
      AppCompatImageView commentLayoutDriverImg = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutDriverImg == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_driver_name;
      BoldTextView commentLayoutDriverName = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutDriverName == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_input;
      CustomeEditText commentLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutInput == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_list;
      RecyclerView commentLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutList == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_ratingbar_btn;
      AppCompatRatingBar commentLayoutRatingbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutRatingbarBtn == null) {
        break missingId;
      }

      id = ViewIds.comment_layout_send_comment_btn;
      CustomDynamicButton commentLayoutSendCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutSendCommentBtn == null) {
        break missingId;
      }

      id = ViewIds.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as commentLayout, matching the cast at the top
      // of the block.
      return new CommentLayoutBinding((TopTravelPopup) rootView, commentLayout,
          binding_commentLayoutActionbar, commentLayoutConnectionBtn, commentLayoutDriverCarName,
          commentLayoutDriverImg, commentLayoutDriverName, commentLayoutInput, commentLayoutList,
          commentLayoutRatingbarBtn, commentLayoutSendCommentBtn, scrollLayout);
    }
    // For example, if every view up to the rating bar exists but comment_layout_send_comment_btn
    // doesn't, id still equals that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
