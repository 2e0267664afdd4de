/*
 * Loads one page of the customer's transaction history into a list adapter. The constructor stores
 * the fragment, the adapter and the integer paging values, then requests the page immediately.
 * Credentials are read from the fragment's presenter, and the observable comes from its
 * listPresenter. Each returned transaction is appended, then the adapter is refreshed and the
 * fragment is told the page has loaded.
 */
package app.travel;

import com.google.gson.JsonObject;

import app.adapters.TransactionAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.travel.ui.TransactionsFragment;
import ir.lorrilix.passenger.models.TransactionHistory;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import ir.lorrilix.passenger.utils.ResponseObserver;

import java.util.ArrayList;

public class TransactionListLoader {
    public TransactionsFragment view;
    public TransactionAdapter adapter;
    public int page;
    public int perPage;
    public CompositeDisposable requester = new CompositeDisposable();

    public TransactionListLoader(TransactionsFragment activity, TransactionAdapter transactionAdapter, int perPage, int page) {
        view = activity;
        this.adapter = transactionAdapter;
        this.perPage = perPage;
        this.page = page;
        // perPage and page are assigned before this call because the request body reads them.
        loadTransactions();
    }

    public final void loadTransactions() {
        JsonObject object = new JsonObject();
        object.addProperty("customer_id", view.presenter.getCustomerId());
        object.addProperty("page", page);
        object.addProperty("per_page", perPage);
        object.addProperty("token", view.presenter.getToken());
        requester.add("transaction_list_req", view.listPresenter.getTransactionHistory(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((TransactionHistory) o);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Only a first-page failure shows the load-failed view. Any exception
                            // from that call is caught and ignored.
                            if (page == 1) {
                                view.showLoadFailed();
                            }
                        } catch (Exception e1) {
                        }
                    }


                    public void handleResponse(TransactionHistory response) {
                        // The whole success path, including onPageLoaded, sits in one try block.
                        // Any exception, for instance from a null transaction list, skips the
                        // refresh and the page-loaded callback without any report.
                        try {
                            ArrayList<TransactionHistory.Transaction> results = response.getTransactions();
                            if (results.size() == 0) {
                                // An empty page asks the adapter to check for the end of the list.
                                // The loop then adds nothing before the refresh.
                                adapter.checkEndOfList();
                            }
                            for (TransactionHistory.Transaction item : results
                                    ) {

                                adapter.addTransaction(item);
                            }
                            adapter.notifyDataSetChanged();
                            view.onPageLoaded();
                        } catch (Exception e) {
                        }
                    }
                }));
    }
}
