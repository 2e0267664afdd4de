/*
 * Shows the wallet transaction history as a paged list of rows with date, description, signed
 * amount and a colored indicator. The list is static, so every instance shares it. Building an
 * adapter for page 1 empties the list, while other pages keep it. Each constructor starts a
 * TransactionListLoader with the fragment, this adapter, a page size of 15 and the page.
 * addTransaction appends rows, and checkEndOfList tells the fragment whether the history is empty
 * or fully shown.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TransactionHistory;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import app.travel.TransactionListLoader;
import app.travel.ui.TransactionsFragment;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
	private TransactionsFragment fragment;
	/**
	 * Because the list is static, rows survive the adapter being recreated for later pages, and
	 * clearing it for page 1 affects all instances.
	 */
	private static ArrayList<TransactionHistory.Transaction> transactions = new ArrayList<>();
	private TransactionHistory.Transaction currentTransaction;

	public TransactionAdapter(TransactionsFragment fragment, int page) {
		this.fragment = fragment;
		if (page == 1)
			transactions.clear();
		new TransactionListLoader(fragment, this, 15, page);
	}

	public void addTransaction(TransactionHistory.Transaction transaction) {
		// Rows that arrive after the fragment has left its activity are dropped. Each accepted row
		// triggers onRefreshComplete; the adapter itself sends no change notification here.
		if (fragment.getActivity() == null) return;
		if (fragment.getActivity() != null) {
			transactions.add(transaction);
			fragment.onRefreshComplete();
		}
	}

	public void checkEndOfList() {
		if (fragment.getActivity() == null) return;
		// An empty list shows the empty-state message; otherwise the end-of-list message is shown
		// through the drawer activity. Refreshing is hidden in both cases.
		if (transactions.isEmpty()) {
			fragment.showEmptyMessage();
			fragment.hideRefreshing();
		} else {
			App.getInstance().showMessage(AppUtils.getString(StringResourceIds.endOfList), (DrawerActivity) fragment.getActivity());
			fragment.hideRefreshing();
		}
	}

	private void bindRow(TransactionViewHolder holder, int position) {

		// currentTransaction only ever holds the row bound most recently.
		currentTransaction = transactions.get(position);
		holder.dateView.setText(currentTransaction.getFullDate());
		holder.descriptionView.setText(currentTransaction.getDescription());
		// Only the turnover type "increase", in any letter case, counts as a credit. Every other
		// value is shown as a debit with a minus sign and the decrease colors. For an increase of
		// 5000 the text is "+ 5000" followed by the fixed suffix.
		if (currentTransaction.getTurnoverType().equalsIgnoreCase("increase")) {
			holder.walletView.setText("+ " + currentTransaction.getAmount() + " تومان");
			holder.walletView.setTextColor(App.getAppContext().getResources().getColor(ColorResources.increaseCreditColor));
			holder.creditImage.setBackgroundColor(App.getAppContext().getResources().getColor(ColorResources.successColor));
		} else {
			holder.walletView.setText("- " + currentTransaction.getAmount() + " تومان");
			holder.walletView.setTextColor(App.getAppContext().getResources().getColor(ColorResources.decreaseCreditColor));
			holder.creditImage.setBackgroundColor(App.getAppContext().getResources().getColor(ColorResources.unsuccessColor));
		}
	}

	@Override
	public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View root;
		root = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.transaction_list_row, parent, false);
		return new TransactionViewHolder(root);
	}

	@Override
	public int getItemCount() {
		return transactions.size();
	}

	@Override
	public void onBindViewHolder(TransactionViewHolder holder, int position) {
		bindRow(holder, position);
	}

	public class TransactionViewHolder extends RecyclerView.ViewHolder {

		private final BoldTextView dateView;
		private final BoldTextView walletView;
		private final BoldTextView descriptionView;
		private final View creditImage;

		public TransactionViewHolder(View view) {
			super(view);
			dateView = (BoldTextView) view.findViewById(ViewIds.row_transaction_date);
			walletView = (BoldTextView) view.findViewById(ViewIds.row_transaction_wallet_description);
			descriptionView = (BoldTextView) view.findViewById(ViewIds.row_transaction_description);
			creditImage = view.findViewById(ViewIds.row_transaction_credit_image);
		}
	}
}
