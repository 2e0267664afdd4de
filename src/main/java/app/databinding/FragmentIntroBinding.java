/*
 * Binds the intro screen layout, holding its page indicator, its login and next labels and a
 * ViewPager2. inflate builds the layout from LayoutResources.fragment_intro and passes the root to
 * bind, which locates the four children by id. Unlike the favorite-location binding, there is no
 * one-argument inflate, so callers supply a parent argument and an attach flag every time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.IntroIndicator;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IntroIndicator introIndicator;

  @NonNull
  public final BoldTextView introLogin;

  @NonNull
  public final BoldTextView introNext;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentIntroBinding(@NonNull FrameLayout rootView,
      @NonNull IntroIndicator introIndicator, @NonNull BoldTextView introLogin,
      @NonNull BoldTextView introNext, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.introIndicator = introIndicator;
    this.introLogin = introLogin;
    this.introNext = introNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only provides layout parameters. The explicit
    // addView then attaches the root when asked, and parent must be non-null in that case.
    View root = inflater.inflate(LayoutResources.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first id that is missing.
  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest one here, for example introIndicator before view_pager.
      id = ViewIds.introIndicator;
      IntroIndicator introIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator == null) {
        break missingId;
      }

      id = ViewIds.intro_login;
      BoldTextView introLogin = ViewBindings.findChildViewById(rootView, id);
      if (introLogin == null) {
        break missingId;
      }

      id = ViewIds.intro_next;
      BoldTextView introNext = ViewBindings.findChildViewById(rootView, id);
      if (introNext == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other type throws ClassCastException,
      // and only after all four lookups have succeeded.
      return new FragmentIntroBinding((FrameLayout) rootView, introIndicator, introLogin, introNext,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
