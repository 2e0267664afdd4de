/*
 * Binds content_actionbar, a CoordinatorLayout root holding two FrameLayouts with the IDs
 * am_actionbar_frame and am_container_frame. inflate optionally attaches the inflated root to a
 * parent and delegates to bind. bind finds both frames by ID, then casts the root and builds the
 * holder, or throws a NullPointerException naming the first frame it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class ContentActionbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout amActionbarFrame;

  @NonNull
  public final FrameLayout amContainerFrame;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public ContentActionbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout amActionbarFrame, @NonNull FrameLayout amContainerFrame,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.amActionbarFrame = amActionbarFrame;
    this.amContainerFrame = amContainerFrame;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the root; the explicit addView does any attaching
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.content_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActionbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.am_actionbar_frame;
      // A view with this ID that isn't a FrameLayout fails with ClassCastException at this
      // assignment.
      FrameLayout amActionbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (amActionbarFrame == null) {
        break missingId;
      }

      id = ViewIds.am_container_frame;
      FrameLayout amContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (amContainerFrame == null) {
        break missingId;
      }

      // This cast comes after both lookups. A missing frame is therefore reported before a wrong
      // root type could raise ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The root object fills both rootView and coordinatorLayout.
      return new ContentActionbarBinding((CoordinatorLayout) rootView, amActionbarFrame,
          amContainerFrame, coordinatorLayout);
    }
    // For example, if am_actionbar_frame exists but am_container_frame doesn't, id still holds the
    // second ID, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
