/*
 * Holds typed references to the toolbar's views, built by bind from an inflated tree whose root
 * must be a FrameLayout. bind checks five children in a fixed order. If one is missing, it throws
 * naming the first missing id rather than returning a partial binding. container is the root
 * itself, so rootView and container are the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.ViewIds;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BoldTextView cancelButton;

    @NonNull
    public final BoldTextView centerText;

    @NonNull
    public final BoldTextView supportButton;

    /**
     * The same object as rootView; both fields are set from the one root bind received.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView drawerIcon;

    @NonNull
    public final AppCompatImageView mapSearchButton;

    public ToolbarBinding(
            @NonNull FrameLayout rootView,
            @NonNull BoldTextView cancelButton,
            @NonNull BoldTextView centerText,
            @NonNull BoldTextView supportButton,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView drawerIcon,
            @NonNull AppCompatImageView mapSearchButton) {

        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.centerText = centerText;
        this.supportButton = supportButton;
        this.container = container;
        this.drawerIcon = drawerIcon;
        this.mapSearchButton = mapSearchButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the throw after the block names whichever view
        // was missing.
        int id;
        missingId:
        {
            id = ViewIds.ab_cancel_btn;
            BoldTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.ab_center_txt;
            BoldTextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = ViewIds.ab_support_btn;
            BoldTextView supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            // Taken from the root by cast, not by lookup, so it never reaches the missing-id path
            // and leaves id as ab_support_btn. A root that is not a FrameLayout fails here with
            // ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewIds.drawer_icon1;
            AppCompatImageView drawerIcon = ViewBindings.findChildViewById(rootView, id);
            if (drawerIcon == null) {
                break missingId;
            }

            id = ViewIds.map_search_btn;
            AppCompatImageView mapSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (mapSearchButton == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root is passed twice, as rootView
            // and as container.
            return new ToolbarBinding((FrameLayout) rootView, cancelButton, centerText, supportButton,
                    container, drawerIcon, mapSearchButton);
        }
        // Example: if ab_cancel_btn, ab_center_txt and ab_support_btn are found but drawer_icon1
        // is not, id is ViewIds.drawer_icon1 here. The message then names that view by its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
