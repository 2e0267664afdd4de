package app.travel.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.databinding.SharePromotionBinding;

import app.di2.TrackingComponent;

import app.injection.LocationModule;

import app.resources.StringResourceIds;

import api.CustomerApi;

import preferences.AppPreferences;

import kotlin.text.StringsKt;

import app.api.request.InviteCodePresenter;

/**
 * Shows the invite code and lets the user copy or share it. Dependencies are injected in onAttach
 * only when the host is a DrawerActivity.
 */
public class InviteFragment extends BaseFragment {

    public SharePromotionBinding binding;
    public DrawerActivity drawerActivity;
    public CustomerApi router;
    public AppPreferences presenter;
    public InviteCodePresenter loader;

    /**
     * Showing the spinner also hides the retry button, so the two never appear together.
     * Exceptions are swallowed, so calls made after onDestroyView nulls the binding do nothing.
     */
    public void setLoading(boolean b) {
        try{
            if (b) {
                binding.retryLayout.retryButton.setVisibility(View.GONE);
                binding.contentLoading.smoothToShow();
            } else {
                binding.contentLoading.smoothToHide();
            }
        }catch (Exception e){}

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    /**
     * When offline, the loader is not called and the retry state is shown directly, the same as in
     * showErrorState.
     */
    public void refresh() {
        setLoading(true);
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            loader.fetchInviteCode();
        } else {
            try {

                binding.contentLoading.smoothToHide();
                binding.retryLayout.retryButton.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);

            }catch (Exception e){}
        }
    }

    public DrawerActivity getDrawerActivity() {
        // Falls back to getActivity() when onAttach stored no host.
        return (drawerActivity == null) ? (DrawerActivity) getActivity() : drawerActivity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner stays up until showInvite or showErrorState replaces it. Until then the
        // share text stored earlier in preferences is shown.
        binding.contentLoading.smoothToShow();
        binding.shareCode.setText(presenter.getShareText());
        binding.retryLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        PackageManager packageManager = getActivity().getPackageManager();

        String sharingIntent = AppUtils.getAppName();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, sharingIntent);
        intent.setType("text/plain");

        // the sorted list is not used further
        List<ResolveInfo> receiverApps = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(receiverApps, new ResolveInfo.DisplayNameComparator(packageManager));

        // The retry listener is already set, so a failed first load can be retried at once.
        refresh();
        setListeners();
        binding.actionBar.titleText.setText(AppUtils.getInviteTitle());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host skips injection, and router, presenter and loader stay null.
        if (context instanceof DrawerActivity) {
            drawerActivity = (DrawerActivity) context;
            TrackingComponent.newBuilder()
                    .module(new LocationModule(this))
                    .appComponent(App.getApp(drawerActivity).appComponent)
                    .build().inject(this);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SharePromotionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. Later callbacks that touch binding are caught by their try
        // blocks.
        if (binding != null) {
            binding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().sendEvent("get_Around_taxies");
        App.getInstance().sendEvent("costreq");
        App.getInstance().sendEvent("centermarkeraddress");

    }

    public void showErrorState() {
        try {

            binding.contentLoading.smoothToHide();
            binding.retryLayout.retryButton.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);

        }catch (Exception e){}

    }

    public void showInvite(String title, String message, String code) {

        // Values are saved to preferences before the view is touched, so they persist even if the
        // view update fails silently.
        presenter.setInviteCode(code);
        presenter.setTitle(title);
        presenter.setMessage(message);
        try{

            binding.contentLoading.smoothToHide();
            binding.shareCode.setTypeface(Typeface.SANS_SERIF);
            binding.shareCode.setText(String.format(Locale.ENGLISH, presenter.getShareText()));
            binding.retryLayout.retryButton.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.primaryShareMessage.setText(presenter.getTitle());

        }catch (Exception e){}
    }

    private void setListeners() {
        binding.actionBar.backButton.setOnClickListener(this::onBackClicked);
        binding.copyImageView.setOnClickListener(this::onCopyClicked);
        binding.shareButton.setOnClickListener(this::onShareClicked);
    }

    private void onShareClicked(View view) {

        // Shares the formatted invite code from preferences, not the share text shown on screen.
        String code = StringsKt.trim(presenter.getInviteCode()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getString(StringResourceIds.invitedCode));
        intent.putExtra(Intent.EXTRA_TEXT, code);
        startActivity(Intent.createChooser(intent, AppUtils.getString(StringResourceIds.share)));

    }

    private void onCopyClicked(View view)
    {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text on screen, which is the share text, not the raw code. The clip label is
        // empty.
        ClipData clip = ClipData.newPlainText("", binding.shareCode.getText().toString());
        clipboard.setPrimaryClip(clip);
        App.getInstance().showMessage(AppUtils.getString(StringResourceIds.copy), getDrawerActivity());

    }

    private void onBackClicked(View view)
    {
        getDrawerActivity().onBackPressed();
    }


}
