/*
 * Holds typed references to an image-and-text layout whose root is a LinearLayout, built by bind
 * from an existing view tree. container is the root itself, so rootView and container are one
 * object. bind throws, naming the missing child, if either the image or the text view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BoldTextView textView;

    public ImageTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout container,
            @NonNull BoldTextView textView) {

        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.img_con;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Cast rather than looked up, so it cannot trigger the missing-id path. A root that is
            // not a LinearLayout fails here with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.text_con;
            BoldTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ImageTextBinding((LinearLayout) rootView, imageView, container, textView);
        }
        // id still holds img_con or text_con, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
