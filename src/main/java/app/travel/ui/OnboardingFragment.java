/*
 * Runs the intro slide pager. Each page change records the current index and restyles the bottom
 * buttons, and each view creation wires an adapter, an indicator and listeners onto a freshly
 * inflated binding. currentPage outlives the view, so a rebuilt view is returned to the last
 * selected page through pageLiveData. The introNext button steps one page back, or leaves for
 * WelcomeFragment from the first page; introLogin always leaves for WelcomeFragment.
 */
package app.travel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.IntroSlidesAdapter;
import app.databinding.FragmentIntroBinding;
import app.resources.ColorResources;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.utils.BaseFragment;


public class OnboardingFragment extends BaseFragment {

    private FragmentIntroBinding binding;
    private Intro activity;

    private int currentPage = -1;

    private MutableLiveData pageLiveData = new MutableLiveData<Integer>();

    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before the UI update so onBackClicked and a later onViewCreated see the page
            // the user is on.
            currentPage = position;
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Page 0 shows the start label in black and hides introLogin; every other page
                    // shows the after label in the lighter color with introLogin visible.
                    if (position == 0) {
                        binding.introNext.setText(AppUtils.getString(StringResourceIds.start));
                        binding.introNext.setTextColor(ContextCompat.getColor(getHostActivity(), ColorResources.black));
                        binding.introLogin.setVisibility(View.GONE);

                    } else {
                        binding.introNext.setText(AppUtils.getString(StringResourceIds.after));
                        binding.introNext.setTextColor(ContextCompat.getColor(getHostActivity(), ColorResources.textLightColor));
                        binding.introLogin.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackAction() {

    }

    public Intro getHostActivity() {
        // Prefers the activity captured in onAttach and falls back to getActivity(); either way
        // the cast throws unless the host is an Intro.
        return (Intro) (activity != null ? activity : getActivity());
    }

    private void scrollToPage(Integer pageIndex) {
        binding.viewPager.setCurrentItem(pageIndex);
    }

    private void onBackClicked(View view) {
        // From the first page this leaves the intro; otherwise the pager moves one page back, and
        // onPageSelected then updates currentPage.
        if (currentPage == 0) {
            showFragment(new WelcomeFragment());
        } else {
            binding.viewPager.setCurrentItem(currentPage - 1);
        }
    }

    private void onNextClicked(View view) {
        showFragment(new WelcomeFragment());
    }

    public final void showFragment(BaseFragment fragment) {
        getHostActivity().showFragment(fragment, fragment.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast then requires it to be an Intro.
        if (context instanceof Activity) {
            activity = (Intro) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LiveData delivers a value only once the view lifecycle is started, so scrollToPage runs
        // after the adapter below is set.
        pageLiveData.observe(getViewLifecycleOwner(), (Observer<Integer>) this::scrollToPage);
        IntroSlidesAdapter introSlidesAdapter = new IntroSlidesAdapter(getHostActivity());
        binding.viewPager.setAdapter(introSlidesAdapter);

        int pageCount = introSlidesAdapter.getItemCount();
        // Removing the field callback first keeps it registered at most once on this pager.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.introIndicator.setViewPager(binding.viewPager);
        // On first creation currentPage is -1, so the target is pageCount, one past the last
        // index, which ViewPager2 clamps to the last page: 3 slides give 3, shown as index 2.
        // After a rebuild the recorded page is restored instead.
        pageLiveData.setValue(currentPage != -1 ? currentPage : pageCount);
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.introNext.setOnClickListener(this::onBackClicked);
        binding.introLogin.setOnClickListener(this::onNextClicked);
    }
}
