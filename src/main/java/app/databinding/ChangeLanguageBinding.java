/*
 * Binds the change_language layout: a FrameLayout root holding a CustomDynamicButton and a
 * RecyclerView. Both inflate overloads end in bind, and a caller holding an already inflated root
 * can call bind directly. bind looks up both children and builds the holder only when both exist;
 * otherwise it throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

/**
 * Holds final references to the root and its two children, set once in the constructor.
 */
public final class ChangeLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomDynamicButton clConfirmBtn;

  @NonNull
  public final RecyclerView clLanguageList;

  public ChangeLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomDynamicButton clConfirmBtn, @NonNull RecyclerView clLanguageList) {
    this.rootView = rootView;
    this.clConfirmBtn = clConfirmBtn;
    this.clLanguageList = clLanguageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root therefore gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and the
    // root view, not the parent, comes back. A true flag with a null parent throws from
    // parent.addView.
    View root = inflater.inflate(LayoutResources.change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cl_confirm_btn;
      // findChildViewById is generic, so a child with this ID but another view type fails with
      // ClassCastException at this assignment, before the null check.
      CustomDynamicButton clConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmBtn == null) {
        break missingId;
      }

      id = ViewIds.cl_language_list;
      RecyclerView clLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageList == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children were found.
      return new ChangeLanguageBinding((FrameLayout) rootView, clConfirmBtn, clLanguageList);
    }
    // id still holds the ID that failed. For example, if cl_language_list is missing, id equals
    // ViewIds.cl_language_list and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
