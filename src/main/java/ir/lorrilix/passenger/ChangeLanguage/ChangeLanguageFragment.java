/*
 * Lets the user pick an app language from a list and, once the presenter accepts the change,
 * restarts the app on the Intro screen under the new locale. s1 builds the screen by putting an
 * ActionBarView and the change_language layout into the two frames of content_actionbar, binding
 * the views, and then filling the list. Pressing confirm writes the chosen code into the
 * DataManager before the request is sent. If the request fails, onError writes the previous code
 * back, so the stored language stays changed only when the presenter reports success.
 */
package ir.lorrilix.passenger.ChangeLanguage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.network.ResponseCallback;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;
import ir.lorrilix.passenger.utils.CustomDynamicButton;

import java.util.ArrayList;
import java.util.Locale;

import core.app.base.Constants;
import core.app.base.data.DataManager;
import core.app.base.mvp.fragment.BaseFragment;
import core.app.base.mvp.presenter.LanguagePresenter;
import core.app.base.mvp.view.LanguageView;
import core.app.base.presenter.AppStateManager;
import ui.views.ActionBarView;

public class ChangeLanguageFragment extends BaseFragment<DrawerActivity, LanguagePresenter> implements LanguageView {

    DataManager presenter;
    View contentView;

    @BindView(R.id.am_actionbar_frame)
    FrameLayout action_bar;

    @BindView(R.id.am_container_frame)
    FrameLayout content;

    @BindView(R.id.cl_confirm_btn)
    CustomDynamicButton confirm_btn;

    @BindView(R.id.cl_language_list)
    RecyclerView language_list;

    private ActionBarView toolbar;
    private LinearLayoutManager layoutManager;
    private LanguageAdapter adapter;
    ArrayList<LanguageItem> languages;
    /**
     * selectedLocale is the code picked when confirm was pressed and is read later by onSuccess.
     * currentLanguage is the code stored before that press, which onError restores.
     */
    private String selectedLocale;
    private String currentLanguage;

    public ChangeLanguageFragment() {
        languages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        contentView = layoutInflater.inflate(R.layout.content_actionbar, viewGroup, false);
        return contentView;
    }


    /**
     * Adds one LanguageItem per code in Constants.LANGUAGES, each paired with its display name,
     * and also hands the adapter the current language from AppUtils. It reads language_list, so it
     * must run after binding; s1 calls it right after ButterKnife.bind.
     */
    private void setupLanguageList() {
        for (String code : Constants.LANGUAGES) {
            languages.add(new LanguageItem(code, AppUtils.getLanguageName(code)));
        }
        adapter = new LanguageAdapter(false, null,
                languages, AppUtils.getCurrentLanguage());
        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        language_list.setLayoutManager(layoutManager);
        language_list.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void T1() {
        super.T1();
    }

    public void requestLanguageChange() {
        setLoading(true);
        if (getPresenter() != null)
            getPresenter().changeLanguage(new ResponseCallback() {
                @Override
                public void onSuccess(Object... json) {
                    try {
                        setLoading(false);
                        // Splits the code by position: the first two characters become the
                        // language and everything from index 3 on becomes the country. A code
                        // shaped like ab_CD gives the language "ab" and the country "CD". A code
                        // shorter than three characters throws here, the catch below swallows it,
                        // and no restart happens.
                        Locale locale = new Locale(selectedLocale.substring(0, 2),
                                selectedLocale.substring(3));
                        AppUtils.resetLocale();
                        AppUtils.setLocale(locale, getHostActivity());
                        Intent intent = new Intent();
                        // NEW_TASK together with CLEAR_TASK removes the current task's activities,
                        // so Intro starts alone and every later screen is built under the locale
                        // that was just set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(getHostActivity(), Intro.class);
                        getHostActivity().finish();
                        AppStateManager.getInstance().setState(1);
                        getHostActivity().startActivity(intent);
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onError(String error) {

                    try {
                        setLoading(false);
                        showError(error);
                        // onClick stored the new code before the request, so it is rolled back
                        // here to the value captured in currentLanguage.
                        App.getInstance().getDataManager().setLanguage(currentLanguage);
                    } catch (Exception ignored) {
                    }
                }
            });
    }

    /**
     * confirm_btn is set to null when the bindings are cleared, so a callback that arrives after
     * that finds it null and is skipped instead of throwing.
     */
    public void setLoading(boolean isLoading) {
        try {
            if (confirm_btn != null)
                confirm_btn.showLoading(isLoading);
        } catch (Exception ignored) {

        }
    }

    /**
     * After the base handling, this pops the host activity's fragment back stack; any exception
     * from that pop is swallowed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            getHostActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {


        }
    }

    /**
     * No ids are listed here; the binding class wires the confirm and back buttons so that both
     * call this method.
     */
    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.cl_confirm_btn:
                // The stored code is captured before it is overwritten, so onError can restore it.
                currentLanguage = App.getInstance().getDataManager().getLanguage();
                selectedLocale = ((LanguageAdapter)
                        language_list.getAdapter()).getSelectedLanguage();

                // Picking the language that is already stored does nothing: no write, no request
                // and no loading state. The comparison ignores case, so "ab_cd" matches "ab_CD".
                if (!App.getInstance().getDataManager().getLanguage().equalsIgnoreCase(selectedLocale)) {
                    App.getInstance().getDataManager().setLanguage(selectedLocale);
                    requestLanguageChange();
                }
                break;

            case R.id.ab_back_btn:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }


    /**
     * Finds the two frames in contentView, adds the toolbar with the change_language_title title,
     * and inflates change_language into the content frame. Binding runs only after both views are
     * added, because it looks up required views under contentView and throws if one is missing.
     * The list is then filled and onViewsReady is called.
     */
    @Override
    public void s1(Bundle bundle) {
        super.s1(bundle);
        action_bar = contentView.findViewById(R.id.am_actionbar_frame);
        content = contentView.findViewById(R.id.am_container_frame);
        FrameLayout action_bar = this.action_bar;
        toolbar = new ActionBarView(getHostActivity());
        toolbar.setTitle(AppUtils.getString(R.string.change_language_title), false);
        action_bar.addView(toolbar, LayoutParamsUtils.createSizedLayoutParams(-1, AppUtils.actionBarHeight,
                48));
        View inflate = LayoutInflater.from(getHostActivity())
                .inflate(R.layout.change_language, null);
        content.addView(inflate,
                LayoutParamsUtils.createSizedLayoutParams(-1, -1, 48));
        setUnbinder(ButterKnife.bind(this, contentView));
        setupLanguageList();
        onViewsReady();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the injector from a module that wraps this fragment plus the app component, then
        // injects this fragment. This happens in onAttach, so it finishes before any view work
        // starts.
        ChangeLanguageInjector.Builder builder = ChangeLanguageInjector.builder();
        builder.module(new ChangeLanguageModule(this));
        builder.appComponent(App.get(getHostActivity()).component);
        builder.build().inject(this);
    }
}
