/*
 * Lets the user type a discount code and submit it for checking against the trip described by the
 * launching intent's extras, then returns an accepted discount to the caller. onCreate must run
 * first, because it builds the binding, reads requestCode and injects dependencies before
 * onSearchClick can use them. onSearchClick starts the check behind a loading dialog, and
 * setResultAndFinish packs the outcome into the result intent.
 */
package ir.lorrilix.passenger.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.LoadingDialog;

import javax.inject.Inject;

import app.databinding.DiscountCodeBinding;

import app.di2.DiscountComponentFactory;

import app.injection.DiscountActivityHolder;

import app.resources.StringResourceIds;

import base.BaseActivity;

import app.travel.DiscountCodeChecker;

import preferences.AppPreferences;

import api.CustomerApi;

import ir.lorrilix.passenger.utils.AppUtils;

public class DiscountActivity extends BaseActivity {


    public DiscountCodeBinding binding;

    public String requestCode;

    @Inject
    public AppPreferences discountService;
    @Inject
    public CustomerApi discountCodeValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DiscountCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept so it can be echoed back in the result, which lets the caller tell which request
        // the result belongs to.
        requestCode = getIntent().getStringExtra("requestCode");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        // Fills the two @Inject fields from the app-wide component plus a holder wrapping this
        // activity.
        DiscountComponentFactory
            .builder()
            .discountActivityHolder(new DiscountActivityHolder(this))
            .appComponent(App.getApp(this).appComponent)
            .build()
            .inject(this);
        binding.actionBar.abTitle.setText(AppUtils.getString(StringResourceIds.discountCode));
        binding.actionBar.abDrawerIcon.setOnClickListener(this::onBackClick);
        binding.actionBar.favoriteSearchBtn.setVisibility(View.GONE);

        binding.sendButton.setOnClickListener(this::onSearchClick);

    }

    public void setResultAndFinish(boolean b, int discount) {
        // A false flag leaves the screen open with no result set. On true, the result carries the
        // discount, the code exactly as typed (untrimmed) and the stored requestCode, and the
        // activity closes with RESULT_OK.
        if (b) {
            Intent intent = new Intent();
            intent.putExtra("discount_value", discount);
            intent.putExtra("discount_code", binding.discountCodeInput.getText().toString());
            intent.putExtra("requestCode", requestCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onSearchClick(View view) {
        // Passes only when the input has at least one non-whitespace character; for input such as
        // "  " the trimmed text is empty and nothing happens.
        if (binding.discountCodeInput.getText().toString() != null &&
                !binding.discountCodeInput.getText().toString().trim().equalsIgnoreCase("") &&
                binding.discountCodeInput.getText().toString().trim().length() > 0) {
            LoadingDialog loadingDialog = new LoadingDialog(DiscountActivity.this);
            loadingDialog.show();
            // The checker receives the raw code plus the trip's place ids and coordinates from the
            // intent; travel_cost is an int extra turned into a string, so a missing extra becomes
            // "0".
            new DiscountCodeChecker(this,
                loadingDialog,
                binding.discountCodeInput.getText().toString(),
                getIntent().getStringExtra("source_place_id"),
                getIntent().getStringExtra("source_lat"),
                getIntent().getStringExtra("source_lan"),
                getIntent().getStringExtra("destination_lat"),
                getIntent().getStringExtra("destination_lan"),
                "" + getIntent().getIntExtra("travel_cost", 0),
                getIntent().getStringExtra("destination_place_id"),
                getIntent().getBooleanExtra("scheduled", false));
        }
    }

}
