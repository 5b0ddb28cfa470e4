/*
 * Gives typed access to the views of the activity_hot layout. inflate builds the view tree and
 * hands its root to bind, which looks up eight required child views by id and passes them with the
 * root to the private constructor. The nine final references are set only there, so an instance
 * exists only after every lookup in bind has succeeded. A missing view ends binding with a
 * NullPointerException that names the first absent id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.scan.qr.code.barcode.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHotBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView homeTitle;

  @NonNull
  public final TabLayout hotProductsTabs;

  @NonNull
  public final ViewPager2 hotProductsPager;

  private ActivityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull ConstraintLayout topBarLayout, @NonNull AppCompatImageView searchButton,
      @NonNull LinearLayout mainLayout, @NonNull AppCompatTextView homeTitle,
      @NonNull TabLayout hotProductsTabs, @NonNull ViewPager2 hotProductsPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAdContainer = bannerAdContainer;
    this.topBarLayout = topBarLayout;
    this.searchButton = searchButton;
    this.mainLayout = mainLayout;
    this.homeTitle = homeTitle;
    this.hotProductsTabs = hotProductsTabs;
    this.hotProductsPager = hotProductsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because an attached inflate returns
    // the parent instead of the layout's own root, and bind needs that root. When attachToParent
    // is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the
      // earliest. For example, with back_button present and banner_ad_container missing, the
      // message names banner_ad_container. Each assignment casts to the declared widget type, so a
      // view of another class under an id throws ClassCastException instead.
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scan_tv_home_title;
      AppCompatTextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.tabLayoutHotProducts;
      TabLayout hotProductsTabs = ViewBindings.findChildViewById(rootView, id);
      if (hotProductsTabs == null) {
        break missingId;
      }

      id = R.id.vpHotProducts;
      ViewPager2 hotProductsPager = ViewBindings.findChildViewById(rootView, id);
      if (hotProductsPager == null) {
        break missingId;
      }

      // The cast is unchecked, so bind throws ClassCastException if the view it is given is not a
      // ConstraintLayout.
      return new ActivityHotBinding((ConstraintLayout) rootView, backButton, bannerAdContainer,
          topBarLayout, searchButton, mainLayout, homeTitle, hotProductsTabs, hotProductsPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
