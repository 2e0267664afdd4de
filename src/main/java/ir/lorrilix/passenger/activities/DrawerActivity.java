/*
 * Hosts the side-menu screens in one content frame: the intent's replaced_fragment extra picks a
 * menu item, openItem maps it to a fragment, and showFragment either replaces the frame or adds to
 * the back stack. Back presses, the back-stack listener and credit updates all reach the visible
 * fragment through the NavigableFragment interface. Wallet and payment checks go through the
 * injected PaymentRequester on every resume, and onResume and onCreditUpdated share pendingRequest
 * and progressDialog. Losing connectivity tears down the fragments and finishes, deferred through
 * finishOnResume when state is saved or the activity is paused.
 */
package ir.lorrilix.passenger.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.socket.client.Socket;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.di2.DrawerComponentFactory;

import app.travel.ui.InviteFragment;
import app.travel.ui.TravelTabsFragment;
import app.travel.ui.SupportFragment;
import app.travel.ui.TransactionsFragment;
import app.travel.ui.EditProfileFragment;
import app.travel.ui.FavoriteListFragment;
import app.travel.ui.TripDetailFragment;
import app.travel.ui.TravelDetailsFragment;
import app.travel.ui.WebViewFragment;
import app.travel.ui.TravelListFragment;
import app.travel.ui.AboutFragment;

import app.changelanguage.ChangeLanguageFragment;

import app.injection.DrawerActivityHolder;

import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.resources.LayoutResources;

import base.BaseActivity;

import monitor.ConnectivityMonitor;
import connectivity.NavigableFragment;

import app.api.request.PaymentRequester;

import preferences.AppPreferences;

import ir.lorrilix.passenger.utils.AppUtils;

public class DrawerActivity extends BaseActivity implements ConnectivityMonitor.ConnectivityListener {
    /**
     * Back-stack entry names that handleBackPress dispatches a back action to; a top entry with
     * any other name gets no action.
     */
    public String[] backStackItems = new String[]{"support_item", "travel_list_item", "setting_item",
            "free_travel_item", "transaction_list",
            "edit_info", "travel_info", "scheduled_travel_info", "change_language",
            "chat_support"};
    /**
     * Names that count as top-level screens: clearFragments pops them, and onCreate empties the
     * back stack when the requested item is one of them.
     */
    public String[] replaceableItems = new String[]{"support_item", "travel_list_item", "setting_item",
            "free_travel_item", "transaction_list",
            "edit_info", "travel_info", "message_box", "change_language"};
    /**
     * Holds the socket obtained from App in onCreate.
     */
    public Socket appComponent;
    public String currentItem;
    /**
     * Set when a connection loss could not finish the activity immediately; onResume consumes it.
     */
    public boolean finishOnResume = false;
    public boolean isPaused = false;// just used to track activity paused
    public LoadingDialog progressDialog;
    @Inject
    public AppPreferences creditManager;
    public ActivityResultLauncher speechLauncher;
    public Fragment currentFragment;
    /**
     * Tag of the last fragment added to the back stack, used by showFragment to skip re-adding it;
     * handleBackPress resets it to empty.
     */
    public String currentTag = "";


    @Inject
    public PaymentRequester drawerPresenter;
    /**
     * Non-empty while a payment awaits verification; onResume re-verifies it and onCreditUpdated
     * clears it.
     */
    public String pendingRequest = "";
    public Map pendingParams = new HashMap();

    /**
     * Needs at least one back-stack entry, because getBackStackEntryAt is called with count minus
     * one. Finding the fragment by the entry name works because showFragment uses the same string
     * as both tag and back-stack name.
     */
    private Fragment getTopFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int entryCount = fm.getBackStackEntryCount();
        FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(entryCount - 1);
        return fm.findFragmentByTag(entry.getName());
    }

    public void closeScreen() {
        finish();
    }

    public PaymentRequester getDrawerPresenter() {
        return drawerPresenter;
    }


    public void handleBackPress() {

        // Clearing currentTag lets the next showFragment call add a fragment again even if its tag
        // matches the previous one.
        currentTag = "";
        // With an empty back stack, only the support screens handle back themselves through the
        // current fragment's onBackAction; any other item closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (currentItem.equalsIgnoreCase("support_item") || currentItem.equalsIgnoreCase("chat_support")) {
                ((NavigableFragment) currentFragment).onBackAction();
            } else
                finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Names in backStackItems are distinct, so at most one iteration matches the top
            // entry.
            for (int i = 0; i < backStackItems.length; i++) {
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName()
                        .equals(backStackItems[i])) {
                    Fragment frag = getTopFragment();
                    // Trip detail screens get their own close hooks, followed by a stop and start
                    // of the connectivity monitor to restart it.
                    if (frag.getTag().equals("travel_info")) {

                        ((TripDetailFragment) frag).onBackAction();
                        ConnectivityMonitor.getInstance().stop();
                        ConnectivityMonitor.getInstance().start();
                    } else if (frag.getTag().equals("scheduled_travel_info")) {
                        ((TravelDetailsFragment) frag).onScreenClosed();
                        ConnectivityMonitor.getInstance().stop();
                        ConnectivityMonitor.getInstance().start();
                    } else {
                        ((NavigableFragment) frag).onBackAction();

                    }
                }
            }
        } else
            finish();
    }


    /**
     * Fire an intent to start the speech recognition activity.
     */
    public void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa_IR");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, AppUtils.getString(StringResourceIds.please_speak));
        // The result comes back through speechLauncher, which onCreate registers.
        intent.putExtra("requestCode", "Recognize_Speech");
        try {
            speechLauncher.launch(intent);

        }
        // Report that the recognizer intent could not be found
        catch (ActivityNotFoundException ex) {
            App.getInstance().showMessage(
                    AppUtils.getString(StringResourceIds.war_speech_recognize_not_supported),
                    DrawerActivity.this
            );
        }
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Saves the new credit and clears pendingRequest so onResume stops re-verifying. It then asks
     * the fragment in the content frame to refresh through onFragmentVisible.
     */
    public void onCreditUpdated(int credit) {
        App.getInstance().showMessage(AppUtils.getString(StringResourceIds.successIncreaseCredit), this);
        creditManager.setCredit(credit);
        progressDialog.dismiss();
        pendingRequest = "";
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            NavigableFragment currentFragment = (NavigableFragment) fm.findFragmentById(ViewIds.content_frame);
            currentFragment.onFragmentVisible();
        }
    }

    public void dismissLoading() {
        progressDialog.dismiss();
    }


    /**
     * Only change_language is always added to the back stack, and transaction_list follows the
     * intent's addtobackstack extra; every other item replaces the frame content. An unknown name
     * does nothing.
     */
    public void openItem(String currentItem) {
        switch (currentItem) {
            case "message_box":
                /**
                 * To load message fragment in container
                 */
                showFragment(new TravelListFragment(), "message_box", false, null);
                break;
            case "transaction_list":

                /**
                 * To load transaction list fragment in container
                 */
                showFragment(new TransactionsFragment(), "transaction_list", getIntent().getBooleanExtra("addtobackstack", false), null);
                break;
            case "support_item":
                /**
                 * To load support fragment in container
                 */
                showFragment(new SupportFragment(), "support_item", false, null);
                break;
            case "free_travel_item":
                /**
                 * To load invite fragment in container
                 */
                showFragment(new InviteFragment(), "free_travel_item", false, null);

                break;
            case "aboutus_item":
                /**
                 * To load aboutus fragment in container
                 */
                showFragment(new AboutFragment(), "aboutus_item", false, null);
                break;

            case "travel_list_item":
                /**
                 * To load travel list fragment in container
                 */
                showFragment(new TravelTabsFragment(), "travel_list_item", false, null);
                break;
            case "edit_info":
                /**
                 * To load edit profile fragment in container
                 */
                showFragment(new EditProfileFragment(), "edit_info", false, null);
                break;
            case "chat_support":
                showFragment(new WebViewFragment("https://chat.support.example/"), "chat_support", false, null);
                break;
            case "change_language":
                showFragment(new ChangeLanguageFragment(), currentItem, true, null);
                break;

            case "favorite_list":
                /**
                 * To load favorite list fragment in container
                 */

                Bundle bundle = new Bundle();
                // Reads from_search from the intent extras, which must be present for this case.
                bundle.putBoolean("from_search", getIntent().getExtras().getBoolean("from_search"));

                showFragment(new FavoriteListFragment(), "favorite_list", false, bundle);

                break;
        }
    }

    /**
     * Each loop pass compares against the current top entry, so after a pop the new top can match
     * a later name and be popped too. Afterwards every fragment the manager still holds is
     * removed, one transaction each.
     */
    public void clearFragments() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < replaceableItems.length; i++) {
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName()
                        .equals(replaceableItems[i])) {

                    Fragment frag = getTopFragment();
                    if (frag.getTag().equals("scheduled_travel_info")) {
                        getSupportFragmentManager().popBackStackImmediate();
                        ((TravelDetailsFragment) frag).dismissChangeDateDialog();
                        ConnectivityMonitor.getInstance().stop();
                    }
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }

        }
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragList) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackstack, Bundle bundle) {
        currentFragment = fragment;
        if (bundle != null)
            currentFragment.setArguments(bundle);
        // When addToBackstack is true and fragment.getTag() equals currentTag, nothing is
        // committed. Otherwise add keeps the previous fragment beneath the new one for back
        // navigation, while replace discards it.
        if (addToBackstack && !currentTag.equals(fragment.getTag())) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.content_frame, fragment, tag).addToBackStack(tag).commit();
            currentTag = fragment.getTag();
        } else if (!addToBackstack)
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content_frame, fragment, tag).commit();
    }

    /**
     * Writes only the preference; unlike onCreditUpdated it shows no message and refreshes no
     * fragment.
     */
    public void updateCreditCount(int count) {

        App.getInstance().getPrefs().setCredit(count);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.drawer_activity_layout);

        // Injection fills creditManager and drawerPresenter, which onResume and onCreditUpdated
        // use.
        DrawerComponentFactory
                .builder()
                .setModule(new DrawerActivityHolder(this))
                .setAppComponent(App.getApp(this).appComponent)
                .build()
                .inject(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });

        /**
         * Clear the back stack when the requested item is a replaceable one.
         */

        currentItem = getIntent().getStringExtra("replaced_fragment");
        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE clears the whole back stack,
        // so a replaceable item opens on an empty stack.
        if (!TextUtils.isEmpty(currentItem)) {
            for (int i = 0; i < replaceableItems.length; i++) {
                if (currentItem.equals(replaceableItems[i]))
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        progressDialog = new LoadingDialog(this);
        // the recognized text goes out on the bus as MainActivity sends it
        speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), MainActivity::onSpeechResult);
        appComponent = ((App) App.getAppContext()).getSocket();
        openItem(currentItem);
        // After every back-stack change, the fragment now in the content frame is told it is
        // visible, so it must implement NavigableFragment.
        this.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();

                if (fm != null) {
                    NavigableFragment currentFragment = (NavigableFragment) fm.findFragmentById(ViewIds.content_frame);
                    currentFragment.onFragmentVisible();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets onConnectionLost tell whether it can finish at once.
        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Granted
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet is requested on every resume. A pending payment is verified again, with the
        // progress dialog showing until one of the dismiss calls closes it.
        drawerPresenter.requestWallet();
        if (!pendingRequest.equals("")) {
            progressDialog.show();
            drawerPresenter.verifyPayment(pendingRequest);
        }
        isPaused = false;
        // Completes a finish deferred by onConnectionLost.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConnectionLost() {
        // Once state is saved, fragment transactions can no longer be committed, so only the
        // deferred finish is recorded.
        if (getSupportFragmentManager().isStateSaved()) {
            finishOnResume = true;
            return;
        }
        // popBackStack is asynchronous, so the count stays fixed during the loop and one pop is
        // queued per entry.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++)
            getSupportFragmentManager().popBackStack();
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragList) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        finishOnResume = true;
        /**
         * Finish now, or on the next resume while paused.
         */
        if (!isPaused) {
            finishOnResume = false;
            finish();
        }
    }


}
