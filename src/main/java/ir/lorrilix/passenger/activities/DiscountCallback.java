/*
 * Handles the server's answer to a discount-code request for MainActivity. The Intent given at
 * construction carries the discount value and code. A true answer stores both on the activity,
 * announces the change on the event bus and redraws the price label. A false answer or onError
 * shows the default error toast.
 */
package ir.lorrilix.passenger.activities;

import android.content.Intent;

import callbacks.AckCallback;

import ir.lorrilix.passenger.utils.BusEvent;

import app.resources.StringResourceIds;

import ir.lorrilix.passenger.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class DiscountCallback extends AckCallback {
    /**
     * The Intent associated with this callback.
     */
    public final Intent val$data;
    /**
     * Outer reference to the MainActivity.
     */
    public final MainActivity outerMainActivity;
    
    /**
     * Constructs a AckCallback instance.
     *
     * @param enclosingInstance Reference to the MainActivity.
     * @param data              Intent object.
     */
    public DiscountCallback(final MainActivity enclosingInstance, final Intent data) {
        outerMainActivity = enclosingInstance;
        val$data = data;
    }
    
    @Override
    public void onError() {
        outerMainActivity.dismissLoadingDialog();
        outerMainActivity.showToast(AppUtils.getString(StringResourceIds.default_error_message));
    }
    
    @Override
    public void call(Object... args) {
        // Posted before the answer is read, so the loading indicator is closed whether the code
        // was accepted or rejected.
        EventBus.getDefault().post(new BusEvent("dismiss_loading", outerMainActivity.mapHelper));
        // Activity fields and the price view are changed inside runOnUiThread so the view is
        // updated on the UI thread.
        outerMainActivity.runOnUiThread(() -> {
            if ((Boolean) args[0]) {
                // discount_value defaults to 0 when absent, and that shows fareAmount as the price
                // instead of a reduced cost.
                outerMainActivity.discountValue = val$data.getIntExtra("discount_value", 0);
                outerMainActivity.appliedDiscountCode = val$data.getStringExtra("discount_code");
                EventBus.getDefault().post(new BusEvent("update_discount_value"));
                if (outerMainActivity.priceText != null) {
                    if (outerMainActivity.discountValue != 0) {
                        // With a discount the label shows baseCost minus discountValue, e.g.
                        // baseCost 50000 and discountValue 8000 give formatPrice(42000). The null
                        // check leaves things unchanged when there is no price view.
                        outerMainActivity.priceText.setText(AppUtils.formatPrice(outerMainActivity.baseCost - outerMainActivity.discountValue));
                    } else
                        outerMainActivity.priceText.setText(AppUtils.formatPrice(outerMainActivity.fareAmount));
                }
            } else {
                outerMainActivity.showToast(AppUtils.getString(StringResourceIds.default_error_message));
            }
        });
    }
}
