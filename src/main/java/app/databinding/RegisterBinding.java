/*
 * Holds typed references to the register layout's views: name, email and invite code fields, each
 * with an input layout and an error label, plus buttons, terms texts and a progress indicator.
 * inflate builds the tree from LayoutResources.register_layout and passes it to bind. bind looks
 * up 26 children in a fixed order and hands them, with the root, to the constructor. The first
 * child that cannot be found stops bind with a NullPointerException naming its id, so a caller
 * never gets a binding with a null field. All fields are final and set once per bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomeEditText;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class RegisterBinding implements ViewBinding {
    /**
     * The view bind received, cast to RelativeLayout. A root of any other type makes bind fail
     * with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BoldTextView arrowText;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final BoldTextView completeInfoText;

    /**
     * Each text field is bound twice: once as its CustomeEditText and once as a TextInputLayout
     * under a separate id. Code can therefore reach the input and the layout independently.
     */
    @NonNull
    public final CustomeEditText emailEditText;

    @NonNull
    public final TextInputLayout emailInputLayout;

    /**
     * The error labels come from ids whose names differ from these field names, such as
     * errorFirstnameTextView for this field. The mapping is fixed only by argument order in bind's
     * return.
     */
    @NonNull
    public final BoldTextView firstNameError;

    @NonNull
    public final BoldTextView inviteCodeError;

    @NonNull
    public final BoldTextView lastNameError;

    @NonNull
    public final BoldTextView emailError;

    @NonNull
    public final CustomeEditText firstNameEditText;

    @NonNull
    public final TextInputLayout firstNameInputLayout;

    @NonNull
    public final CustomeEditText inviteCodeEditText;

    @NonNull
    public final TextInputLayout inviteCodeInputLayout;

    @NonNull
    public final CustomeEditText lastNameEditText;

    @NonNull
    public final TextInputLayout lastNameInputLayout;

    @NonNull
    public final FrameLayout manSexButton;

    @NonNull
    public final BoldTextView pastTermText;

    @NonNull
    public final BoldTextView phoneNumberText;

    @NonNull
    public final BoldTextView preTermText;

    @NonNull
    public final RadialProgressView progressView;

    @NonNull
    public final FrameLayout registerButton;

    @NonNull
    public final RelativeLayout registerTextLayout;

    @NonNull
    public final RelativeLayout termsLinkLayout;

    @NonNull
    public final BoldTextView termText;

    @NonNull
    public final FrameLayout womanSexButton;

    /**
     * Takes 27 arguments whose order must match the call in bind exactly. Several neighbours share
     * a type, such as the four error BoldTextViews, so a swapped pair would compile and store the
     * wrong view in a field.
     */
    public RegisterBinding(
            @NonNull RelativeLayout rootView,
            @NonNull BoldTextView arrowText,
            @NonNull AppCompatImageView arrowImage,
            @NonNull AppCompatImageView backImage,
            @NonNull BoldTextView completeInfoText,
            @NonNull CustomeEditText emailEditText,
            @NonNull TextInputLayout emailInputLayout,
            @NonNull BoldTextView firstNameError,
            @NonNull BoldTextView inviteCodeError,
            @NonNull BoldTextView lastNameError,
            @NonNull BoldTextView emailError,
            @NonNull CustomeEditText firstNameEditText,
            @NonNull TextInputLayout firstNameInputLayout,
            @NonNull CustomeEditText inviteCodeEditText,
            @NonNull TextInputLayout inviteCodeInputLayout,
            @NonNull CustomeEditText lastNameEditText,
            @NonNull TextInputLayout lastNameInputLayout,
            @NonNull FrameLayout manSexButton,
            @NonNull BoldTextView pastTermText,
            @NonNull BoldTextView phoneNumberText,
            @NonNull BoldTextView preTermText,
            @NonNull RadialProgressView progressView,
            @NonNull FrameLayout registerButton,
            @NonNull RelativeLayout registerTextLayout,
            @NonNull RelativeLayout termsLinkLayout,
            @NonNull BoldTextView termText,
            @NonNull FrameLayout womanSexButton) {

        this.rootView = rootView;
        this.arrowText = arrowText;
        this.arrowImage = arrowImage;
        this.backImage = backImage;
        this.completeInfoText = completeInfoText;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.firstNameError = firstNameError;
        this.inviteCodeError = inviteCodeError;
        this.lastNameError = lastNameError;
        this.emailError = emailError;
        this.firstNameEditText = firstNameEditText;
        this.firstNameInputLayout = firstNameInputLayout;
        this.inviteCodeEditText = inviteCodeEditText;
        this.inviteCodeInputLayout = inviteCodeInputLayout;
        this.lastNameEditText = lastNameEditText;
        this.lastNameInputLayout = lastNameInputLayout;
        this.manSexButton = manSexButton;
        this.pastTermText = pastTermText;
        this.phoneNumberText = phoneNumberText;
        this.preTermText = preTermText;
        this.progressView = progressView;
        this.registerButton = registerButton;
        this.registerTextLayout = registerTextLayout;
        this.termsLinkLayout = termsLinkLayout;
        this.termText = termText;
        this.womanSexButton = womanSexButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored at construction, the view callers attach to a window or parent.
        return rootView;
    }

    @NonNull
    public static RegisterBinding bind(@NonNull View rootView) {
        // Updated before every lookup and declared outside the block, so after a break it holds
        // the id that returned null.
        int id;
        // Any break from this labeled block skips the return and runs the throw below. Only a pass
        // through all 26 lookups constructs the binding.
        missingId:
        {
            // findChildViewById returns the view cast to the declared local type. An id that is
            // present but has the wrong view class fails with ClassCastException rather than
            // reaching the missing-id path.
            id = ViewIds.arrowImageText;
            BoldTextView arrowText = ViewBindings.findChildViewById(rootView, id);
            if (arrowText == null) {
                break missingId;
            }

            id = ViewIds.arrowImageView;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds.backImageView;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ViewIds.completeInfo;
            BoldTextView completeInfoText = ViewBindings.findChildViewById(rootView, id);
            if (completeInfoText == null) {
                break missingId;
            }

            id = ViewIds.emailEditText;
            CustomeEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = ViewIds.emailInputLayout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            // Local names here follow the ids, not the field names. errorFirstnameText becomes
            // firstNameError, and the same holds for the invite code, last name and email error
            // labels.
            id = ViewIds.errorFirstnameTextView;
            BoldTextView errorFirstnameText = ViewBindings.findChildViewById(rootView, id);
            if (errorFirstnameText == null) {
                break missingId;
            }

            id = ViewIds.errorInviteCodeTextView;
            BoldTextView errorInviteCodeText = ViewBindings.findChildViewById(rootView, id);
            if (errorInviteCodeText == null) {
                break missingId;
            }

            id = ViewIds.errorLastnameTextView;
            BoldTextView errorLastnameText = ViewBindings.findChildViewById(rootView, id);
            if (errorLastnameText == null) {
                break missingId;
            }

            id = ViewIds.erroremailTextView;
            BoldTextView erroremailText = ViewBindings.findChildViewById(rootView, id);
            if (erroremailText == null) {
                break missingId;
            }

            id = ViewIds.firstNameEditText;
            CustomeEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = ViewIds.firstNameInputLayout;
            TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInputLayout == null) {
                break missingId;
            }

            id = ViewIds.inviteCodeEditText;
            CustomeEditText inviteCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeEditText == null) {
                break missingId;
            }

            id = ViewIds.inviteCodeInputLayout;
            TextInputLayout inviteCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeInputLayout == null) {
                break missingId;
            }

            id = ViewIds.lastNameEditText;
            CustomeEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }

            id = ViewIds.lastNameInputLayout;
            TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInputLayout == null) {
                break missingId;
            }

            id = ViewIds.manSexBtn;
            FrameLayout manSexButton = ViewBindings.findChildViewById(rootView, id);
            if (manSexButton == null) {
                break missingId;
            }

            id = ViewIds.pastTermTextView;
            BoldTextView pastTermText = ViewBindings.findChildViewById(rootView, id);
            if (pastTermText == null) {
                break missingId;
            }

            id = ViewIds.phoneNumberTextView;
            BoldTextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberText == null) {
                break missingId;
            }

            id = ViewIds.preTermTextView;
            BoldTextView preTermText = ViewBindings.findChildViewById(rootView, id);
            if (preTermText == null) {
                break missingId;
            }

            // Found under ViewIds.progressBar but typed RadialProgressView. A view of another
            // class under that id fails the assignment with ClassCastException.
            id = ViewIds.progressBar;
            RadialProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ViewIds.registerButton;
            FrameLayout registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            // Stored as registerTextLayout, and the next lookup's result as termsLinkLayout.
            id = ViewIds.registerTextRelativeLayout;
            RelativeLayout registerTextRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (registerTextRelativeLayout == null) {
                break missingId;
            }

            id = ViewIds.temsLinkLayout;
            RelativeLayout temsLinkRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (temsLinkRelativeLayout == null) {
                break missingId;
            }

            id = ViewIds.termTextView;
            BoldTextView termTextView = ViewBindings.findChildViewById(rootView, id);
            if (termTextView == null) {
                break missingId;
            }

            id = ViewIds.womanSexBtn;
            FrameLayout womanSexButton = ViewBindings.findChildViewById(rootView, id);
            if (womanSexButton == null) {
                break missingId;
            }

            // The argument order here is the only thing tying each found view to its field. For
            // example, erroremailText lands in emailError because both are the eleventh argument.
            return new RegisterBinding((RelativeLayout) rootView, arrowText, arrowImage, backImage,
                    completeInfoText, emailEditText, emailInputLayout, errorFirstnameText,
                    errorInviteCodeText, errorLastnameText, erroremailText, firstNameEditText,
                    firstNameInputLayout, inviteCodeEditText, inviteCodeInputLayout, lastNameEditText,
                    lastNameInputLayout, manSexButton, pastTermText, phoneNumberText, preTermText,
                    progressView, registerButton, registerTextRelativeLayout,
                    temsLinkRelativeLayout, termTextView, womanSexButton);
        }
        // Example: if the first 18 lookups succeed and pastTermTextView is absent, id equals
        // ViewIds.pastTermTextView at the break. The message carries that view's full resource
        // name, even when later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RegisterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only so the inflater can build matching layout params. Attaching with
        // false defers adding, so the view is added below only when the caller asks.
        View root = inflater.inflate(LayoutResources.register_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so a missing child throws while the view is
        // already inside parent.
        return bind(root);
    }
}
