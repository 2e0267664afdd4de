package app.di2;

import app.travel.ui.TransactionsFragment;

/**
 * Contract implemented inside ReportComponent; fills a TransactionsFragment's injected members.
 */
public interface ReportFragmentInjector {
	void inject(TransactionsFragment transactionsFragment);
}
