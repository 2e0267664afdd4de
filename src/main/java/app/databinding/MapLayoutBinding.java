/*
 * Holds typed references to the map screen's views, built by bind from an inflated tree whose root
 * must be a ConstraintLayout. bind checks four children in a fixed order and wraps the request
 * popup view in its own RequestTravelPopupBinding. If a child is missing, it throws naming the
 * first missing id rather than returning a partial binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class MapLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FrameLayout mapHost;

    /**
     * A nested binding rather than a view, so the popup's own children are reached through this
     * object.
     */
    @NonNull
    public final RequestTravelPopupBinding requestPopup;

    @NonNull
    public final ImageView markerImage;

    public MapLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline,
            @NonNull FrameLayout mapHost,
            @NonNull RequestTravelPopupBinding requestPopup,
            @NonNull ImageView markerImage) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.mapHost = mapHost;
        this.requestPopup = requestPopup;
        this.markerImage = markerImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the message after the block names the view
        // that was not found.
        int id;
        missingId:
        {
            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.map_controller_host;
            FrameLayout mapHost = ViewBindings.findChildViewById(rootView, id);
            if (mapHost == null) {
                break missingId;
            }

            id = ViewIds.requestPopuUp;
            // Kept as a plain View because it is only handed to the nested bind and not stored.
            View requestPopuUp = ViewBindings.findChildViewById(rootView, id);
            if (requestPopuUp == null) {
                break missingId;
            }
            // Called only after the null check. Any exception from this nested bind leaves the
            // method directly instead of through the missing-id message.
            RequestTravelPopupBinding binding_requestPopup = RequestTravelPopupBinding.bind(requestPopuUp);

            id = ViewIds.source_destination_chooser_marker_img;
            ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
            if (markerImage == null) {
                break missingId;
            }

            return new MapLayoutBinding((ConstraintLayout) rootView, guideline, mapHost,
                    binding_requestPopup, markerImage);
        }
        // Example: with guideline and map_controller_host present but requestPopuUp absent, id is
        // ViewIds.requestPopuUp here, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
