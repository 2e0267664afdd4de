/*
 * Lets the user pick a point on a map, either to save it as a named favorite place or, when the
 * launching intent's type extra is non-zero, to return it as a second destination. onCreate reads
 * the intent and injects dependencies. It then posts a show_map event, whose observer builds a
 * Google map fragment or an alternative one, chosen by the map provider preference. Each
 * camera-idle event records the map centre and asks placeService for the address at that point. A
 * search overlay can be inflated over the map: typing sends autocomplete queries, and a picked
 * result moves the camera and fills the address text. The confirm pin checks the address text,
 * then either returns the map centre or asks for a name and saves the favorite, finishing with
 * RESULT_OK.
 */
package ir.lorrilix.passenger.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.adapters.FavoriteLocationAdapter;
import app.api.request.FavoriteLocationRequester;
import app.databinding.FavoriteLocationViewerBinding;
import app.di2.FavoriteLocationComponent;
import app.injection.FavoriteLocationViewerHolder;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import api.CustomerApi;
import api.EventListener;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomAutoCompleteTextView;
import ir.lorrilix.passenger.utils.CustomeEditText;
import ir.lorrilix.passenger.utils.SearchResultAdapter;
import ir.lorrilix.passenger.utils.SearchAddressItem;
import ir.lorrilix.passenger.utils.LoadingHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import map.marker.BaseMapFragment;

import geo.LatLng;

import ir.lorrilix.passenger.utils.AppUtils;

import googlemap.GoogleMapFragment;

import monitor.ConnectivityMonitor;
import maps.MapControllerBase;
import maps.MapEventListener;

import preferences.AppPreferences;

import org.json.JSONObject;

/**
 * Implements three listener interfaces so one instance receives location fixes, camera callbacks
 * and map readiness; BaseMapFragment is created with this instance.
 */
public class FavoriteLocationViewerActivity extends PermissionActivity implements LocationListener, ConnectivityMonitor.CameraListener, MapEventListener {
    public FrameLayout searchRootView;
    public FavoriteLocationViewerBinding binding;
    public ListView resultsList;
    public RecyclerView favRecyclerView;
    public SearchResultAdapter searchAdapter;
    public FavoriteLocationAdapter favAdapter;
    /**
     * Taken from the launching intent and put back unchanged into the second-destination result.
     */
    public String requestCode;
    public RadialProgressView loadingView;
    public AppCompatImageView searchIcon;
    /**
     * The overlay views held in these fields are null until the first showSearchView call, and
     * afterwards point at the latest overlay.
     */
    public CustomAutoCompleteTextView searchInput;
    public AppCompatImageView backButton;
    public BoldTextView actionBarTitle;
    public RelativeLayout favAddressLayout;
    /**
     * Null until initMapFragment runs; isMapReady and getMapCenter both guard against that, the
     * latter falling back to (0, 0).
     */
    public MapControllerBase mapController;
    /**
     * Id of the last place picked from search; camera moves never reset it, so a favorite saved
     * after panning still carries the earlier id.
     */
    public String selectedPlaceId = "";
    public FavoriteLocationRequester placeService;
    public boolean locationRequested = false;
    public FusedLocationProviderClient locationClient;
    public LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * Carries map lifecycle events to handleMapEvent; onCreate posts show_map to it once play
     * services are available.
     */
    public MutableLiveData<String> mapEvent = new MutableLiveData<>();
    public AppPreferences prefs;
    /**
     * Stays 0 until the first location fix is applied to a ready map, so onLocationChanged
     * recentres the camera only once.
     */
    public int locationFixCount;
    /**
     * selectedLat and selectedLng follow the map centre on each camera idle and on a picked search
     * result, and are what saveFavorite sends.
     */
    public double selectedLat = 0, selectedLng = 0, destinationLat = 0, destinationLng = 0, currentLat = 0, currentLng = 0;
    /**
     * 0 selects the favorite flow; any other value, read from the type extra, selects the
     * second-destination flow.
     */
    public int pickerType = 0;
    /**
     * Filled only in the second-destination flow from the fave_list extra; while null or empty,
     * the search overlay keeps its favorites block hidden.
     */
    public ArrayList<FavoritePlace> favoriteList = null;
    public CustomerApi routeHelper;

    // True while the address text shows "out of area" or "searching" instead of a usable address
    private boolean isAddressUnavailable() {
        // Matches by substring, so the text only has to include either status string; a null text
        // view counts as available.
        return binding.favoriteAddressPopupTxt != null &&
                (binding.favoriteAddressPopupTxt.getText().toString().contains(AppUtils.getString(StringResourceIds.outOfArea)) ||
                        binding.favoriteAddressPopupTxt.getText().toString().contains(AppUtils.getString(StringResourceIds.searchingAddress)));
    }

    public static void logLocationError(Exception e) {
    }

    public static void logLocationFailure(Exception e) {
    }

    /**
     * Needs location services on, a ready map and a location permission, checked in that order;
     * without a permission it requests permissions instead.
     */
    private void onMyLocationClicked(View view) {
        if (!isLocationEnabled()) {
            showGpsDialog();
        } else if (isMapReady()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Passing the activity scopes the success listener to it, so it is dropped once
                // the activity stops; a null last location leaves the camera where it is.
                locationClient.getLastLocation()
                        .addOnSuccessListener(this, this::centerMapOnLocation)
                        .addOnFailureListener(FavoriteLocationViewerActivity::logLocationFailure);
            } else {
                requestAppPermissions();
            }
        }
    }

    private void onBackClicked(View view) {
        handleBack();
    }

    /**
     * Disables the search button before inflating the overlay so a second overlay cannot be
     * stacked on the first; handleBack and onPlaceSelected enable it again.
     */
    private void onSearchClearClicked(View view) {
        binding.actionBar.favoriteSearchBtn.setEnabled(false);
        showSearchView();
    }

    /**
     * The loading dialog is shown before any check, and every branch dismisses it before leaving.
     */
    private void onConfirmClicked(View view) {
        loadingHelper.showDialog(this, true);
        // This test is an exact, case-insensitive match, so text equal to the searching message or
        // to three dots makes the user wait. The containment check below then rejects longer texts
        // that merely include an out-of-area or searching message.
        if (!binding.favoriteAddressPopupTxt.getText().toString().equalsIgnoreCase(AppUtils.getString(StringResourceIds.searchingAddress)) && !binding.favoriteAddressPopupTxt.getText().toString().equalsIgnoreCase("...")) {
            if (isAddressUnavailable()) {
                loadingHelper.dismiss();
                App.getInstance().showMessage(AppUtils.getString(StringResourceIds.notSelectOutOfArea), this);
                return;
            }
            // The second-destination result reads the live map centre rather than
            // selectedLat/selectedLng, so a pan that has not yet raised a camera-idle event is
            // still captured.
            if (pickerType != 0) {
                loadingHelper.dismiss();
                Intent dataIntent = new Intent();
                // The longitude key is spelled second_destination_lan, and the caller must read
                // that exact key.
                dataIntent.putExtra("second_destination_lat", getMapCenter().latitude);
                dataIntent.putExtra("second_destination_lan", getMapCenter().longitude);
                dataIntent.putExtra("second_destination_place_name", binding.favoriteAddressPopupTxt.getText().toString());
                dataIntent.putExtra("requestCode", requestCode);
                setResult(RESULT_OK, dataIntent);
                finish();
            } else {
                loadingHelper.dismiss();
                // Favorite mode hands off to the name dialog, which later calls saveFavorite with
                // selectedLat and selectedLng.
                showNameDialog();
                return;
            }
        } else {
            loadingHelper.dismiss();
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.waitingForAddress), this);
        }
    }

    /**
     * Ignores the view; it only lets the name dialog's cancel lambda dismiss its own dialog.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Must run after the binding is inflated; the centre marker image itself acts as the confirm
     * button.
     */
    private void bindClickListeners() {
        binding.favoriteAddressPopupMyLocationBtn.setOnClickListener(view -> onMyLocationClicked(view));
        binding.actionBar.abDrawerIcon.setOnClickListener(view -> onBackClicked(view));
        binding.actionBar.favoriteSearchBtn.setOnClickListener(view -> onSearchClearClicked(view));
        binding.sourceDestinationChooserMarkerImg.setOnClickListener(view -> onConfirmClicked(view));
    }

    /**
     * These static accessors let the anonymous listeners in showSearchView reach the overlay
     * views; each returns what the latest showSearchView call bound, or null before the first.
     */
    public static RelativeLayout getFavAddressLayout(FavoriteLocationViewerActivity activity) {
        return activity.favAddressLayout;
    }

    public static AppCompatImageView getSearchIcon(FavoriteLocationViewerActivity activity) {
        return activity.searchIcon;
    }

    public static CustomAutoCompleteTextView getSearchInput(FavoriteLocationViewerActivity activity) {
        return activity.searchInput;
    }

    public static ListView getResultsList(FavoriteLocationViewerActivity activity) {
        return activity.resultsList;
    }

    public static RadialProgressView getLoadingView(FavoriteLocationViewerActivity activity) {
        return activity.loadingView;
    }

    /**
     * Checked twice by onCreate: once to finish early, and again to decide whether to post
     * show_map.
     */
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * savedInstanceState is the bundle captured by the observer lambda in onCreate; any event
     * other than show_map is ignored.
     */
    public final void handleMapEvent(Bundle savedInstanceState, String event) {
        switch (event) {
            case "show_map":
                initMapFragment(savedInstanceState);
                return;
            default:
                return;
        }
    }

    @Override
    public void showGpsDialog() {
        // Does nothing when location is already on; otherwise it shows a non-cancelable yes/no
        // dialog whose yes button opens the system location settings.
        if (!isLocationEnabled()) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(LayoutResources.question_travel_dialog);
            dialog.setCancelable(false);
            TextView message = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            TextView title = (TextView) dialog.findViewById(ViewIds.qtd_title);
            title.setText(AppUtils.getAppName());
            FrameLayout okBtn = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            FrameLayout cancelBtn = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);
            BoldTextView okBtnTxt = (BoldTextView) dialog.findViewById(ViewIds.qtd_ok_txt);
            BoldTextView cancelBtnTxt = (BoldTextView) dialog.findViewById(ViewIds.qtd_cancel_txt);
            message.setText(AppUtils.getString(StringResourceIds.gps_dialog_description));
            // This replaces the app-name title set a few lines above, so the dialog shows the GPS
            // title.
            title.setText(AppUtils.getString(StringResourceIds.gps_dialog_title));
            okBtnTxt.setText(AppUtils.getString(StringResourceIds.yes2));
            cancelBtnTxt.setText(AppUtils.getString(StringResourceIds.noNow));
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    /**
     * Success callback for onMapReady's last-location request; a null location leaves the map at
     * its reset position.
     */
    public final void centerMapOnLastLocation(Location lastLocation) {
        if (lastLocation != null) {
            double currentLatitude = lastLocation.getLatitude();
            double currentLongitude = lastLocation.getLongitude();

            if (isMapReady()) {
                // Zoom 19 is closer than the zoom of 15 that onPlaceSelected uses for a picked
                // search result.
                mapController.moveCamera(new LatLng(currentLatitude, currentLongitude), 19);
            }
        }
    }

    public final void centerMapOnLocation(Location location) {
        if (location != null) {
            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();

            if (isMapReady()) {
                mapController.moveCamera(new LatLng(currentLatitude, currentLongitude), 19);
            }
        }
    }

    /**
     * Rejects blank or whitespace-only names but saves the untrimmed text: "  Home " passes the
     * check and is saved with its spaces.
     */
    public final void onSaveFavoriteClicked(CustomeEditText editText, Dialog dialog, View v) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            dialog.dismiss();
            saveFavorite(editText.getText().toString());
        } else {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.enterAddressName), this);
        }
    }

    /**
     * Ignored until the map is ready; used by onMapReady when location services are off.
     */
    public void moveMapTo(LatLng latLng) {
        if (isMapReady()) {
            mapController.setCenter(latLng);
        }
    }

    /**
     * Closes the search overlay if one is showing, resetting its input and progress views and
     * re-enabling the search button; otherwise it finishes the activity. Both the system back
     * callback and the overlay's back button route here.
     */
    public void handleBack() {
        if (searchRootView != null && searchRootView.getVisibility() == View.VISIBLE) {
            binding.actionBar.favoriteSearchBtn.setEnabled(true);
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // Clearing the text fires the overlay's TextWatcher, which takes its empty-text branch
            // before the overlay is removed.
            searchInput.setText("");
            resultsList.setAdapter(null);
            loadingView.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            removeSearchView();
            binding.favoriteAddressPopup.setEnabled(true);
        } else {
            finish();
        }
    }

    /**
     * Sets only the id and display text; selectedLat and selectedLng keep their last values.
     */
    public void setSelectedPlace(String placeName, String placeId) {
        selectedPlaceId = placeId;
        binding.favoriteAddressPopupTxt.setText(placeName);
    }

    /**
     * Swaps the spinner back for the search icon before showing the message; loadingView and
     * searchIcon belong to the overlay, so an overlay must have been shown.
     */
    public void showError(String string) {
        loadingView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        App.getInstance().showMessage(string, this);
    }

    /**
     * Nulling searchRootView is what makes the next handleBack treat the overlay as closed and
     * finish instead.
     */
    public void removeSearchView() {
        binding.container.removeView(searchRootView);
        searchRootView = null;
    }

    public void showNameDialog() {
        final Dialog getNameDialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        getNameDialog.requestWindowFeature(1);
        getNameDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getNameDialog.setContentView(LayoutResources.dialog_fav_place_name);
        // Unlike the GPS dialog, this one can be cancelled, which leaves the confirm flow without
        // saving anything.
        getNameDialog.setCancelable(true);

        CustomeEditText editText = getNameDialog.findViewById(ViewIds.fav_dialog_input);
        TextView cancel = getNameDialog.findViewById(ViewIds.fav_dialog_cancel_btn);
        TextView confirm = getNameDialog.findViewById(ViewIds.fav_dialog_add_btn);
        cancel.setOnClickListener(view -> dismissDialog(getNameDialog, view));
        confirm.setOnClickListener(view -> onSaveFavoriteClicked(editText, getNameDialog, view));
        getNameDialog.show();
    }

    // Adds the map fragment on first creation, otherwise reattaches to the restored one
    public final synchronized void initMapFragment(Bundle savedInstanceState) {
        // The provider preference picks the fragment type; both types are registered under the tag
        // map so the restore branch can find them.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (prefs.getMapProvider().equalsIgnoreCase("google")) {
                GoogleMapFragment googlefragment = GoogleMapFragment.create();
                // mapController is assigned before the commit, so it refers to the fragment even
                // when the commit below is skipped.
                mapController = googlefragment;
                transaction.add(ViewIds.map_controller_host, googlefragment, "map");
            } else {
                BaseMapFragment fragment = BaseMapFragment.create(this);
                mapController = fragment;
                transaction.add(ViewIds.map_controller_host, fragment, "map");
            }
            // Committing after state is saved would throw, so in that case the transaction is
            // dropped and no map fragment is added.
            if (!getSupportFragmentManager().isDestroyed() && !getSupportFragmentManager().isStateSaved()) {
                transaction.commit();
            }
        } else {
            // On recreation the fragment manager has already restored the fragment, so only the
            // reference is recovered, by tag.
            if (prefs.getMapProvider().equalsIgnoreCase("google")) {
                mapController = (GoogleMapFragment) getSupportFragmentManager().findFragmentByTag("map");
            } else {
                mapController = (BaseMapFragment) getSupportFragmentManager().findFragmentByTag("map");
            }
        }
    }

    /**
     * Builds one SearchAddressItem per array element from place_name, loc and _id. loc is read
     * index 1 first, then index 0: for loc [a, b], b is passed second and a third. The new adapter
     * replaces the current one, and the spinner gives way to the search icon.
     */
    public void showSearchResults(JsonArray places) {
        ArrayList<SearchAddressItem> searchResults = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            SearchAddressItem tempS;
            try {
                tempS = new SearchAddressItem(((JsonObject) places.get(i)).get("place_name").getAsString(), ((JsonObject) places.get(i)).getAsJsonArray("loc").get(1).getAsDouble(), ((JsonObject) places.get(i)).getAsJsonArray("loc").get(0).getAsDouble(), ((JsonObject) places.get(i)).get("_id").getAsString(), "");
            } catch (JsonParseException e) {
                tempS = null;
                e.printStackTrace();
            }
            searchResults.add(tempS);

        }
        searchAdapter = new SearchResultAdapter(this, LayoutResources.search_row, searchResults);
        resultsList.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchResult(String s, JSONObject jsonObject, JSONObject jsonObject1, boolean b) {

    }

    @Override
    public void onMapReady() {
        // resetMap runs on every ready callback, before the camera is positioned.
        if (isMapReady()) {
            mapController.resetMap();
        }
        // With location services off, the map opens at the saved preference coordinates, or at
        // fixed fallback coordinates when no latitude is stored; the longitude preference is
        // parsed whenever the latitude is non-empty.
        if (isMapReady() && !isLocationEnabled()) {
            if (!TextUtils.isEmpty(prefs.getLatitude())) {
                moveMapTo(new LatLng(Double.parseDouble(prefs.getLatitude()), Double.parseDouble(prefs.getLongitude())));
            } else {
                moveMapTo(new LatLng(28.944133, 53.63415));
            }
        } else if (isMapReady()) {
            // With services on and a location permission held, the last known location centres the
            // map at zoom 19; without a permission, permissions are requested and the map stays at
            // its reset position.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                locationClient.getLastLocation()
                        .addOnSuccessListener(this, this::centerMapOnLastLocation)
                        .addOnFailureListener(FavoriteLocationViewerActivity::logLocationError);
            } else {
                requestAppPermissions();
            }
        }
    }

    @Override
    public void showSearchingAddress() {
        try {
            // Any exception while setting the status text is caught and ignored.
            if (binding.favoriteAddressPopupTxt != null) {
                binding.favoriteAddressPopupTxt.setText(AppUtils.getString(StringResourceIds.searchingAddress));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 carries speech recognition results; the first, highest-ranked candidate
        // becomes the search text, which triggers an autocomplete query through the TextWatcher.
        if (requestCode == 100 && data != null) {
            ArrayList<String> voiceInText = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchInput.setText(voiceInText.get(0));
        }
    }

    @Override
    public void onCameraMoveCanceled() {

    }

    @Override
    public void onCameraIdle() {
        // Records the centre first, then asks placeService for the address at that point; any
        // exception is caught and ignored.
        try {
            selectedLat = getMapCenter().latitude;
            selectedLng = getMapCenter().longitude;
            if (placeService != null) {
                placeService.fetchCenterAddress(String.valueOf(selectedLat), String.valueOf(selectedLng));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // finish() does not return from onCreate, so the layout is still built; only the later
        // check keeps show_map from being posted.
        super.onCreate(savedInstanceState);
        if (!isPlayServicesAvailable()) {
            finish();
        }
        searchAdapter = new SearchResultAdapter(this, LayoutResources.search_row, new ArrayList<>());
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        binding = FavoriteLocationViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The callback is enabled from the start, so every back press goes through handleBack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });

        // The observer captures this call's savedInstanceState so that initMapFragment can tell a
        // fresh start from a recreation.
        mapEvent.observe(this, s -> handleMapEvent(savedInstanceState, s));

        Intent intent = getIntent();
        // type defaults to 0, the favorite flow, when the extra is absent.
        pickerType = intent.getIntExtra("type", 0);
        requestCode = intent.getStringExtra("requestCode");

        destinationLat = intent.getDoubleExtra("destination_lat", 0);
        destinationLng = intent.getDoubleExtra("destination_lan", 0);

        if (pickerType != 0) {
            binding.actionBar.abTitle.setText(StringResourceIds.second_destination_actionbar_title);
            // fave_list is a JSON array of FavoritePlace; if the extra is missing, Gson returns
            // null, and the favorites block stays hidden.
            Type type = new TypeToken<ArrayList<FavoritePlace>>() {
            }.getType();
            favoriteList = new Gson().fromJson(getIntent().getStringExtra("fave_list"), type);
            binding.sourceDestinationChooserMarkerImg.setImageResource(DrawableResources.pin_destination_second);
        } else {
            binding.actionBar.abTitle.setText(StringResourceIds.favorite_actionbar_title);
            binding.sourceDestinationChooserMarkerImg.setImageResource(DrawableResources.pin_favorite);
        }

        // No statement in this class assigns prefs or placeService; they are read only after this
        // call, by initMapFragment and by the search and save handlers.
        FavoriteLocationComponent
                .newBuilder()
                .favoriteLocationViewerHolder(new FavoriteLocationViewerHolder(this))
                .appComponent(App.getApp(this).appComponent)
                .build()
                .inject(this);

        if (isPlayServicesAvailable()) {
            // postValue hands the event to the main thread, and the observer only receives it once
            // the activity is started, so the map is built after onCreate finishes.
            mapEvent.postValue("show_map");
        }
        bindClickListeners();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The current coordinates are recorded on every fix, even after the first recentring.
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();
        LatLng latLng = new LatLng(currentLat, currentLng);

        // If the map is not ready yet, the count stays 0, so the next fix tries again.
        if (locationFixCount == 0) {
            if (isMapReady()) {
                mapController.moveCamera(latLng, 19);
                locationFixCount = 1;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends the place id, selectedLat, selectedLng and the entered name. On success the result
     * holds those values plus the address text as it reads at callback time; on error the loading
     * indicator is dismissed and the activity stays open.
     */
    public final void saveFavorite(String name) {
        loadingHelper.show();
        placeService.addFavorite(selectedPlaceId, selectedLat, selectedLng, name, new EventListener() {
            @Override
            public void logEvent(Object... data) {
                loadingHelper.dismiss();
                Intent dataIntent = new Intent();
                dataIntent.putExtra("_id", selectedPlaceId);
                dataIntent.putExtra("location_lat", selectedLat);
                dataIntent.putExtra("location_lan", selectedLng);
                dataIntent.putExtra("place_name", binding.favoriteAddressPopupTxt.getText().toString());
                dataIntent.putExtra("fav_place_name", name);
                setResult(RESULT_OK, dataIntent);

                finish();
            }

            @Override
            public void logError(String errorId) {
                loadingHelper.dismiss();
                App.getInstance().showMessage(AppUtils.getString(StringResourceIds.default_error_message), FavoriteLocationViewerActivity.this);
            }
        });
    }

    /**
     * Inflates a fresh overlay and rebinds every overlay field on each call, then adds it on top
     * of binding.container; the caller disables the search button first so only one overlay is
     * open at a time.
     */
    public final void showSearchView() {
        searchRootView = (FrameLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.controller_search_address, null);
        loadingView = searchRootView.findViewById(ViewIds.search_autocomplete_loading);
        searchIcon = searchRootView.findViewById(ViewIds.searchImageView);
        actionBarTitle = searchRootView.findViewById(ViewIds.search_layout_actionbar_txt);
        searchInput = searchRootView.findViewById(ViewIds.search_autocomplete);
        backButton = searchRootView.findViewById(ViewIds.search_autocomplete_back_btn);
        resultsList = searchRootView.findViewById(ViewIds.search_autocomplete_listview);
        favAddressLayout = searchRootView.findViewById(ViewIds.favAddressParent);
        favRecyclerView = searchRootView.findViewById(ViewIds.favRecyclerView);

        // The favorites block appears only with a non-empty favorites list and when the inflated
        // layout provides both views.
        if (favoriteList != null && favoriteList.size() > 0 && favAddressLayout != null && favRecyclerView != null) {
            favAddressLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            favRecyclerView.setLayoutManager(layoutManager);
            favAdapter = new FavoriteLocationAdapter(this, favoriteList);
            favRecyclerView.setAdapter(favAdapter);
            favAdapter.notifyDataSetChanged();

        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        searchInput.setClickable(true);
        // The keyboard search action re-sends the current text; unlike the TextWatcher, it checks
        // placeService for null and also sends blank text.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getLoadingView(FavoriteLocationViewerActivity.this).setVisibility(View.VISIBLE);
                    getSearchIcon(FavoriteLocationViewerActivity.this).setVisibility(View.GONE);
                    App.getInstance().sendEvent("auto_complete_search");
                    if (placeService != null) {
                        placeService.autoCompleteSearch(getSearchInput(FavoriteLocationViewerActivity.this).getText().toString(), prefs.getLatitude(), prefs.getLongitude());
                    }
                    return true;
                }
                return false;
            }
        });


        searchInput.setTextColor(ContextCompat.getColor(FavoriteLocationViewerActivity.this, ColorResources.textNormalColor));
        searchInput.setHintTextColor(ContextCompat.getColor(FavoriteLocationViewerActivity.this, ColorResources.textLightColor));
        searchInput.setDropDownBackgroundDrawable(null);
        // A threshold of 1 lets the autocomplete view react from the first character.
        searchInput.setThreshold(1);
        // A new empty adapter replaces any results left from an earlier overlay.
        searchAdapter = new SearchResultAdapter(this, LayoutResources.search_row, new ArrayList<>());
        resultsList.setAdapter(searchAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Empty text shows the favorites block when favorites exist; any text, or no
                // favorites, shows the results list instead.
                if (getSearchInput(FavoriteLocationViewerActivity.this).getText().toString().equals("") && favoriteList != null && favoriteList.size() > 0) {
                    getFavAddressLayout(FavoriteLocationViewerActivity.this).setVisibility(View.VISIBLE);
                    getResultsList(FavoriteLocationViewerActivity.this).setVisibility(View.GONE);
                } else {
                    getFavAddressLayout(FavoriteLocationViewerActivity.this).setVisibility(View.GONE);
                    getResultsList(FavoriteLocationViewerActivity.this).setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change shows the spinner and sends a query for non-blank text;
                // whitespace-only text clears the list and restores the icon without querying.
                getLoadingView(FavoriteLocationViewerActivity.this).setVisibility(View.VISIBLE);
                getSearchIcon(FavoriteLocationViewerActivity.this).setVisibility(View.GONE);
                App.getInstance().sendEvent("auto_complete_search");
                if (!s.toString().trim().equals("")) {
                    placeService.autoCompleteSearch(s.toString(), prefs.getLatitude(), prefs.getLongitude());
                } else {
                    getResultsList(FavoriteLocationViewerActivity.this).setAdapter(null);
                    getLoadingView(FavoriteLocationViewerActivity.this).setVisibility(View.GONE);
                    getSearchIcon(FavoriteLocationViewerActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        searchInput.requestFocus();
        // The overlay is sized to fill the container.
        RelativeLayout.LayoutParams layoutCenter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchRootView.setLayoutParams(layoutCenter);
        binding.container.addView(searchRootView);
    }

    /**
     * Reads the system location mode; if the setting is missing, the mode stays 0, which equals
     * LOCATION_MODE_OFF, so the method returns false.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(App.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Before a controller exists this returns (0, 0), which onCameraIdle and the
     * second-destination result would use as they are.
     */
    public LatLng getMapCenter() {
        if (mapController != null) {
            return mapController.getCenter();
        }
        return new LatLng(0.0, 0.0);
    }

    /**
     * Closes the overlay the way handleBack does, then moves the camera to the picked place at
     * zoom 15 and makes it the selected place.
     */
    public void onPlaceSelected(String name, double locationLat, double locationLng, String googlePlaceId) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        searchInput.setText("");
        resultsList.setAdapter(null);
        loadingView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        removeSearchView();
        if (isMapReady()) {
            mapController.moveCamera(new LatLng(locationLat, locationLng), 15);
        }
        selectedPlaceId = googlePlaceId;
        this.selectedLat = locationLat;
        this.selectedLng = locationLng;
        // Only the address label is coloured, and the name stays plain. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE; with a 9-character label, the span covers characters 0 to 8.
        SpannableString address = new SpannableString(AppUtils.getString(StringResourceIds.address) + name);
        address.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.secondaryColor)), 0, String.valueOf(AppUtils.getString(StringResourceIds.address)).length(), 33);
        binding.actionBar.favoriteSearchBtn.setEnabled(true);
        binding.favoriteAddressPopupTxt.setText(address);
    }

    /**
     * False until initMapFragment has assigned a controller and that controller reports its map as
     * ready.
     */
    public boolean isMapReady() {
        if (mapController != null) {
            return mapController.isMapReady();
        }
        return false;
    }
}
