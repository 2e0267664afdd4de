/*
 * Assigns ChangeLanguageFragment's bound fields from views found under a source view and routes
 * clicks on the confirm and back buttons to fragment.onClick. unbind reverses all of this and may
 * run only once per instance.
 */
package ir.lorrilix.passenger.ChangeLanguage;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

public class ChangeLanguageFragment_ViewBinding implements Unbinder {
    private ChangeLanguageFragment target;
    private View confirmButtonView;
    private View backButtonView;

    public ChangeLanguageFragment_ViewBinding(final ChangeLanguageFragment fragment, View source) {
        this.target = fragment;

        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error. castView then checks that the view is a CustomDynamicButton.
        View view = Utils.findRequiredView(source, R.id.cl_confirm_btn, "field 'confirm_btn' and method 'onClick'");
        fragment.confirm_btn = Utils.castView(view, R.id.cl_confirm_btn, "field 'confirm_btn'", CustomDynamicButton.class);
        this.confirmButtonView = view;
        // A debouncing listener ignores repeated taps that arrive before the click already being
        // handled has finished, so a quick double tap sends one click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.language_list = Utils.findRequiredViewAsType(source, R.id.cl_language_list, "field 'language_list'", RecyclerView.class);
        fragment.action_bar = Utils.findRequiredViewAsType(source, R.id.am_actionbar_frame, "field 'action_bar'", FrameLayout.class);
        fragment.content = Utils.findRequiredViewAsType(source, R.id.am_container_frame, "field 'content'", FrameLayout.class);
        // The back button has a click handler but no field, so the view is held only in
        // backButtonView to clear its listener later.
        View view2 = Utils.findRequiredView(source, R.id.ab_back_btn, "method 'onClick'");
        this.backButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeLanguageFragment target = this.target;
        // target is set to null on the first call, so a second call reaches this branch and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.confirm_btn = null;
            target.language_list = null;
            target.action_bar = null;
            target.content = null;
            // Clearing the listeners stops the two views from holding the fragment through the
            // anonymous listener objects.
            this.confirmButtonView.setOnClickListener(null);
            this.confirmButtonView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
