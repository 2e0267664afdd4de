package ir.lorrilix.passenger.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import io.sentry.Sentry;
import ir.lorrilix.passenger.models.Receiver;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.utils.AlertHelper;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.ApiResponse;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.BusEvent;
import app.dialog.CreditChargeDialog;
import ir.lorrilix.passenger.utils.Logger2;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.adapters.OptionListAdapter;

import app.databinding.MainActivityBinding;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.CameraListener;
import monitor.ConnectivityMonitor;
import listeners.RecipientListener;

import app.resources.StringResourceIds;
import app.resources.ColorResources;

import api.EventListener;

import app.api.request.TravelRequests;

import ir.lorrilix.passenger.utils.AppUtils;

import callbacks.AckCallback;

import preferences.AppPreferences;

import panels.ControlPanel;
import panels.DetailPanel;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityMonitor.ConnectionListener,
        IPushSubscriptionObserver, ConnectivityMonitor.NetworkCallback, ConnectivityMonitor.StateListener , CameraListener, RecipientListener {

    public final String baseUrl;
    public AppPreferences sessionManager;
    public String paymentMethod;
    public String destinationAddress, destinationTitle, originAddress;
    public String comment;
    public String cancelReason;
    public Animation animation;
    public ServiceCategory priceInfo;
    public MainActivityBinding binding;
    public AlertHelper alertHelper;
    public Animation shakeAnim;
    public Animation slideAnim;
    public List waypoints;
    public BoldTextView cashText, carModelText, destinationText;
    public TextView priceText;
    public AppCompatImageView arrowIcon;
    public Receiver selectedRide;
    public Handler handler, handler2;
    public OptionListAdapter listAdapter;
    public Dialog dialog;
    public Runnable delayedRunnableS;
    public DetailPanel detailPanel;
    public ControlPanel controlPanel;

    public TravelRequests rideService;

    public void emitCallBack(String methodName, JSONObject socketEventName, JSONObject newCancelReason, int requestId) {
        // The call is forwarded only when steps 0 and 1 are both in activeSocketEvents. Otherwise
        // it is dropped without a trace and pendingCallIndex keeps its old value.
        if (activeSocketEvents.contains(0) && activeSocketEvents.contains(1)) {
            pendingCallIndex = requestId;
            z8.c_2.d().m(new ApiResponse("call_back_function", methodName, socketEventName, newCancelReason, false));
        }
    }

    public void requestOfflineTaxi() {
        postClearChooseLevel(true);
        z8.c_2.d().m(new BusEvent("taxi_get_offline"));
    }

    public void changePayType(boolean toWallet) {
        if (checkInternetConnection()) {
            showLoadingDialog();
            if (toWallet) {
                getRideRequester().getTaxiCache().setPayType("wallet", new AckCallback() {
                    @Override
                    public void onFailure() {
                        z8.c_2.d().m(new BusEvent("change_pay_type_error", true, MainActivity.this.getString(StringResourceIds.error_message_with_try_txt)));
                    }

                    @Override
                    public void call(Object... args) {
                        // The pay-cost dialog is dismissed before the result is read, so it closes
                        // on success and on refusal alike.
                        z8.c_2.d().m(new BusEvent("dismiss_pay_cost_dialog"));
                        // result starts as false, so a missing or non-boolean "result" key is
                        // treated as a refusal and shows the change-payment error.
                        boolean result = false;
                        JSONObject data = (JSONObject) args[0];
                        try {
                            result = data.getBoolean("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result) {
                            z8.c_2.d().m(new BusEvent("set_pay_to_wallet"));
                        } else {
                            z8.c_2.d().m(new BusEvent("change_pay_type_error", true, AppUtils.getString(StringResourceIds.change_payment_method_error_txt)));
                        }
                    }
                });
            } else {
                getRideRequester().getTaxiCache().setPayType("cash", new AckCallback() {
                    @Override
                    public void onFailure() {
                        z8.c_2.d().m(new BusEvent("change_pay_type_error", true, MainActivity.this.getString(StringResourceIds.error_message_with_try_txt)));
                    }

                    @Override
                    public void call(Object... args) {
                        z8.c_2.d().m(new BusEvent("dismiss_pay_cost_dialog"));
                        boolean result = false;
                        JSONObject data = (JSONObject) args[0];
                        try {
                            result = data.getBoolean("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result) {
                            z8.c_2.d().m(new BusEvent("set_pay_to_cash"));
                        } else {
                            z8.c_2.d().m(new BusEvent("change_pay_type_error", true, AppUtils.getString(StringResourceIds.change_payment_method_error_txt)));
                        }
                    }
                });
            }
        } else {
            // With no connection, the error is emitted at once and no loading dialog is shown.
            z8.c_2.d().m(new BusEvent("change_pay_type_error", true, getString(StringResourceIds.not_connected_toast_txt)));
        }
    }


    public final void shareTrip(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Only the origin address is shared, as plain text, under the app name as the subject.
        String shareBody = originAddress;
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AppUtils.getAppName());
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, getString(StringResourceIds.share_dialog_title)));
    }

    public void openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.RIGHT);
    }

    public final void onTaxiConfirmed(JSONObject args) {
        try {
            // Both objects are read under "result". If any key is missing, the exception is logged
            // and no event is emitted.
            JSONObject data1 = args.getJSONObject("result").getJSONObject("travel_data");
            JSONObject taxi1 = args.getJSONObject("result").getJSONObject("taxi_data");
            String state = data1.getString("state");
            z8.c_2.d().m(new BusEvent("taxi_confirmed_emit", state, data1, taxi1, true));
        } catch (JSONException e) {
            Logger2.logException(MainActivity.class.getSimpleName(), "CancelBtnOperations", e);
            Sentry.captureException(e, "CancelBtnOperations");
        }
    }

    public void pollNewMessages() {
        // Polling stops for good once cameraLocked is set by a successful check. It never starts
        // without a ride requester.
        if (!this.cameraLocked && getRideRequester() != null) {
            this.getRideRequester().checkForUpdate(new EventListener() {
                @Override
                public void logEvent(Object... updateInfo) {
                    MainActivity.setCurrentPlaceName(MainActivity.this, (String) updateInfo[0]);
                    z8.c_2.d().p(new BusEvent("newMessagesSeen"));
                    // Setting cameraLocked here makes later calls to pollNewMessages return at
                    // once. Dropping handler means a later failure creates a fresh main-looper
                    // handler.
                    MainActivity.this.cameraLocked = true;
                    MainActivity.this.handler = null;
                    if (getTravelLiveData(MainActivity.this) != null) {
                        getTravelLiveData(MainActivity.this).postValue("show_map");
                    }
                    // Step 3 is recorded, but emitCallBack only looks at steps 0 and 1.
                    MainActivity.this.markStepDone(3);
                }

                @Override
                public void logError(String errorMessage) {
                    try {
                        if (MainActivity.this.handler == null) {
                            MainActivity.this.handler = new Handler(Looper.getMainLooper());
                        }

                        // retry the check after four seconds
                        if (MainActivity.this.handler != null) {
                            // Each failure schedules exactly one retry, 4000 ms later. Retries
                            // continue as long as errors keep coming and cameraLocked stays false.
                            // Exceptions from the retry are swallowed.
                            MainActivity.this.handler.postDelayed(() -> {
                                try {
                                    MainActivity.this.pollNewMessages();
                                } catch (Exception e) {
                                }
                            }, 4000L);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public final void onRefreshClick(View view) {
        showDiscountDialog();
    }

    public void resetWaitingState() {
        cancelReason = "";
        creditChargeDialog.dismiss();
    }

    public void cancelTaxiTravel() {
        postClearChooseLevel(true);
        z8.c_2.d().m(new BusEvent("taxi_canceled_travel"));
    }

    /**
     * Each call posts delayedRunnableS once more on handler2, and every run then reschedules
     * itself, so calling this again while a check is already running adds a second chain of
     * checks. The method is synchronized so handler2 and the runnable are each created only once.
     */
    public synchronized void startStatusCheck() {
        try {
            if (this.handler2 == null) {
                this.handler2 = new Handler(Looper.getMainLooper());
            }

            if (this.delayedRunnableS == null) {
                this.delayedRunnableS = new Runnable() {
                    @Override
                    public void run() {
                        // Polling goes on only while a travel id is stored and the trip state is
                        // "taxi_founded", compared ignoring case. Any other state, or a null one,
                        // stops the chain through cancelHandlerS.
                        if (MainActivity.this.sessionManager.getTravelId() != null && MainActivity.this.sessionManager.getTripState() != null && MainActivity.this.sessionManager.getTripState().toString().equalsIgnoreCase("taxi_founded")) {
                            TravelRequests requests = MainActivity.this.rideService;
                            if (requests != null && requests.taxiCache != null) {
                                requests.getTaxiCache().getTravelDetails(new AckCallback() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void call(Object... args) {
                                        try {
                                            Object g = args[0];
                                            if (g != null) {
                                                JSONObject data = (JSONObject) g;
                                                JSONObject data1 = data.getJSONObject("travel_data");
                                                JSONObject taxi = data.getJSONObject("taxi_data");
                                                String state = data1.getString("state");
                                                // The travel id is forwarded to onTaxiNotFound,
                                                // which ignores ids other than the current travel.
                                                if (state.equalsIgnoreCase("taxi_not_found")) {
                                                    try {
                                                        MainActivity.this.onTaxiNotFound(data1.getString("_id"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // The pending queue is emptied before the fresh
                                                    // state is applied. A null queue is skipped.
                                                    if (getPendingQueue(MainActivity.this) != null) {
                                                        getPendingQueue(MainActivity.this).clear();
                                                    }

                                                    MainActivity.this.onCallbackEvent(state, data1, taxi, true);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            Logger2.logException(MainActivity.class.getSimpleName(), "checkByInterval", e);
                                            Sentry.captureException(e, "checkByInterval");
                                        }

                                    }
                                });
                            }

                            if (getSocketHandler(MainActivity.this) != null) {
                                // The next check is scheduled on the socket handler rather than
                                // handler2, 4000 ms later. It is scheduled whether or not the
                                // details request has answered. If the socket handler is null, the
                                // chain ends after this run.
                                getSocketHandler(MainActivity.this).postDelayed(this, 4000L);
                            }
                        } else {
                            MainActivity.this.cancelHandlerS();
                        }

                    }
                };
            }

            if (this.handler2 != null && this.delayedRunnableS != null) {
                this.handler2.postDelayed(this.delayedRunnableS, 4000L);
            }
        } catch (Exception e) {
        }
    }

    public final void onPayTypeClick(View view) {

        if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("travel_started")) {
            // Once the travel has started, a delivery's payment method cannot be changed from
            // here.
            if (priceInfo.getType().equals("delivery"))
                return;
            // While cameraMoving is set, only the travelCostPaid message is shown and no dialog
            // opens.
            if (cameraMoving) {
                trackEvent(AppUtils.getString(StringResourceIds.travelCostPaid));
                return;
            }
            // Worked example: credit 50000, fare "60000" in comment and discount 5000 gives 50000
            // - 55000 = -5000, so the low-credit dialog shows a shortfall of 5000. Integer.valueOf
            // throws if comment is not an integer string.
            if ((sessionManager.getCredit() - (Integer.valueOf(comment) - discountValue)) < 0) {
                // The last argument picks the dialog: 0 offers a top-up for low credit, 1 offers a
                // switch to cash, 2 offers a switch to credit.
                alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                        -sessionManager.getCredit() + (Integer.valueOf(comment) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
            } else {
                if (paymentMethod.equalsIgnoreCase("wallet")) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                } else {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                }
            }
        } else {
            // Before the travel starts, a delivery gets the same three dialogs as any other trip,
            // then returns early.
            if (priceInfo.getType().equals("delivery")) {
                if ((sessionManager.getCredit() - (Integer.valueOf(comment) - discountValue)) < 0) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                            -sessionManager.getCredit() + (Integer.valueOf(comment) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
                } else {
                    if (paymentMethod.equalsIgnoreCase("wallet")) {
                        alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                    } else {
                        alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                    }
                }
                return;
            }

            if ((sessionManager.getCredit() - (Integer.valueOf(comment) - discountValue)) < 0) {
                alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), String.format(AppUtils.getString(StringResourceIds.yourCreditLow1),
                        -sessionManager.getCredit() + (Integer.valueOf(comment) - discountValue)), AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.cancel2), 0);
            } else {
                if (paymentMethod.equalsIgnoreCase("wallet")) {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCash), AppUtils.getString(StringResourceIds.payByCash), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 1);
                } else {
                    alertHelper.showQuestionDialog(AppUtils.getString(StringResourceIds.changeToCredit), AppUtils.getString(StringResourceIds.payByCredit), AppUtils.getString(StringResourceIds.yesChange), AppUtils.getString(StringResourceIds.no), 2);
                }
            }
        }
    }

    public void onCreditIncreased(int newCredit) {
        showToast(AppUtils.getString(StringResourceIds.successIncreaseCredit));
        // The new credit is stored before the menu is rebuilt. The menu is rebuilt only if the
        // adapter already exists.
        sessionManager.setCredit(newCredit);
        if (listAdapter != null) {
            buildMenu();
            listAdapter.notifyDataSetChanged();
        }

        creditChargeDialog.dismiss();
        cancelReason = "";

        if (getRideRequester() != null) {
            getRideRequester().getTaxiCache().getTravelDetails(new AckCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void call(final Object... args) {
                    try {
                        Object g = args[0];
                        if (g != null) {
                            try {
                                JSONObject data1 = ((JSONObject) g).getJSONObject("travel_data");
                                JSONObject taxi1 = ((JSONObject) args[0]).getJSONObject("taxi_data");
                                String state = data1.getString("state");
                                // The queue is cleared before onCallbackEvent. If getPendingQueue
                                // returns null, the outer catch logs the exception and the state
                                // is not applied.
                                ItemQueue.getItems(getPendingQueue(MainActivity.this)).clear();
                                MainActivity.this.onCallbackEvent(state, data1, taxi1, true);
                            } catch (JSONException e) {
                                Logger2.logException(MainActivity.class.getSimpleName(), "customerAppOpenEmit", e);
                                Sentry.captureException(e, "appOpenPayEmit");
                            }
                        }

                    } catch (Exception e) {
                        Logger2.logException(MainActivity.class.getSimpleName(), "customerAppOpenEmit2", e);
                        Sentry.captureException(e, "appOpenPayEmit2");
                    }
                }
            });
        }
    }

    public void onTaxiNotFound(String travelId) {
        // travelId must not be null. It is compared with the stored travel id ignoring case, and
        // events for any other travel are dropped.
        if (travelId.equalsIgnoreCase(sessionManager.getTravelId())) {
            z8.c_2.d().m(new BusEvent("taxi_not_found", travelId));
        }
    }

    public void showError(String errorMessage) {
        dismissLoadingDialog();
        trackEvent(errorMessage);
    }

    public final void onActionClick(View view) {
        requestLastLocation();
    }

    public void hideLoading() {
        creditChargeDialog.dismiss();
    }

    public void emitPutOffTravel() {
        z8.c_2.d().m(new BusEvent("taxi_put_off_travel"));
    }

    public CreditChargeDialog creditChargeDialog;
    public int baseCost;
    /**
     * -1 means no call-back request has been recorded yet.
     */
    public int pendingCallIndex = -1;
    public ir.lorrilix.passenger.models.SelectionState discountInfo = new ir.lorrilix.passenger.models.SelectionState();
    /**
     * 0 means no discount is applied. The value is subtracted from baseCost wherever a price is
     * shown.
     */
    public volatile int discountValue = 0;
    public String appliedDiscountCode;

    /**
     * With a stored travel id, the discount only takes effect after the server accepts it. Without
     * one, it is applied locally at once.
     */
    public void updateDiscount(String couponCode, int confirmedTravelPayment) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dismissLoadingDialog();

        if (sessionManager.getTravelId() != null) {
            // The request carries the selected discount option together with baseCost and the
            // waypoints.
            ir.lorrilix.passenger.models.FinalizeTravelRequest request = new ir.lorrilix.passenger.models.FinalizeTravelRequest(secondDestinationLat, secondDestinationLng, couponCode, confirmedTravelPayment, baseCost, waypoints, discountInfo.getSelectedValue());

            rideService.getTaxiCache().finalizeTravel(request, new AckCallback() {
                @Override
                public void onFailure() {
                    MainActivity.this.dismissLoadingDialog();
                    MainActivity.this.showToast(AppUtils.getString(StringResourceIds.default_error_message));
                }

                @Override
                public void call(Object... args) {

                    z8.c_2.d().m(new BusEvent("dismiss_loading", getNetworkHelper(MainActivity.this)));
                    // runOnUiThread runs the block at once if this is already the UI thread;
                    // otherwise it posts the block there, so the views are touched on the UI
                    // thread only.
                    runOnUiThread(() -> {
                        // args[0] must be a Boolean. discountValue and appliedDiscountCode change
                        // only when it is true.
                        if ((Boolean) args[0]) {
                            discountValue = confirmedTravelPayment;
                            appliedDiscountCode = couponCode;
                            z8.c_2.d().m(new BusEvent("update_discount_value"));
                            if (discountValue != 0) {
                                if (priceText != null)
                                    priceText.setText(AppUtils.formatAmount(Integer.valueOf(baseCost - discountValue)));
                            } else if (priceText != null)
                                priceText.setText(AppUtils.formatAmount(comment));
                        } else {
                            MainActivity.this.showToast(AppUtils.getString(StringResourceIds.default_error_message));
                        }
                    });
                }
            });
        } else {
            // With no travel yet, the popup shows the original cost struck through above the
            // discounted cost. For example, baseCost 50000 with discount 8000 shows 50000 struck
            // through and 42000 below it.
            discountValue = confirmedTravelPayment;
            appliedDiscountCode = couponCode;
            if (discountValue != 0) {
                binding.contentFrame.popupBinding.requestTravelPopupDiscountTxt.setText(AppUtils.formatAmount(Integer.valueOf(baseCost)));
                binding.contentFrame.popupBinding.requestTravelPopupDiscountTxt.setVisibility(View.VISIBLE);
                // The OR keeps the existing paint flags and adds strike-through.
                binding.contentFrame.popupBinding.requestTravelPopupDiscountTxt.setPaintFlags(binding.contentFrame.popupBinding.requestTravelPopupDiscountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.contentFrame.popupBinding.requestTravelPopupCostTxt.setTextSize(28f);
                binding.contentFrame.popupBinding.requestTravelPopupCostTxt.setText(AppUtils.formatAmountWithUnit(Integer.valueOf(baseCost - discountValue)));
                binding.contentFrame.popupBinding.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            } else {
                binding.contentFrame.popupBinding.requestTravelPopupCostTxt.setTextSize(28f);
                binding.contentFrame.popupBinding.requestTravelPopupCostTxt.setText(AppUtils.formatAmountWithUnit(Integer.valueOf(baseCost)));
                binding.contentFrame.popupBinding.requestTravelPopupCostUnitTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void onChangeOptionClick(View view) {
        if (checkInternetConnection()) {
            // A started delivery may change options only after routeLoaded is set. Without a
            // connection, nothing happens here.
            if (priceInfo.getType().equalsIgnoreCase("delivery") && sessionManager.getTripState().equalsIgnoreCase("travel_started") && !routeLoaded) {
                showToast(AppUtils.getString(StringResourceIds.cantChangeOption));
            } else if (cameraMoving) {
                showToast(AppUtils.getString(StringResourceIds.cantChangeOption));
            } else {
                requestOptions();
            }
        }
    }

    public void markStepDone(int stepIndex) {
        // activeSocketEvents is a Set, so marking a step twice has no further effect on it. Steps
        // 0 and 1 together open emitCallBack.
        activeSocketEvents.add(stepIndex);
        sendLoadingUpdate();
    }

    /**
     * Holds the step indexes recorded by markStepDone.
     */
    public volatile Set activeSocketEvents = new HashSet<>();

    /**
     * A wallet payment counts as payable by credit only when credit >= totalAmount -
     * discountAmount. For example, credit 30000 with total 35000 and discount 5000 gives 30000 >=
     * 30000, so credit is shown. States other than "taxi_confirmed" and "travel_started" leave the
     * buttons untouched. Any exception is swallowed.
     */
    public void updatePayButtons(String paymentMethodName, int totalAmount, int discountAmount, boolean showReciept) {
        try {
            if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("taxi_confirmed")) {
                cashText.setEnabled(true);
                if (priceInfo.getType().equals("delivery")) {
                    // On an afterpay delivery the receiver pays, so the cash button is disabled
                    // and faded.
                    if (selectedRide.isAfterpay()) {
                        carModelText.setTextColor(getResources().getColor(ColorResources.textNormalColor));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payByReciver1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        cashText.setEnabled(false);
                        cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    } else {
                        if (paymentMethodName.equalsIgnoreCase("wallet")) {
                            if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                                carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                            } else {
                                carModelText.setTextColor(getResources().getColor(ColorResources.error));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                                cashText.setText(AppUtils.getString(StringResourceIds.increaseCredit));
                            }
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        }
                    }
                } else {
                    if (paymentMethodName.equalsIgnoreCase("wallet")) {
                        if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                            carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                            cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        }
                    } else {
                        carModelText.setTextColor(getResources().getColor(ColorResources.error));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    }
                }
            } else if (sessionManager.getTripState() != null && sessionManager.getTripState().equalsIgnoreCase("travel_started")) {
                cashText.setVisibility(View.VISIBLE);
                if (priceInfo.getType().equals("delivery")) {
                    // Once a delivery has started, the cash button is always disabled, whatever
                    // the payment method.
                    cashText.setEnabled(false);
                    cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    if (selectedRide.isAfterpay()) {
                        carModelText.setTextColor(getResources().getColor(ColorResources.textNormalColor));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payByReciver1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    } else {
                        if (paymentMethodName.equalsIgnoreCase("wallet")) {
                            carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                        } else {
                            carModelText.setTextColor(getResources().getColor(ColorResources.error));
                            carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        }
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                        cashText.setEnabled(false);
                        cashText.setTextColor(AndroidUtils.getTransparentColor(getResources().getColor(ColorResources.secondaryColor)));
                    }
                } else {
                    if (paymentMethodName.equalsIgnoreCase("wallet")) {
                        // When showReciept is set, the button shows the receipt label and the
                        // credit comparison is skipped.
                        if (!showReciept) {
                            if (sessionManager.getCredit() >= (totalAmount - discountAmount)) {
                                carModelText.setTextColor(getResources().getColor(ColorResources.increaseCreditColor));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCredit1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCash));
                            } else {
                                carModelText.setTextColor(getResources().getColor(ColorResources.error));
                                carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                                cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                            }
                        } else {
                            cashText.setText(StringResourceIds.reciept_pay_btn_txt);
                        }
                    } else {
                        carModelText.setTextColor(getResources().getColor(ColorResources.error));
                        carModelText.setText(AppUtils.getString(StringResourceIds.payCash1));
                        cashText.setText(AppUtils.getString(StringResourceIds.payCredit));
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A first-in, first-out queue: add appends at the tail.
     */
    public class ItemQueue {
        public LinkedList items = new LinkedList<>();

        /**
         * Returns the live list, not a copy, so clearing the result empties the queue itself.
         */
        public static LinkedList getItems(ItemQueue queue) {
            return queue.items;
        }

        public void clear() {
            items.clear();
        }

        public void add(Object event) {
            items.addLast(event);

        }

        public boolean hasItems() {
            return !items.isEmpty();
        }

        public int size() {
            return items.size();
        }
    }

    public boolean routeLoaded = false;
    public boolean cameraMoving = false;
    public boolean cameraLocked = false;
    public int pollCount;

}
