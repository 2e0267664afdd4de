package ir.lorrilix.passenger.activities;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import app.adapters.OptionListAdapter;
import app.databinding.MainActivityBinding;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.DriverInfo;
import ir.lorrilix.passenger.models.PlaceInfo;
import ir.lorrilix.passenger.utils.JsonHelper;
import java.util.ArrayList;
import java.util.LinkedList;
import org.json.JSONObject;
import listeners.CameraListener;
import monitor.ConnectivityMonitor;
import listeners.RecipientListener;
import preferences.AppPreferences;

public class MainActivity extends BaseMapActivity implements NavigationView.OnNavigationItemSelectedListener,
        ConnectivityMonitor.NetworkStateListener, IPushSubscriptionObserver, ConnectivityMonitor.ReachabilityListener,
        ConnectivityMonitor.ConnectionCallback, CameraListener, RecipientListener {

    public final String baseUrl;
    public AppPreferences tripState;
    public ConstraintLayout contentLayout;
    public Handler handler3;
    /**
     * Indexed in step with drawerLabels and drawerKeys. A 0 entry means no icon; slot 4 is filled
     * by buildMenu when hasMessageBox is set.
     */
    public int[] menuIconIds = {DrawableResources.ic_credit, DrawableResources.ic_transactions, DrawableResources.ic_list,
            DrawableResources.ic_star_gray, 0, DrawableResources.ic_share_gray, DrawableResources.ic_person,
            DrawableResources.ic_support, DrawableResources.ic_about, 0, DrawableResources.ic_logout};
    public String[] drawerLabels;
    public String[] drawerKeys;
    public OptionListAdapter adapter2;
    public boolean hasMessageBox;
    public MainActivityBinding binding;
    public String cityName;
    public String driverTitle;
    public String companyName;

    public final void buildMenu() {
        // Slot 4 only gets a label here. Slots with empty labels are left out of the menu below.
        if (hasMessageBox) {
            drawerLabels[4] = AppUtils.r(StringResourceIds.messages);
            drawerKeys[4] = "message_box";
            menuIconIds[4] = App.isReady ? DrawableResources.ic_messages_red : DrawableResources.ic_message;
        }
        ArrayList<PlaceInfo> items = new ArrayList<>();
        for (int i = 0; i < drawerLabels.length; i++) {
            if (!TextUtils.isEmpty(drawerLabels[i])) {
                PlaceInfo e = new PlaceInfo(drawerLabels[i], drawerKeys[i], menuIconIds[i]);
                // The first entry shows the credit balance with a fixed suffix, and its label is
                // replaced by the increase-credit text.
                if (i == 0) {
                    e.setTitle(tripState.getCreditBalance() + " \u062a\u0648\u0645\u0627\u0646");
                    e.setLabel(AppUtils.r(StringResourceIds.increaseCredit));
                    e.setCount(Color.parseColor("#19f5a623"));
                }
                // The last item with a label gets the error color.
                if (i == drawerLabels.length - 1)
                    e.setCode(getResources().getColor(ColorResources.error));
                items.add(e);
            }
        }
        adapter2.setItems(items);

    }

    public void applyProfile(JSONObject jsonObject) {
        if (jsonObject != null) {
            DriverInfo driverInfo = (DriverInfo) JsonHelper.fromJsonObject(jsonObject, DriverInfo.class);
            // The fields are set only when a model is present; otherwise earlier values stay.
            if (driverInfo.getModel() != null) {
                cityName = driverInfo.getModel() + " " + driverInfo.getCarCodeBase();
                driverTitle = driverInfo.getDriverName();
                companyName = driverInfo.getDriverAvatar();
            }
        }

    }


    public final void scheduleRefresh2() {
        // refreshViews is queued on the handler rather than run immediately.
        handler3.post(this::refreshViews);
        removeOverlayView();

    }

    /**
     * @param enable - if true locks navigation drawer otherwise unlocks it
     */
    public void setDrawerLocked(boolean enable) {
        if (enable) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public final Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment tag must equal the name of the top back stack entry. With an empty back
        // stack the index is -1 and getBackStackEntryAt throws.
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    public final void showConnectionError(boolean show) {
        if (show) {
            binding.loadingLayout.statusText.setText(AppUtils.r(StringResourceIds.err_internet_no_connection));
        }
        // The indicator is hidden even when show is false; only the status text depends on show.
        binding.loadingLayout.loadingIndicator.setVisibility(View.GONE);
        showNoConnectionView();
    }

    public void selectMenuItem(int id) {
        postWalletUpdate(id);
    }

    @Override
    public void onCameraMoveCanceled() {
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of type erasure this cast does nothing at runtime, so a checked exception passes
        // through without being declared.
        throw (T) thrown;
    }

    /**
     * A FIFO queue: add appends to the tail.
     */
    public class ItemQueue {

        public LinkedList items = new LinkedList<>();

        public void clear2() {
            items.clear();
        }

        public void add(Object item) {
            items.addLast(item);
        }

        public boolean hasItems() {
            return !items.isEmpty();
        }

        public int size() {
            return items.size();
        }
    }

}
