/*
 * Holds typed references to the app start screen's views, created by bind from an already inflated
 * view tree. bind looks up seven children by id in a fixed order. If one is missing, it throws
 * naming the first missing one rather than returning a partial binding. The container field is the
 * root itself, cast, so rootView and container are the same object.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

import app.resources.ViewIds;

public final class AppStartBinding implements ViewBinding {
    /**
     * The view bind received, cast to FrameLayout. A root of any other type makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BoldTextView appDescText;

    @NonNull
    public final BoldTextView appNameText;

    @NonNull
    public final RadialProgressView progressView;

    /**
     * The same object as rootView: bind casts the one root into both fields, so changes made
     * through either act on one view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BoldTextView retryText;

    /**
     * A ViewStub found by id and left in whatever state bind found it. If the stub is inflated
     * later it leaves the tree, while this final field still points at the stub object.
     */
    @NonNull
    public final ViewStub backgroundStub;

    @NonNull
    public final RelativeLayout loadingContent;

    @NonNull
    public final AppCompatImageView logoImage;

    public AppStartBinding(
            @NonNull FrameLayout rootView,
            @NonNull BoldTextView appDescText,
            @NonNull BoldTextView appNameText,
            @NonNull RadialProgressView progressView,
            @NonNull FrameLayout container,
            @NonNull BoldTextView retryText,
            @NonNull ViewStub backgroundStub,
            @NonNull RelativeLayout loadingContent,
            @NonNull AppCompatImageView logoImage) {

        this.rootView = rootView;
        this.appDescText = appDescText;
        this.appNameText = appNameText;
        this.progressView = progressView;
        this.container = container;
        this.retryText = retryText;
        this.backgroundStub = backgroundStub;
        this.loadingContent = loadingContent;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppStartBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block can name the view
        // that was missing.
        int id;
        missingId:
        {
            id = ViewIds.appDescTextView;
            BoldTextView appDescText = ViewBindings.findChildViewById(rootView, id);
            if (appDescText == null) {
                break missingId;
            }

            id = ViewIds.appNameTextView;
            BoldTextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = ViewIds.app_start_loading;
            RadialProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // No lookup here, because the container is the root itself. This step cannot take the
            // missing-id path and leaves id unchanged. A root that is not a FrameLayout fails this
            // cast with ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewIds.app_start_loading_layout_try_txt;
            BoldTextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }

            id = ViewIds.bgView;
            ViewStub backgroundStub = ViewBindings.findChildViewById(rootView, id);
            if (backgroundStub == null) {
                break missingId;
            }

            id = ViewIds.loading_content;
            RelativeLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
            if (loadingContent == null) {
                break missingId;
            }

            id = ViewIds.logoImageView;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root ends up in two fields, once as
            // rootView and once as container.
            return new AppStartBinding((FrameLayout) rootView, appDescText, appNameText, progressView,
                    container, retryText, backgroundStub, loadingContent, logoImage);
        }
        // Example: if appDescTextView and appNameTextView are found but app_start_loading is not,
        // id equals ViewIds.app_start_loading here. The message then carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
