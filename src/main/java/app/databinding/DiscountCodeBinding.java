/*
 * Binds a FrameLayout-rooted layout holding an included search action bar, a bold text view, a
 * code input and a FrameLayout, and exposes them as typed fields. Either inflate method builds the
 * tree and calls bind, which resolves the views by id in order and throws on the first one
 * missing. The included bar is wrapped in its own ActionBarSearchBinding, so the views inside it
 * are reached through actionBar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomeEditText;

public final class DiscountCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ActionBarSearchBinding actionBar;

  @NonNull
  public final BoldTextView currentOperationText;

  @NonNull
  public final CustomeEditText discountCodeInput;

  @NonNull
  public final FrameLayout sendButton;

  public DiscountCodeBinding(@NonNull FrameLayout rootView, @NonNull ActionBarSearchBinding actionBar,
      @NonNull BoldTextView currentOperationText, @NonNull CustomeEditText discountCodeInput,
      @NonNull FrameLayout sendButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.currentOperationText = currentOperationText;
    this.discountCodeInput = discountCodeInput;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so the inflated root, not the parent, is what gets bound
    // and returned. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutResources.discount_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.actionbar;
      // The action bar is an included layout. It is fetched as a plain View and bound at once by
      // ActionBarSearchBinding, so a view missing inside it fails there, before the three later
      // ids are checked.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      ActionBarSearchBinding binding_actionbar = ActionBarSearchBinding.bind(actionbar);

      id = ViewIds.current_operation_txt;
      BoldTextView currentOperationText = ViewBindings.findChildViewById(rootView, id);
      if (currentOperationText == null) {
        break missingId;
      }

      id = ViewIds.discount_code_edittext;
      CustomeEditText discountCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeInput == null) {
        break missingId;
      }

      id = ViewIds.discount_page_send_btn;
      FrameLayout sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Casting throws ClassCastException if bind was given a root that is not a FrameLayout.
      return new DiscountCodeBinding((FrameLayout) rootView, binding_actionbar, currentOperationText,
          discountCodeInput, sendButton);
    }
    // The message names the id of the lookup that broke out. For example, if only the send button
    // is missing, it reports ViewIds.discount_page_send_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
