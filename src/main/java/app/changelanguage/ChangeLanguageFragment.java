/*
 * Shows the locales from LocalizedLabels in a list, lets the user pick one, and on confirm saves
 * the choice and asks the presenter to report it to the server. onAttach runs the Dagger
 * component, which sets the base presenter and the AppPreferences field; onViewCreated then adds
 * the toolbar and then the list content to the inflated binding. If the server call succeeds, the
 * locale is rebuilt and the app restarts at Intro in a new task. If it fails, the error is shown
 * and the previous language is written back. The confirm click sets selectedLanguage and
 * currentLanguage, and the callbacks read them.
 */
package app.changelanguage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.EventListener;

import app.databinding.ContentActionbarBinding;
import app.resources.LayoutResources;
import app.resources.LocalizedLabels;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import base.BaseFragment2;

import androidx.fragment.app.FragmentActivity;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

import java.util.ArrayList;
import java.util.Locale;

import preferences.AppPreferences;

import presenter.LanguagePresenter;

import monitor.ConnectivityMonitor;

import ui.views.ActionBarView;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

import view.AboutUsView;

public class ChangeLanguageFragment extends BaseFragment2<FragmentActivity, LanguagePresenter> implements AboutUsView {

    /**
     * Set by the injector; the shown code uses it only to write the old language back after a
     * failed server call.
     */
    public AppPreferences presenter;
    /**
     * Raw list of LanguageItem, rebuilt by setupLanguageList and handed to the adapter as its
     * items, so both share the same list.
     */
    public ArrayList languages =new ArrayList<>();
    public ContentActionbarBinding binding;
    public ActionBarView toolbar;
    public LanguageAdapter adapter;
    public CustomDynamicButton confirmButton;
    public String selectedLanguage;
    /**
     * Language stored before the confirm click, kept so logError can roll back to it.
     */
    public String currentLanguage;
    public LinearLayoutManager layoutManager;

    public void onViewsReady() {
    }

    /**
     * confirmButton is null until setupConfirmButton runs, so calls made earlier do nothing.
     */
    public void setLoading(boolean loading) {
        {
            try {
                if (confirmButton != null)
                    confirmButton.setLoading(loading);

            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
        try {
            getHostActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    /**
     * Loading is switched on before the request, and both callbacks switch it off again.
     */
    public void applyLanguage() {
        setLoading(true);
        if (getPresenter() != null)
            getPresenter().changeLanguage(new EventListener() {
                @Override
                public void logEvent(Object... object) {
                    try {
                        setLoading(false);
                        // The code is split as two letters of language, a separator, then country:
                        // "en_US" gives language "en" and country "US". A code shorter than three
                        // characters throws here, and the catch then skips the rest of the
                        // restart.
                        Locale locale = new Locale(selectedLanguage.substring(0, 2), selectedLanguage.substring(3));
                        AppUtils.resetLocale();
                        AppUtils.setLocale(locale, getHostActivity());
                        Intent intent = new Intent();
                        // CLEAR_TASK with NEW_TASK drops every existing activity, so the whole app
                        // is rebuilt from Intro under the new locale.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(getHostActivity(), Intro.class);
                        getHostActivity().finish();
                        ConnectivityMonitor.getInstance().setState(1);
                        getHostActivity().startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void logError(String error) {
                    try {
                        setLoading(false);
                        showMessage(error);
                        // onConfirmClicked already saved selectedLanguage before the request, so a
                        // failure has to restore the stored value.
                        if (presenter != null)
                            presenter.setLanguage(currentLanguage);
                    } catch (Exception ignored) {
                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so the presenter and preferences are set before any view callback
        // uses them; this fragment becomes the module's view.
        DaggerChangeLanguageComponent.builder()
                .module(new ChangeLanguageModule(this))
                .parentComponent(App.getApp(getHostActivity()).appComponent)
                .build().
                inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = ContentActionbarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view tree from being held; setupToolbar and
        // setupConfirmButton depend on it and must only run while a view exists.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupConfirmButton();
        onViewsReady();
    }

    public final void onBackClicked(View v) {
        onScreenClosed();
    }

    public final void setupToolbar() {
        toolbar = (ActionBarView) new ActionBarView(requireActivity()).layoutViews(AppUtils.getString(StringResourceIds.change_language_title), false);
        // A width of -1 is MATCH_PARENT, and the height is the app's action-bar height pinned to
        // the top.
        binding.amActionbarFrame.addView(toolbar, LayoutParamsUtils.createSizedLayoutParams(-1, AppUtils.actionBarHeight, Gravity.TOP));

        AppCompatImageView back = toolbar.findViewById(ViewIds.ab_back_btn);

        back.setOnClickListener(this::onBackClicked);
    }

    public final void onConfirmClicked(RecyclerView findViewById, View v) {
        {
            // Both the stored code and the adapter's selected code are read first. The
            // case-insensitive check means "EN_us" against a stored "en_US" counts as no change,
            // and nothing is saved or sent.
            currentLanguage = App.getInstance().getPrefs().getLanguage();
            selectedLanguage = ((LanguageAdapter) findViewById.getAdapter()).getSelectedName();
            if (!App.getInstance().getPrefs().getLanguage().equalsIgnoreCase(selectedLanguage)) {
                App.getInstance().getPrefs().setLanguage(selectedLanguage);
                applyLanguage();
            }
        }
    }

    public final void setupConfirmButton() {
        // The layout is inflated without attaching, then added with -1,-1 so it fills
        // amContainerFrame.
        View v = LayoutInflater.from(requireContext()).inflate(LayoutResources.change_language, binding.amContainerFrame, false);
        binding.amContainerFrame.addView(v, LayoutParamsUtils.createSizedLayoutParams(-1, -1, Gravity.TOP));

        confirmButton = v.findViewById(ViewIds.cl_confirm_btn);

        RecyclerView languageRv = v.findViewById(ViewIds.cl_language_list);

        setupLanguageList(languageRv);

        // The click passes the list itself so onConfirmClicked can read the selection from its
        // adapter.
        confirmButton.setOnClickListener(view -> onConfirmClicked(languageRv, view));
    }

    public final void setupLanguageList(RecyclerView findViewById) {
        // Clearing first stops repeated calls from adding duplicate items.
        languages.clear();
        for (String s :  LocalizedLabels.locales) {
            languages.add(new LanguageItem(s, AppUtils.getLanguageName(s)));
        }

        // Non-direct mode with a null listener: a tap only moves the tick, and the choice is read
        // on confirm. The starting row comes from AppUtils.getSelectedLanguageIndex().
        adapter = new LanguageAdapter(false, null, languages, AppUtils.getSelectedLanguageIndex());

        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        findViewById.setLayoutManager(layoutManager);
        findViewById.setAdapter(adapter);
    }
}
