/*
 * Button-like layout holding a text label and a hidden circular progress indicator. setLoading
 * switches between them so that only one shows, and it disables the button while loading. The
 * constructor reads text, size, colors, background and boldness from XML into public fields,
 * creates both children from those fields, and adds them through layoutViews. Each child is
 * created lazily and at most once, so the setters and isLoading still work if they run before the
 * children exist. onMeasure fixes the height from the height attribute in dp, whatever the parent
 * asks.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import ir.lorrilix.passenger.utils.AppUtils;
import app.resources.ColorResources;
import app.resources.DimenResources;
import app.resources.DrawableResources;
import app.resources.StyleableIds;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ui.views.ForegroundLayout;

public class CustomDynamicButton extends ForegroundLayout {

    public BoldTextView      textView;
    public String            text             = "";
    public RadialProgressView progressView;
    public boolean           bold             = false;
    /**
     * height is in dp and is converted in onMeasure; textSize is in pixels.
     */
    public int       textSize, backgroundResource, height,progressColor, textColor;

    /**
     * Empty hook that runs first in layoutViews; a subclass can override it to prepare before the
     * children are added.
     */
    public void beforeLayout() {
    }

    public CustomDynamicButton layoutViews(Object... extras) {
        beforeLayout();
        addView(textView, LayoutParamsUtils.createMarginLayoutParams(-1, -1.0F, Gravity.CENTER, 5.0F, 0.0F, 5.0F, 0.0F));
        addView(progressView, LayoutParamsUtils.createSizedLayoutParams(-1, -1, Gravity.CENTER));
        // The label is set only for non-null, non-empty text; getString returns null when btn_text
        // is absent.
        if (text != null && !text.equalsIgnoreCase("")) {
            textView.setText(text);
        }

        return this;
    }

    public CustomDynamicButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomDynamicButton, 0, 0);
        text = a.getString(StyleableIds.CustomDynamicButton_btn_text);
        boolean haveBg = a.getBoolean(StyleableIds.CustomDynamicButton_haveBg, false);
        height = a.getInt(StyleableIds.CustomDynamicButton_btn_height, AppUtils.defaultHeight);
        textColor = a.getColor(StyleableIds.CustomDynamicButton_btn_text_color, ContextCompat.getColor(getContext(), ColorResources.textDarkColor));
        progressColor = a.getColor(StyleableIds.CustomDynamicButton_btn_progress_color, ContextCompat.getColor(getContext(), ColorResources.textDarkColor));
        textSize = a.getDimensionPixelSize(StyleableIds.CustomDynamicButton_btn_text_size, (int) getResources().getDimension(DimenResources.font_14));
        // Without an explicit btn_bg, a true haveBg picks register_btn_selector; otherwise
        // AppUtils.defaultButtonBackground() supplies the background.
        backgroundResource = a.getResourceId(StyleableIds.CustomDynamicButton_btn_bg, haveBg ? DrawableResources.register_btn_selector : AppUtils.defaultButtonBackground());
        bold = a.getBoolean(StyleableIds.CustomDynamicButton_isBold, false);
        setBold(bold);
        setBackgroundResource(backgroundResource);
        setClickable(true);
        setFocusable(true);
        // The progress and text views read height, progressColor, textSize and textColor, so they
        // are created only after those fields are filled.
        createProgressView();
        createTextView();
        layoutViews();
        a.recycle();
    }

    /**
     * Only an existing textView is affected: a call made while textView is null does nothing, and
     * createTextView applies no typeface of its own.
     */
    public void setBold(boolean value) {
        if (value) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Bold.ttf");
            if (textView != null)
                textView.setTypeface(typeface);
        } else {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf");
            if (textView != null)
                textView.setTypeface(typeface);
        }
    }

    public final void createTextView() {
        // The guard makes creation happen once, so setters can call this freely without replacing
        // a view that layoutViews already added.
        if (textView != null)
            return;

        textView = new BoldTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
    }

    public final void createProgressView() {
        if (progressView != null)
            return;

        progressView = new RadialProgressView(getContext());
        progressView.setClickable(true);
        progressView.setFill(false);
        progressView.setProgressColor(progressColor);
        // Example: a height of 48 gives an indicator size of 33, fifteen less than the button
        // height.
        progressView.setSize(height - 15);
        progressView.setStrokeSize(3);
        progressView.setUseCenter(false);
        progressView.setVisibility(GONE);
        progressView.setTranslationZ(AppUtils.dpToPx(3.0F));
    }

    public boolean isLoading() {
        createProgressView();
        return progressView.getVisibility() == VISIBLE;
    }

    public void setLoading(boolean isLoading) {
        // Exceptions are swallowed, so a failed swap leaves the button in whatever state it had
        // reached.
        try {
            createProgressView();
            createTextView();
            if (progressView == null || textView == null)
                return;

            if (isLoading) {
                setEnabled(false);
                textView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
            } else {
                setEnabled(true);
                textView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width keeps the parent's size but becomes exact; height is always
        // AppUtils.dpToPx(height), whatever the parent's height spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(AppUtils.dpToPx(height), MeasureSpec.EXACTLY));
    }

    public void setText(String text) {
        createTextView();
        if (textView != null)
            textView.setText(text);
    }

    public void setTextBold(boolean isBold) {
        textView.setBoldTypeface(isBold);
    }

    public void setTextColor(int color) {
        createTextView();
        if (textView != null)
            textView.setTextColor(color);
    }

    public void setTextSize(int size) {
        createTextView();
        if (textView != null)
            textView.setTextSize(size);
    }
}
