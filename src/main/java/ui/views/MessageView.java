/*
 * Displays one centred message on a white background that fills the parent's area. The text is
 * fixed at construction. layoutMessage runs the onPrepare hook and then adds the text view once so
 * that it fills the frame.
 */
package ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.DimenResources;

import ir.lorrilix.passenger.utils.LayoutParamsUtils;

public class MessageView
    extends ForegroundLayout {
    public BoldTextView messageView;

    public MessageView(Context context, final String message) {
        super(context);
        setBackgroundColor(Color.WHITE);
        createMessage(message);
    }

    public final void createMessage(final String message) {
        // Because of this guard, calling createMessage again with another string leaves the first
        // text in place.
        if (this.messageView != null)
            return;

        this.messageView = new BoldTextView(getContext());
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                     getContext().getResources().getDimension(DimenResources.font_16));
        this.messageView.setTextColor(0xFF545454);
        this.messageView.setText(message);
        this.messageView.setGravity(Gravity.CENTER);
    }

    /**
     * This hook is empty here. A subclass can override it to adjust views before the message is
     * added, since layoutMessage calls it first.
     */
    public void onPrepare() {

    }

    public View layoutMessage(Object... options) {
        this.onPrepare();
        this.addView(this.messageView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                 Gravity.CENTER));
        return this;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
