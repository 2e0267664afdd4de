/*
 * Runs the welcome screen shown inside the Intro activity. The register button shows a loading
 * state and asks the presenter for options. The presenter answers with onTermsLoaded, which opens
 * RegisterFragment2, or with showTermsError, which shows a toast. A language button appears only
 * when more than one locale exists, and it opens ChangeLanguageFragment. The lifecycle methods
 * pause and resume videoView when it is set. Dependencies are injected in onAttach through a
 * ReceiverComponent.
 */
package app.travel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.waynell.videolist.widget.TextureVideoView;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;

import app.changelanguage.ChangeLanguageFragment;

import app.databinding.WelcomeBinding;

import app.di2.ReceiverComponent;

import app.injection.CouponModule;

import app.resources.LocalizedLabels;

import presenter.WelcomePresenterView;

import view.TermsView;

import base.BaseFragment2;

public class WelcomeFragment extends BaseFragment2<Intro, WelcomePresenterView> implements TermsView {

    public TextureVideoView videoView;
    public WelcomeBinding binding;


    /**
     * The button state changes only while the fragment still has a view, so a late presenter reply
     * after the view is gone has no effect.
     */
    private void setLoadingState(boolean state ){
        try {
            if (binding.registerButton != null) {
                if (getView() != null) {
                    binding.registerButton.setLoading(state);
                }
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onScreenClosed() {
        try {
            if (getHostActivity() != null) {
                ((Intro) getHostActivity()).popBackStackSafely();
            }
        }catch (Exception e){
        }
        super.onScreenClosed();
    }

    /**
     * Stops the button loading state before showing the message as a toast.
     */
    @Override
    public void showTermsError(String message) {
        try {
            setLoadingState(false);
            AppUtils.showToast(message, getHostActivity());
        }catch (Exception e){
        }
    }

    @Override
    public void onTermsLoaded() {
        setLoadingState(false);
        openRegistration();
    }

    /**
     * Without a presenter nothing happens, and the button never enters its loading state.
     */
    public final void onOptionsClick(View view) {
        if (getPresenter() != null) {
            setLoadingState(true);
            ((WelcomePresenterView) getPresenter()).getOptions();
        }
    }

    public final void setupClickListeners() {
        binding.registerButton.setOnClickListener(this::onOptionsClick);

        // The language screen opens only when both a presenter and a host activity exist.
        binding.changeLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPresenter() != null) {
                    if (getHostActivity() != null) {
                        ((Intro) getHostActivity()).showFragment(new ChangeLanguageFragment(),"change_language");
                    }
                }
            }
        });
    }

    /**
     * RegisterFragment2 is added under its simple class name as the tag.
     */
    public final void openRegistration() {
        if (getHostActivity() != null) {
            ((Intro) getHostActivity()).showFragment(new RegisterFragment2(), RegisterFragment2.class.getSimpleName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection with a CouponModule wrapping this fragment has to finish before a click
        // reaches getPresenter.
        ReceiverComponent.builder().couponModule(new CouponModule(this)).appComponent(App.getApp(getHostActivity()).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WelcomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Pauses playback only when a video view is set and playing; onStop repeats the same check.
     */
    @Override
    public void onPause() {
        if (videoView != null && videoView.isPlaying())
            videoView.pause();
        super.onPause();
    }

    /**
     * Resumes before the base call; any failure while resuming is swallowed so the base onResume
     * still runs.
     */
    @Override
    public void onResume() {
        try {
            if (videoView != null && !videoView.isPlaying())
                videoView.resume();
        }catch (Exception e){
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (videoView != null && videoView.isPlaying())
            videoView.pause();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.appNameText.setText(AppUtils.getAppName());

        binding.logoImage.setVisibility(View.VISIBLE);

        // The language button is shown and labelled only when more than one locale exists;
        // otherwise it keeps its layout visibility.
        if (LocalizedLabels.locales.length > 1) {
            binding.changeLanguageButton.setVisibility(View.VISIBLE);
            binding.changeLanguageButton.setText(AppUtils.getLanguageLabel());
        }
        setupClickListeners();
    }
}
