/*
 * Screen showing app information: a logo, descriptive text, two optional links and a horizontal
 * list of social media entries. onAttach injects the dependencies, including the AboutUsPresenter
 * held in supportManager. onViewCreated then starts a load through refresh, which asks the
 * presenter for data only when the network is available and shows the retry layout otherwise.
 * showDetails fills the content and showErrorState shows the retry state, and both switch among
 * the loading indicator, the retry layout and the content layout. onDestroyView clears the
 * presenter's view reference and removes its pending request before the binding is dropped.
 */
package app.travel.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;

import java.util.ArrayList;

import app.adapters.BannerAdapter;

import app.databinding.AboutUsBinding;

import app.di2.SessionComponentFactory;

import app.injection.ApiModule;

import app.resources.DrawableResources;
import app.resources.StringResourceIds;

import api.CustomerApi;

import preferences.AppPreferences;

import app.api.request.AboutUsPresenter;

public class AboutFragment extends BaseFragment {
	/**
	 * Null before onCreateView and after onDestroyView. The state-switching methods wrap their
	 * binding access in try/catch, so calls outside that window are swallowed.
	 */
	public AboutUsBinding binding;
	public DrawerActivity drawerActivity;
	public Picasso imageLoader;
	public CustomerApi router;
	public AppPreferences presenter;
	public AboutUsPresenter supportManager;

 	public LinearLayoutManager layoutManager;
	public BannerAdapter adapter;
	/**
	 * setupList replaces this with the social media list from the last response; the empty list is
	 * only the initial value.
	 */
	public ArrayList items = new ArrayList<>();
 	/**
 	 * Both URLs are set by showDetails and read by the two link click listeners.
 	 */
 	public String websiteUrl;
	public String telegramUrl;

	public AboutFragment() {
	}

	/**
	 * true hides the retry layout and shows the spinner. false only hides the spinner and leaves
	 * the retry and content visibility as they are.
	 */
	public void setLoading(boolean b) {
		try {
			if (b) {
				binding.retryLayout.container.setVisibility(View.GONE);
				binding.contentLoading.smoothToShow();
			} else {
				binding.contentLoading.smoothToHide();
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onFragmentVisible() {
		super.onFragmentVisible();
	}

	public void refresh() {
		setLoading(true);
		// The offline branch produces the same state as showErrorState without contacting the
		// presenter.
		if (App.getInstance().getHelper().isNetworkAvailable()) {
			supportManager.loadAboutUs();
		} else {
			try {
				binding.contentLoading.smoothToHide();
				binding.retryLayout.container.setVisibility(View.VISIBLE);
				binding.contentLayout.setVisibility(View.GONE);

			} catch (Exception e) {

			}
		}
	}

	public DrawerActivity getDrawerActivity() {
		// Falls back to the host activity once onDestroy has nulled the cached reference.
		return (drawerActivity == null) ? (DrawerActivity) getActivity() : drawerActivity;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the host to be a DrawerActivity. Injection then uses an ApiModule
		// built around this fragment, so the injected fields are set before the view is created.
		drawerActivity = (DrawerActivity) context;
		SessionComponentFactory.builder()
				.setModule(new ApiModule(this))
				.setAppComponent(App.getApp(drawerActivity).appComponent)
				.build().inject(this);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = AboutUsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onDestroyView runs before onDestroy, so the presenter has already been detached by the
		// time these references are dropped.
		drawerActivity = null;
		supportManager = null;
	}

	@Override
	public void onDestroyView() {
		// detach the presenter and cancel its pending request
		try {
			if (supportManager != null) {
				// The view reference is cleared and the request removed only when requestHelper
				// exists.
				if(supportManager.requestHelper != null){
					supportManager.view = null;
					supportManager.requestHelper.remove("about_us_req");
				}
			}
		} catch (Exception e) {
		}
		super.onDestroyView();
		if (binding != null) {
			binding = null;
		}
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
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// prepareActivity runs first so the hosting activity is set up before this screen fills
		// its views.
		AppUtils.prepareActivity(getDrawerActivity());

		binding.appNameText.setText(AppUtils.getAppName());

		binding.contentLoading.smoothToShow();

		binding.retryLayout.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});

		binding.actionBar.abMainTitle.setText(AppUtils.getString(StringResourceIds.aboutUs));

		// The first load starts here. setupList and setLinkListeners do not depend on its result,
		// because the details arrive later through showDetails.
		refresh();

		setupList();
		setLinkListeners();

	}

	public final void setupList() {
		// The data comes from App.getLastResponse, not from the presenter. An empty list hides the
		// whole social network section and skips the RecyclerView setup.
		items = App.getLastResponse().getSocialMedia();
		if (items.size() == 0) {

			binding.socialNetworkParent.setVisibility(View.GONE);

		} else {
			binding.socialNetworkParent.setVisibility(View.VISIBLE);
 			layoutManager = new LinearLayoutManager(getDrawerActivity(), RecyclerView.HORIZONTAL, false);
			binding.aboutSocialMediaList.setHasFixedSize(true);
			binding.aboutSocialMediaList.setLayoutManager(layoutManager);
			// The decoration is added once per setupList call, and setupList runs once for each
			// created view.
			binding.aboutSocialMediaList.addItemDecoration(new SpaceItemDecoration());
			adapter = new BannerAdapter(getDrawerActivity(), items, imageLoader);
			binding.aboutSocialMediaList.setAdapter(adapter);
		}
	}

	public final void setLinkListeners() {
		binding.actionBar.abMainBackBtn.setOnClickListener(this::onMenuClicked);
		binding.aboutPageUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Uses the websiteUrl stored by showDetails. ActivityNotFoundException means
					// no installed app handles the link, and it is reported to the user with a
					// message.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
					drawerActivity.startActivity(intent);
				}catch (ActivityNotFoundException e){
					App.getInstance().showMessage(AboutFragment.this.getString(StringResourceIds.software_not_found_txt),getDrawerActivity());
				}

			}
		});

		binding.companyPageUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same pattern as the website link, but it uses telegramUrl.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
					drawerActivity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					App.getInstance().showMessage(AboutFragment.this.getString(StringResourceIds.software_not_found_txt), getDrawerActivity());
				}

			}
		});


	}

	public void showErrorState() {

		try {
			binding.contentLoading.smoothToHide();
			binding.retryLayout.container.setVisibility(View.VISIBLE);
			binding.contentLayout.setVisibility(View.GONE);

		} catch (Exception e) {

		}
	}

	public void showDetails(String logo, String metaData, String aboutLink, String companyLink) {
		try {
			// The logo URL is App.appPackage, then a slash, then logo; for example, logo "a.png"
			// gives appPackage + "/a.png". RGB_565 uses two bytes per pixel instead of four and
			// drops alpha.
			imageLoader.load(App.appPackage + "/" + logo)
					.fit()
					.centerCrop()
					.config(Bitmap.Config.RGB_565)
					.placeholder(DrawableResources.grey_circle).into(this.binding.aboutLogo);
			this.binding.aboutText.setText(metaData);
			// An empty link leaves its view at the layout's default visibility. Both URLs are
			// stored either way, so the listeners use the same values that are shown. A null link
			// throws inside the try, the catch swallows it, and the content layout is not switched
			// on.
			if (!aboutLink.equals("")) {
				this.binding.aboutPageUrl.setText(aboutLink);
				this.binding.aboutPageUrl.setVisibility(View.VISIBLE);
			}

			if (!companyLink.equals("")) {
				this.binding.companyPageUrl.setVisibility(View.VISIBLE);
				this.binding.companyPageUrl.setText(companyLink);
				this.binding.secondView.setVisibility(View.VISIBLE);
			}

			this.websiteUrl = aboutLink;
			this.telegramUrl = companyLink;

			binding.contentLoading.smoothToHide();
			binding.retryLayout.container.setVisibility(View.GONE);
			binding.contentLayout.setVisibility(View.VISIBLE);


		} catch (Exception e) {

		}
	}

	public final void onMenuClicked(View v) {

		// Back navigation goes through the activity's handleBackPress.
		getDrawerActivity().handleBackPress();
	}

	/**
	 * Adds 10 dp to the left and right of every item, so adjacent items end up 20 dp apart.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.top = 0;
			outRect.right = AppUtils.dpToPx(10.0F);
			outRect.bottom = 0;
			outRect.left = AppUtils.dpToPx(10.0F);
		}
	}


}
