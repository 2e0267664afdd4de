/*
 * Builds a vertical, centred offline screen holding an image, a title, a description, a
 * call-support button and a retry button. The constructor sets up the LinearLayout and creates all
 * five children through initViews. buildLayout then adds them in that top-to-bottom order and sets
 * their texts and image. The call button opens the dialer with the support number, while the retry
 * button gets no listener here; getNoConnectionTryBtn returns it, creating it first if needed.
 */
package ui.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.ColorResources;
import app.resources.DimenResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

public class NoConnectionView
    extends LinearLayout {
    public BoldTextView titleView;

    public BoldTextView descriptionView;

    public BoldTextView callButton;

    public BoldTextView tryButton;

    public AppCompatImageView imageView;

    public int spacingTop = 0;

    public int spacingBottom = 0;

    public int spacingStart = 0;

    public int spacingEnd = 0;

    public int spacingOffset = 0;

    public NoConnectionView(Context context) {
        super(context);
        initViews();
    }

    public View buildLayout() {
        // button height converted from pixels back to dp
        int cBtnHeight = (int)(getResources().getDimension(DimenResources.current_operation_btn_height) / getResources().getDisplayMetrics().density);

        // Each child is added only if it exists, and after initViews all five do. The order of the
        // add calls fixes the vertical order. Run this once, because re-adding an attached child
        // throws IllegalStateException.
        if (this.imageView != null)
            addView(this.imageView, LayoutParamsUtils.createLinearLayoutParams(120, 120,
                                                                                Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0));

        if (this.titleView != null)
            addView(this.titleView, LayoutParamsUtils.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0));

        if (this.descriptionView != null)
            this.addView(this.descriptionView, LayoutParamsUtils.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                           Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        if (this.callButton != null)
            this.addView(this.callButton, LayoutParamsUtils.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                      Gravity.CENTER_HORIZONTAL, 20, 30, 20, 0));

        if (this.tryButton != null)
            this.addView(this.tryButton, LayoutParamsUtils.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cBtnHeight,
                                                                                     Gravity.CENTER_HORIZONTAL, 0, 15, 0, 0));

        // Texts and the image come from resource ids and are applied only after the views have
        // been added.
        if (this.titleView != null)
            this.titleView.setText(StringResourceIds.err_internet_no_connection);

        if (this.descriptionView != null)
            this.descriptionView.setText(StringResourceIds.noConnectiontxt);

        if (this.callButton != null)
            this.callButton.setText(StringResourceIds.noConnectionSupportCallBtn);

        if (this.tryButton != null)
            this.tryButton.setText(StringResourceIds.try_aging);

        if (this.imageView != null)
            this.imageView.setImageResource(DrawableResources.ic_not_connected);

        return this;
    }

    public final void createDescription() {
        // Each create method returns early when its view exists, so repeat calls keep one shared
        // instance with its first settings.
        if (this.descriptionView != null)
            return;

        this.descriptionView = new BoldTextView(getContext());
        this.descriptionView.setId(ViewIds.noConnectionDescription);
        this.descriptionView.setGravity(Gravity.CENTER);
        this.descriptionView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.textLightColor));
    }

    public final void createImage() {
        if (this.imageView != null)
            return;

        this.imageView = new AppCompatImageView(getContext());
        this.imageView.setId(ViewIds.noConnectionImage);
    }

    public final void createCallButton() {
        if (this.callButton != null)
            return;

        this.callButton = new BoldTextView(getContext());
        this.callButton.setId(ViewIds.noConnectionSupportCallBtn);
        this.callButton.setGravity(Gravity.CENTER);
        this.callButton.setPadding(AppUtils.dp(20f), AppUtils.dp(10f), AppUtils.dp(20f), AppUtils.dp(10f));
        this.callButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.secondaryTextColor));
        this.callButton.setBackground(ContextCompat.getDrawable(getContext(), DrawableResources.current_operation_btn_bg));
        // The method reference makes callSupport the click handler; it receives the clicked view
        // but does not use it.
        this.callButton.setOnClickListener(this::callSupport);
    }

    public final void createTitle() {
        if (this.titleView != null)
            return;

        this.titleView = new BoldTextView(getContext());
        this.titleView.setId(ViewIds.noConnectionTitle);
        this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.titleView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.textDarkColor));
        // Unlike the action bar title, this size is given without a unit, so it is read as scaled
        // pixels and follows the user's font scale.
        this.titleView.setTextSize(17f);
    }

    public final void createTryButton() {
        if (this.tryButton != null)
            return;

        this.tryButton = new BoldTextView(getContext());
        this.tryButton.setId(ViewIds.noConnectionTryBtn);
        this.tryButton.setGravity(Gravity.CENTER);
        this.tryButton.setPadding(AppUtils.dp(20f), AppUtils.dp(10f), AppUtils.dp(20f), AppUtils.dp(10f));
        this.tryButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.textDarkColor));
        TypedValue outValue = new TypedValue();
        // Resolving the theme attribute with resolveRefs true yields a drawable resource id, so
        // the button's pressed feedback comes from the current theme.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        this.tryButton.setBackgroundResource(outValue.resourceId);
    }

    public BoldTextView getNoConnectionTryBtn() {
        // Calling createTryButton first guarantees a non-null result, and its guard returns the
        // same instance on every call.
        createTryButton();
        return this.tryButton;
    }

    public final void initViews() {
        setClickable(false);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.white));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Creation order does not decide placement; buildLayout's add order does. That is why the
        // image ends up first even though it is created last.
        createTitle();
        createDescription();
        createCallButton();
        createTryButton();
        createImage();
    }

    public final void callSupport(View view) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent dial = new Intent(Intent.ACTION_DIAL);
        // The tel: URI is built from the stored support phone each time the button is pressed.
        dial.setData(Uri.parse("tel:" + App.getInstance().prefs.getSupportPhone()));
        getContext().startActivity(dial);
    }
}
