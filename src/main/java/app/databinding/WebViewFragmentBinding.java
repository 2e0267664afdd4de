/*
 * Binds a web-page layout, whose top-level view is a ConstraintLayout, to its ProgressBar and
 * WebView. inflate creates the tree and calls bind, which looks up both children by id and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class WebViewFragmentBinding implements ViewBinding {
    /**
     * Named root rather than rootView, but it plays the same part: getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webView;

    public WebViewFragmentBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progress,
            @NonNull WebView webView) {
        this.root = root;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout params; when attachToParent is true
        // the parent must be non-null for addView.
        View root = inflater.inflate(LayoutResources.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // progress is checked before webview, so if both are absent only progress is reported; if
        // only webview is absent, id holds ViewIds.webview at the break and that name appears in
        // the message.
        missingId: {
            id = ViewIds.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level element to be a ConstraintLayout; both
            // children were confirmed non-null above.
            return new WebViewFragmentBinding((ConstraintLayout) rootView, progress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
