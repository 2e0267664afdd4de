/*
 * Binds the main activity's layout under a FrameLayout root: drawer parts, a main page with the
 * ride-for-whom header, a host frame for controllers, a debug text, and three included sublayouts
 * that each get their own binding. bind resolves the seventeen required IDs in order, handing each
 * included root to that layout's bind as soon as it is found, and throws naming the first ID that
 * is absent. The constructor also looks up one view that bind never checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a view but the binding of the included toolbar layout, built in bind from the view found
   * under the actionbar ID; appLoadingLayout and contentFrame follow the same pattern with their
   * own binding types.
   */
  @NonNull
  public final ToolbarBinding actionbar;

  @NonNull
  public final BoldTextView amDrawerName;

  @NonNull
  public final BoldTextView amDrawerPhonenumber;

  @NonNull
  public final AppStartBinding appLoadingLayout;

  @NonNull
  public final MapLayoutBinding contentFrame;

  @NonNull
  public final FrameLayout controllersHost;

  @NonNull
  public final BoldTextView debug;

  @NonNull
  public final RelativeLayout drawerHeader;

  @NonNull
  public final AppCompatImageView drawerIcon;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView listItemDrawer;

  @NonNull
  public final ConstraintLayout mainPageLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MotionLayout rideForFriendContainer;

  @NonNull
  public final BoldTextView viewMainHeaderRideForMyFriend;

  @NonNull
  public final BoldTextView viewMainHeaderRideForMyself;

  @NonNull
  public final AppCompatImageView viewMainHeaderRideForWhoBackground;

  // the nearby-drivers button MainActivity shows when App.showNearbyButton is set
  public final View nearbyDriversButton;

  public MainActivityBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding actionbar,
      @NonNull BoldTextView amDrawerName, @NonNull BoldTextView amDrawerPhonenumber,
      @NonNull AppStartBinding appLoadingLayout, @NonNull MapLayoutBinding contentFrame,
      @NonNull FrameLayout controllersHost, @NonNull BoldTextView debug,
      @NonNull RelativeLayout drawerHeader, @NonNull AppCompatImageView drawerIcon,
      @NonNull DrawerLayout drawerLayout, @NonNull ListView listItemDrawer,
      @NonNull ConstraintLayout mainPageLayout, @NonNull NavigationView navView,
      @NonNull MotionLayout rideForFriendContainer,
      @NonNull BoldTextView viewMainHeaderRideForMyFriend,
      @NonNull BoldTextView viewMainHeaderRideForMyself,
      @NonNull AppCompatImageView viewMainHeaderRideForWhoBackground) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.amDrawerName = amDrawerName;
    this.amDrawerPhonenumber = amDrawerPhonenumber;
    this.appLoadingLayout = appLoadingLayout;
    this.contentFrame = contentFrame;
    this.controllersHost = controllersHost;
    this.debug = debug;
    this.drawerHeader = drawerHeader;
    this.drawerIcon = drawerIcon;
    this.drawerLayout = drawerLayout;
    this.listItemDrawer = listItemDrawer;
    this.mainPageLayout = mainPageLayout;
    this.navView = navView;
    this.rideForFriendContainer = rideForFriendContainer;
    this.viewMainHeaderRideForMyFriend = viewMainHeaderRideForMyFriend;
    this.viewMainHeaderRideForMyself = viewMainHeaderRideForMyself;
    this.viewMainHeaderRideForWhoBackground = viewMainHeaderRideForWhoBackground;
    // Looked up with findViewById on the root through R.id rather than ViewIds, after all other
    // fields are set; findViewById returns null when the layout lacks the view, and bind never
    // checks it, so this field may be null even when every required field was found.
    this.nearbyDriversButton = rootView.findViewById(R.id.nearby_drivers_button);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for an activity's content view: with no parent, the inflated root gets no
   * layout parameters from a parent and is not attached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; a null parent in that
    // case throws NullPointerException at addView.
    View root = inflater.inflate(LayoutResources.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves id naming the failed view;
      // with both actionbar and debug missing, only actionbar is reported because the search stops
      // at the first break.
      id = ViewIds.actionbar;
      // Found as a plain View because only its sub-binding is kept; the view itself is not stored
      // in a field.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Bound right after the null check and before the remaining lookups, so the toolbar binding
      // is ready for the constructor; any exception from ToolbarBinding.bind passes straight out
      // of this method, since nothing here catches it.
      ToolbarBinding binding_actionbar = ToolbarBinding.bind(actionbar);

      id = ViewIds.am_drawer_name;
      BoldTextView amDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (amDrawerName == null) {
        break missingId;
      }

      id = ViewIds.am_drawer_phonenumber;
      BoldTextView amDrawerPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (amDrawerPhonenumber == null) {
        break missingId;
      }

      id = ViewIds.appLoadingLayout;
      View appLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLoadingLayout == null) {
        break missingId;
      }
      AppStartBinding binding_appLoadingLayout = AppStartBinding.bind(appLoadingLayout);

      id = ViewIds.content_frame;
      View contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      // The content_frame view becomes the contentFrame field as a MapLayoutBinding, so callers
      // reach that layout's views through the nested binding rather than through this class.
      MapLayoutBinding binding_contentFrame = MapLayoutBinding.bind(contentFrame);

      id = ViewIds.controllers_host;
      FrameLayout controllersHost = ViewBindings.findChildViewById(rootView, id);
      if (controllersHost == null) {
        break missingId;
      }

      id = ViewIds.debug;
      BoldTextView debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      id = ViewIds.drawer_header;
      RelativeLayout drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = ViewIds.drawer_icon;
      AppCompatImageView drawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = ViewIds.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = ViewIds.list_item_drawer;
      ListView listItemDrawer = ViewBindings.findChildViewById(rootView, id);
      if (listItemDrawer == null) {
        break missingId;
      }

      id = ViewIds.main_page_layout;
      ConstraintLayout mainPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainPageLayout == null) {
        break missingId;
      }

      id = ViewIds.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = ViewIds.rideForFriendContainer;
      MotionLayout rideForFriendContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideForFriendContainer == null) {
        break missingId;
      }

      id = ViewIds.view_main_header_ride_for_my_friend;
      BoldTextView viewMainHeaderRideForMyFriend = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderRideForMyFriend == null) {
        break missingId;
      }

      id = ViewIds.view_main_header_ride_for_myself;
      BoldTextView viewMainHeaderRideForMyself = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderRideForMyself == null) {
        break missingId;
      }

      id = ViewIds.view_main_header_ride_for_who_background;
      AppCompatImageView viewMainHeaderRideForWhoBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderRideForWhoBackground == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seventeen lookups succeed; the constructor
      // then performs the extra nearby-drivers lookup.
      return new MainActivityBinding((FrameLayout) rootView, binding_actionbar, amDrawerName,
          amDrawerPhonenumber, binding_appLoadingLayout, binding_contentFrame, controllersHost, debug,
          drawerHeader, drawerIcon, drawerLayout, listItemDrawer, mainPageLayout, navView,
          rideForFriendContainer, viewMainHeaderRideForMyFriend, viewMainHeaderRideForMyself,
          viewMainHeaderRideForWhoBackground);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
