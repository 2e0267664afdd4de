/*
 * Entry activity that picks the first screen from the stored session once dependencies are
 * injected. A logged-in user with a token goes straight to MainActivity. Other cases land on an
 * onboarding, welcome or registration fragment, all shown through showFragment in one container.
 * showFragment keeps the three entry screens off the back stack and pushes other new screens onto
 * it. Back presses go to the fragment in the container while the back stack has entries; otherwise
 * the activity finishes.
 */
package ir.lorrilix.passenger.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.CustomerApi;

import base.BaseActivity;

import connectivity.NavigableFragment;

import app.di2.IntroComponent;
import app.di2.IntroInjector;

import app.injection.IntroHolder;

import ir.lorrilix.passenger.application.App;

import app.api.request.IntroRequester;

import app.resources.AnimResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import preferences.AppPreferences;

import app.travel.ui.OnboardingFragment;
import app.travel.ui.RegisterFragment2;
import app.travel.ui.WelcomeFragment;

import ir.lorrilix.passenger.utils.AppUtils;

public class Intro extends BaseActivity {
    public CustomerApi appState;
    public IntroRequester serviceClient;
    public boolean fromLogin;
    /**
     * Read in onCreate right after inject; this class never assigns it.
     */
    public AppPreferences userSession;
    public Intent intent;
    
    /**
     * Any exception from popping is swallowed, so callers can use this without guarding against
     * fragment-manager state.
     */
    public void popBackStackSafely() {
        try {
            if (getSupportFragmentManager() != null) getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    /**
     * The tag picks both the back-stack rule and the reuse check: login_fragment, welcome_fragment
     * and intro_fragment (case-insensitive) replace the container without a back-stack entry, and
     * any other tag is also recorded under its own name. The animations are the same in both
     * branches.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Entry fragments replace the container without being added to the back stack
        if (tag.equalsIgnoreCase("login_fragment") || tag.equalsIgnoreCase("welcome_fragment") || tag.equalsIgnoreCase("intro_fragment")) {
            fragmentTransaction.setCustomAnimations(AnimResources.enter_from_left, AnimResources.exit_to_right,
                    AnimResources.enter_from_right, AnimResources.exit_to_left);
            // A fragment already registered under this tag is shown again rather than replaced, so
            // the new fragment argument is ignored in that case.
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                fragmentTransaction.replace(ViewIds.il_fragment_container, fragment, tag);
                // Nothing is committed while the activity is not active. commitAllowingStateLoss
                // lets the change go through even after the state has been saved.
                if (this.isActive()) fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (this.isActive()) fragmentTransaction.show(getSupportFragmentManager().findFragmentByTag(tag)).commitAllowingStateLoss();
            }
        } else {
            fragmentTransaction.setCustomAnimations(AnimResources.enter_from_left, AnimResources.exit_to_right,
                    AnimResources.enter_from_right, AnimResources.exit_to_left);
            if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                fragmentTransaction.replace(ViewIds.il_fragment_container, fragment, tag);
                // Pressing back later pops this entry and restores the previous screen.
                fragmentTransaction.addToBackStack(tag);
                if (this.isActive()) fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (this.isActive()) fragmentTransaction.show(getSupportFragmentManager().findFragmentByTag(tag)).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An entry screen alone leaves the count at zero, so back then finishes the activity
        // instead of asking the fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager manager = getSupportFragmentManager();
            if (manager != null) {
                // Let the visible fragment handle the back navigation
                NavigableFragment fragment = (NavigableFragment) manager.findFragmentById(ViewIds.il_fragment_container);
                fragment.onBackAction();
            }
        } else {
            finish();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.intro_layout);
        // Without the extra, fromLogin keeps its default false, which later selects the onboarding
        // screen over the welcome screen.
        if (this.getIntent().hasExtra("from_login")) {
            fromLogin = this.getIntent().getBooleanExtra("from_login", false);
        }
        
        ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        
        // inject must run before the session checks below, because userSession, appState and
        // serviceClient are not set anywhere else in this class.
        IntroInjector component = IntroComponent.builder()
                .module(new IntroHolder(this))
                .appComponent(App.getApp(this).appComponent)
                .build();
        component.inject(this);
        
        intent = this.getIntent();
        
        // Four cases follow: logged in with a token opens MainActivity and closes this one; logged
        // in without a token shows onboarding; logged out with a stored phone asks for
        // confirmation first; otherwise the intro is marked seen and welcome or onboarding is
        // shown.
        if (userSession.isLoggedIn()) {
            if (userSession.getToken() != null) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else showFragment(new OnboardingFragment(), "intro_fragment");
        } else {
            if (userSession.getPhone() != null) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(LayoutResources.question_travel_dialog);
                // The dialog cannot be cancelled and its cancel button is hidden, so the user can
                // only go on through OK.
                dialog.setCancelable(false);
                
                TextView message = dialog.findViewById(ViewIds.qtd_message_txt);
                FrameLayout ok = dialog.findViewById(ViewIds.qtd_ok);
                FrameLayout cancel = dialog.findViewById(ViewIds.qtd_cancel);
                
                cancel.setVisibility(View.GONE);
                message.setText(AppUtils.getString(StringResourceIds.enterYourAccount));
                
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole session is cleared before the intro flag is set again, so only
                        // introSeen survives into the registration screen.
                        userSession.clear();
                        dialog.dismiss();
                        userSession.setIntroSeen(true);
                        showFragment(new RegisterFragment2(), "login_fragment");
                    }
                });
                
                dialog.show();
            } else {
                // Marked before the fragment is shown, so the intro counts as seen even if the
                // user leaves at once.
                userSession.setIntroSeen(true);
                if (fromLogin) {
                    showFragment(new WelcomeFragment(), "welcome_fragment");
                } else {
                    showFragment(new OnboardingFragment(), "intro_fragment");
                }
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
