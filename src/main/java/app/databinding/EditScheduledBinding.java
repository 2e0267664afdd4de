/*
 * Binds a layout that holds a list inside a frame root and gives typed access to both. inflate
 * builds the view tree and passes its root to bind. bind looks up the list by ID and throws a
 * NullPointerException naming that ID when the list is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class EditScheduledBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView editScheduledList;

  public EditScheduledBinding(@NonNull FrameLayout rootView, @NonNull ListView editScheduledList) {
    this.rootView = rootView;
    this.editScheduledList = editScheduledList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout parameters while the
    // returned view stays the layout's own root. A true attachToParent then adds the root by hand,
    // so parent must be non-null in that case.
    View root = inflater.inflate(LayoutResources.bottom_sheet_edit_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScheduledBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = ViewIds.edt_scheduled_list_view;
      ListView editScheduledList = ViewBindings.findChildViewById(rootView, id);
      if (editScheduledList == null) {
        break missingId;
      }

      return new EditScheduledBinding((FrameLayout) rootView, editScheduledList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
