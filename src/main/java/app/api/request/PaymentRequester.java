/*
 * Handles credit payment calls for the drawer activity: opening a charge request, reading the
 * wallet balance, and verifying a finished transaction. Each call sends the session's customer_id
 * and token, runs on the io scheduler and reports back on the main thread, either to a
 * CreditChargeDialog or to the DrawerActivity. Balances are read from the integer "money" field of
 * the response data.
 */
package app.api.request;

import com.google.gson.JsonObject;

import api.CustomerApi;
import app.dialog.CreditChargeDialog;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.models.PaymentRequestResponse;
import ir.lorrilix.passenger.models.WalletResponse;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.lorrilix.passenger.utils.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import preferences.AppPreferences;

public class PaymentRequester {
    public CustomerApi api;
    public DrawerActivity activity;
    public AppPreferences session;
    /**
     * Subscriptions are owned by this instance and keyed per request type.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public PaymentRequester(DrawerActivity activity, CustomerApi api, AppPreferences session) {
        this.activity = activity;
        this.api = api;
        this.session = session;
    }

    /**
     * amount is sent both as the amount and as the description field. On success, openPaymentLink
     * gives the dialog the response's data and error values. When the success flag is false, the
     * dialog gets data through onPaymentError, and transport failures call onServerError.
     */
    public void requestFirstPayment(CreditChargeDialog dialog, int amount) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("amount", amount);
        object.addProperty("description", amount);
        disposables.add("first_payment_request", (Disposable) api.paymentRequest(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<PaymentRequestResponse>() {
                    @Override
                    public void onResponse(PaymentRequestResponse paymentRequestResponse) {
                        handleResponse(paymentRequestResponse);
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        dialog.onServerError();
                    }

                    public void handleResponse(PaymentRequestResponse paymentRequestResponse) {
                        if (paymentRequestResponse.success) {
                            dialog.openPaymentLink(paymentRequestResponse.data, paymentRequestResponse.error);
                        } else {
                            dialog.onPaymentError(paymentRequestResponse.data);
                        }
                    }
                }));
    }

    /**
     * Only a successful response reaches the activity, as updateCreditCount with data.money; a
     * false flag or a network error changes nothing on screen.
     */
    public void requestWallet() {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        disposables.add("wallet_request", (Disposable) api.getWallet(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<WalletResponse>() {
                    @Override
                    public void onResponse(WalletResponse walletResponse) {
                        handleResponse(walletResponse);
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    void handleResponse(WalletResponse walletResponse) {
                        if (walletResponse.success) {
                            activity.updateCreditCount(walletResponse.data.get("money").getAsInt());
                        }
                    }
                }));
    }


    /**
     * A successful verification hands the new money value to onCreditUpdated. A false flag calls
     * dismissProgress, while a network error calls dismissLoading, so the two kinds of failure end
     * in different activity methods.
     */
    public void verifyPayment(String transactionId) {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", session.getCustomerId());
        object.addProperty("token", session.getToken());
        object.addProperty("transaction_id", transactionId);
        disposables.add("customer_paymentverification", (Disposable) api.verifyPayment(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<WalletResponse>() {
                    @Override
                    public void onResponse(WalletResponse customerPaymentVerificationResponse) {
                        handleResponse(customerPaymentVerificationResponse);
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                    }

                    public void handleResponse(WalletResponse customerPaymentVerificationResponse) {
                        if (customerPaymentVerificationResponse.success) {
                            activity.onCreditUpdated(customerPaymentVerificationResponse.data.get("money").getAsInt());

                        } else {
                            activity.dismissProgress();
                        }
                    }
                }));
    }
}
