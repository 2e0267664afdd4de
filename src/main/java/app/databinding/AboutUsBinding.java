/*
 * Holds typed references to the views of the about-us layout, so callers avoid repeated id
 * lookups. inflate builds the view tree from LayoutResources.about_us_layout and hands it to bind.
 * bind looks up each required child by id and wraps the action bar and retry views in their own
 * nested bindings. It then passes everything to the constructor. All fields are final and set
 * once, so a binding reflects the tree as it was when bind ran. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class AboutUsBinding implements ViewBinding {
    /**
     * The view bind received, cast to FrameLayout. The layout's top-level element must therefore
     * be a FrameLayout, or bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView aboutLogo;

    @NonNull
    public final BoldTextView aboutPageUrl;

    @NonNull
    public final RecyclerView aboutSocialMediaList;

    @NonNull
    public final BoldTextView aboutText;

    /**
     * A nested binding for the view found under ViewIds.actionBar, built by
     * ActionBarProgressBinding.bind. Its children are reached through this object rather than
     * directly.
     */
    @NonNull
    public final ActionBarProgressBinding actionBar;

    @NonNull
    public final BoldTextView appNameText;

    @NonNull
    public final BoldTextView companyPageUrl;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AVLoadingIndicatorView contentLoading;

    @NonNull
    public final BoldTextView descriptionText;

    /**
     * A nested binding for the retry view. ImageTextBinding.bind requires that view to be a
     * LinearLayout holding img_con and text_con children.
     */
    @NonNull
    public final ImageTextBinding retryLayout;

    @NonNull
    public final FrameLayout socialNetworkParent;

    /**
     * Held as a plain View, so only View members are available without a cast; the same holds for
     * secondView.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;

    /**
     * Stores each reference as given, without checks. bind is the path that guarantees every
     * argument was found, so direct callers must supply non-null views themselves.
     */
    public AboutUsBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView aboutLogo,
            @NonNull BoldTextView aboutPageUrl,
            @NonNull RecyclerView aboutSocialMediaList,
            @NonNull BoldTextView aboutText,
            @NonNull ActionBarProgressBinding actionBar,
            @NonNull BoldTextView appNameText,
            @NonNull BoldTextView companyPageUrl,
            @NonNull RelativeLayout contentLayout,
            @NonNull AVLoadingIndicatorView contentLoading,
            @NonNull BoldTextView descriptionText,
            @NonNull ImageTextBinding retryLayout,
            @NonNull FrameLayout socialNetworkParent,
            @NonNull View firstView,
            @NonNull View secondView) {

        this.rootView = rootView;
        this.aboutLogo = aboutLogo;
        this.aboutPageUrl = aboutPageUrl;
        this.aboutSocialMediaList = aboutSocialMediaList;
        this.aboutText = aboutText;
        this.actionBar = actionBar;
        this.appNameText = appNameText;
        this.companyPageUrl = companyPageUrl;
        this.contentLayout = contentLayout;
        this.contentLoading = contentLoading;
        this.descriptionText = descriptionText;
        this.retryLayout = retryLayout;
        this.socialNetworkParent = socialNetworkParent;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same object stored at construction, the top-level view that callers add to a
        // window or parent.
        return rootView;
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id of the
        // failed lookup, and the throw below can name it.
        int id;
        // Each lookup breaks out of this block on null. Leaving by a break skips the return and
        // falls through to the throw, so the first missing view in this order is the one reported.
        missingId:
        {
            id = ViewIds.about_logo;
            // findChildViewById returns the view cast to the local's declared type. An id that is
            // present but has the wrong view class fails with ClassCastException instead of
            // reaching the missing-id path.
            AppCompatImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
            if (aboutLogo == null) {
                break missingId;
            }

            id = ViewIds.about_page_url;
            BoldTextView aboutPageUrl = ViewBindings.findChildViewById(rootView, id);
            if (aboutPageUrl == null) {
                break missingId;
            }

            id = ViewIds.about_social_media_list;
            RecyclerView aboutSocialMediaList = ViewBindings.findChildViewById(rootView, id);
            if (aboutSocialMediaList == null) {
                break missingId;
            }

            id = ViewIds.about_txt;
            BoldTextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) {
                break missingId;
            }

            id = ViewIds.actionBar;
            // Found as a plain View because it is only passed on to the nested binding, not
            // stored.
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind never sees null. If that bind throws,
            // the exception leaves this method directly rather than through the missing-id message
            // below.
            ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

            id = ViewIds.appNameTextView;
            BoldTextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = ViewIds.company_page_url;
            BoldTextView companyPageUrl = ViewBindings.findChildViewById(rootView, id);
            if (companyPageUrl == null) {
                break missingId;
            }

            id = ViewIds.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.content_loading;
            AVLoadingIndicatorView contentLoading = ViewBindings.findChildViewById(rootView, id);
            if (contentLoading == null) {
                break missingId;
            }

            id = ViewIds.descAppTextView;
            BoldTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.retryLayout;
            View retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }
            // ImageTextBinding.bind throws its own NullPointerException naming its missing child.
            // A broken retry view is therefore reported with that child's id, not retryLayout.
            ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

            id = ViewIds.socialNetworkParent;
            FrameLayout socialNetworkParent = ViewBindings.findChildViewById(rootView, id);
            if (socialNetworkParent == null) {
                break missingId;
            }

            id = ViewIds.view1;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            id = ViewIds.view2;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of rootView fails with
            // ClassCastException if the inflated root is not a FrameLayout.
            return new AboutUsBinding((FrameLayout) rootView, aboutLogo, aboutPageUrl,
                    aboutSocialMediaList, aboutText, binding_actionBar, appNameText, companyPageUrl,
                    contentLayout, contentLoading, descriptionText, binding_retryLayout,
                    socialNetworkParent, firstView, secondView);
        }
        // Example: if about_logo is found but about_page_url is not, the break happens with id
        // equal to ViewIds.about_page_url. getResourceName then turns that id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AboutUsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attaching with false lets the inflater build layout params suited
        // to parent without adding the view yet. Adding happens below, only on request.
        View root = inflater.inflate(LayoutResources.about_us_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the view already added to
        // parent.
        return bind(root);
    }
}
