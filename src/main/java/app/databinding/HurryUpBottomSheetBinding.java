/*
 * Gives typed access to the eleven id-named children of a bottom-sheet layout whose top-level view
 * is a ConstraintLayout. inflate builds the view tree and hands it to bind, which finds each child
 * by id, stops with a NullPointerException naming the first absent id, and only after every lookup
 * succeeds calls the constructor. All fields are final and set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

public final class HurryUpBottomSheetBinding implements ViewBinding {
    /**
     * The inflated top-level view returned by getRoot; every other field is a view found beneath
     * it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomDynamicButton changeCostButton;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * A separate ConstraintLayout nested inside the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout costContainer;

    @NonNull
    public final AppCompatImageView decreaseCostButton;

    @NonNull
    public final BoldTextView descriptionText;

    @NonNull
    public final RadialProgressView discountProgress;

    @NonNull
    public final BoldTextView finalCost;

    @NonNull
    public final BoldTextView finalCostUnit;

    @NonNull
    public final AppCompatImageView increaseCostButton;

    @NonNull
    public final BoldTextView oldCost;

    @NonNull
    public final BoldTextView titleText;

    /**
     * Arguments are stored by position, and several share the BoldTextView or AppCompatImageView
     * type, so swapping, for example, finalCost and finalCostUnit still compiles but binds each
     * field to the wrong widget.
     */
    public HurryUpBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomDynamicButton changeCostButton, @NonNull AppCompatImageView closeButton,
            @NonNull ConstraintLayout costContainer, @NonNull AppCompatImageView decreaseCostButton,
            @NonNull BoldTextView descriptionText, @NonNull RadialProgressView discountProgress,
            @NonNull BoldTextView finalCost, @NonNull BoldTextView finalCostUnit,
            @NonNull AppCompatImageView increaseCostButton, @NonNull BoldTextView oldCost,
            @NonNull BoldTextView titleText) {
        this.rootView = rootView;
        this.changeCostButton = changeCostButton;
        this.closeButton = closeButton;
        this.costContainer = costContainer;
        this.decreaseCostButton = decreaseCostButton;
        this.descriptionText = descriptionText;
        this.discountProgress = discountProgress;
        this.finalCost = finalCost;
        this.finalCostUnit = finalCostUnit;
        this.increaseCostButton = increaseCostButton;
        this.oldCost = oldCost;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HurryUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params; attaching is
        // done separately below, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutResources.hurryup_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HurryUpBottomSheetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // The labeled block gives a single failure exit: each break leaves id holding the id just
        // tried. For example, if closeBtn is absent, changeCostBtn was found, id equals
        // ViewIds.closeBtn when control jumps past the block, and that is the name reported.
        missingId: {
            id = ViewIds.changeCostBtn;
            // findChildViewById is generic, so this assignment casts whatever view carries the id;
            // a view of another class under this id throws ClassCastException instead of reaching
            // the null check.
            CustomDynamicButton changeCostButton = ViewBindings.findChildViewById(rootView, id);
            if (changeCostButton == null) {
                break missingId;
            }

            id = ViewIds.closeBtn;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.costContainer;
            ConstraintLayout costContainer = ViewBindings.findChildViewById(rootView, id);
            if (costContainer == null) {
                break missingId;
            }

            id = ViewIds.decreaseCostBtn;
            AppCompatImageView decreaseCostButton = ViewBindings.findChildViewById(rootView, id);
            if (decreaseCostButton == null) {
                break missingId;
            }

            id = ViewIds.descriptionTextView;
            BoldTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.discountProgress;
            RadialProgressView discountProgress = ViewBindings.findChildViewById(rootView, id);
            if (discountProgress == null) {
                break missingId;
            }

            id = ViewIds.finalCost;
            BoldTextView finalCost = ViewBindings.findChildViewById(rootView, id);
            if (finalCost == null) {
                break missingId;
            }

            id = ViewIds.finalCostUnit;
            BoldTextView finalCostUnit = ViewBindings.findChildViewById(rootView, id);
            if (finalCostUnit == null) {
                break missingId;
            }

            id = ViewIds.increaseCostBtn;
            AppCompatImageView increaseCostButton = ViewBindings.findChildViewById(rootView, id);
            if (increaseCostButton == null) {
                break missingId;
            }

            id = ViewIds.oldCost;
            BoldTextView oldCost = ViewBindings.findChildViewById(rootView, id);
            if (oldCost == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view; the root cast requires the
            // layout's top-level element to be a ConstraintLayout.
            return new HurryUpBottomSheetBinding((ConstraintLayout) rootView, changeCostButton,
                    closeButton, costContainer, decreaseCostButton, descriptionText, discountProgress,
                            finalCost, finalCostUnit, increaseCostButton, oldCost, titleText);
        }
        // getResourceName returns the full package:type/entry name for id, so the message
        // identifies the absent view as it is declared in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
