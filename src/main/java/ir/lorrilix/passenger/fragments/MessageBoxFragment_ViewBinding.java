/*
 * Connects MessageBoxFragment's back button, found in the fragment's view, to its onClick method;
 * unbind removes the listener, drops the references, and can be called only once.
 */
package ir.lorrilix.passenger.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;

public class MessageBoxFragment_ViewBinding implements Unbinder {
    private MessageBoxFragment target;

    private View backButtonView;

    public MessageBoxFragment_ViewBinding(final MessageBoxFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the bound method in the exception thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.ab_back_btn, "method 'onClick'");
        backButtonView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MessageBoxFragment target = this.target;
        // A second unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
