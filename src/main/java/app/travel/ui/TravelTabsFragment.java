/*
 * Hosts trip list pages in a non-swipeable ViewPager with a TabLayout. onActivityCreated looks up
 * the views, reads from the last response whether reservations are enabled, registers this
 * fragment as the ConnectivityMonitor listener and builds the pager. With reservations there are
 * two pages, history then reserved, with custom SectionHeaderView tabs that selectTab restyles on
 * page changes. Without reservations there is a single history page and the tab strip is hidden.
 * onDestroy clears the connectivity listener.
 */
package app.travel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.NonSwipeableViewPager;

import app.adapters.TabPagerAdapter;

import ui.views.SectionHeaderView;

import monitor.ConnectivityMonitor;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

public class TravelTabsFragment extends BaseFragment implements ConnectivityMonitor.ConnectivityListener {

    public View rootView;
    /**
     * Filled in the constructor: index 0 holds the reserved title and index 1 the history title.
     */
    public String[] tabTitles = new String[2];
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public DrawerActivity drawerActivity;
    public AppCompatImageView backButton;
    public SectionHeaderView reservedTab;
    public SectionHeaderView historyTab;
    /**
     * Set from isReservation in onActivityCreated; setupViewPager builds one or two pages
     * depending on it.
     */
    public boolean showTabs;

    public TravelTabsFragment() {
        tabTitles[0] = AppUtils.getString(StringResourceIds.reserved);
        tabTitles[1] = AppUtils.getString(StringResourceIds.reserveHistory);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    /**
     * Both tab backgrounds become white in either branch, so only the SectionHeaderView flags
     * differ. tab 0 marks reservedTab active, and any other value marks historyTab active.
     * reservedTab always gets tabTitles[1] and historyTab gets tabTitles[0].
     */
    public final void selectTab(int tab) {
        if (tab == 0) {
            tabLayout.getTabAt(0).view.setBackgroundColor(getResources().getColor(ColorResources.white));
            tabLayout.getTabAt(1).view.setBackgroundColor(getResources().getColor(ColorResources.white));
            reservedTab.updateTitle(true, tabTitles[1]);
            historyTab.updateTitle(false, tabTitles[0]);
        } else {
            tabLayout.getTabAt(0).view.setBackgroundColor(getResources().getColor(ColorResources.white));
            tabLayout.getTabAt(1).view.setBackgroundColor(getResources().getColor(ColorResources.white));
            reservedTab.updateTitle(false, tabTitles[1]);
            historyTab.updateTitle(true, tabTitles[0]);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initialize views
        tabLayout = (TabLayout) rootView.findViewById(ViewIds.parent_fragment_tabLayout);
        viewPager = (NonSwipeableViewPager) rootView.findViewById(ViewIds.parent_fragment_viewPager);
        backButton = (AppCompatImageView) rootView.findViewById(ViewIds.parent_fragment_back_btn);

        // Must be read before setupViewPager, which branches on it.
        showTabs = App.getLastResponse().isReservation();

        // onDestroy sets the listener back to null.
        ConnectivityMonitor.getInstance().setListener(this);

        // setup viewPager and tabs
        setupViewPager();

        // set listeners
        backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach. The cast requires a DrawerActivity host.
        drawerActivity = (DrawerActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout
        rootView = inflater.inflate(LayoutResources.fragment_parent_travel_list, container, false);
        // return view
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConnectivityMonitor.getInstance().setListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            App.getInstance().sendEvent("get_Around_taxies");
            App.getInstance().sendEvent("costreq");
            App.getInstance().sendEvent("centermarkeraddress");
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onConnectionLost() {

    }

    public DrawerActivity getDrawerActivity() {
        return (drawerActivity == null) ? (DrawerActivity) getActivity() : drawerActivity;
    }

    public final void onBackClicked(View view) {
        // Back closes the whole screen through the activity's closeScreen.
        getDrawerActivity().closeScreen();
    }

    public final void setupViewPager() {
        if (showTabs) {
            // The adapter is built on the child fragment manager, while each addFragment call also
            // receives getFragmentManager.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

            // The order of addFragment calls decides the page indices: history is 0 and reserved
            // is 1.
            pagerAdapter.addFragment(new TravelHistoryFragment(), AppUtils.getString(StringResourceIds.reserveHistory), getFragmentManager());
            pagerAdapter.addFragment(new ReservedTravelsFragment(), AppUtils.getString(StringResourceIds.reserved), getFragmentManager());

            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Custom tab views are set after setupWithViewPager, which creates the tabs from the
            // adapter's pages.
            reservedTab = (SectionHeaderView) new SectionHeaderView(getDrawerActivity()).layoutContent();
            historyTab = (SectionHeaderView) new SectionHeaderView(getDrawerActivity()).layoutContent();
            tabLayout.getTabAt(0).setCustomView(reservedTab);
            tabLayout.getTabAt(1).setCustomView(historyTab);
            // Styles the initial state directly, because the page-change listener is added only at
            // the end of this method.
            selectTab(0);

            viewPager.setCurrentItem(0);
            // Fixed mode with fill gravity gives the two tabs equal widths across the strip.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragment(new TravelHistoryFragment(), AppUtils.getString(StringResourceIds.reserveHistory), getFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            TabLayout.Tab historyTabSingle = tabLayout.getTabAt(0);
            // Inflated with a null parent, so the layout parameters of the XML root are not
            // applied. The tab strip is hidden in this branch anyway.
            View historySIngleView = getLayoutInflater().inflate(LayoutResources.tab_item_selected, null);
            historyTabSingle.setCustomView(historySIngleView);
            tabLayout.setVisibility(View.GONE);

        }
        // Registered in both branches; every page selection restyles the tabs through selectTab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
