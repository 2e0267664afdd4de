package main.app.core.map.presenter;

import android.animation.ValueAnimator;

/** The padding state of a map presenter and its animated bottom padding; each map applies it its own way. */
abstract class PaddedMapPresenter {
    private int left, top, right, bottom;

    /** Sets the padding on the map, when it is still there. */
    protected abstract void applyPadding(int left, int top, int right, int bottom);

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        applyPadding(left, top, right, bottom);
    }

    public void setBottomPadding(int bottom, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(this.bottom, bottom);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setPadding(left, top, right, (Integer) a.getAnimatedValue()));
        animator.start();
    }
}
