/*
 * Holds typed references to the views of the activity_generate_code layout, so callers use fields
 * instead of repeated id lookups. Instances come only from bind, since the constructor is private;
 * both inflate overloads build the view tree and then hand its root to bind. bind looks up seven
 * required children in a fixed order and throws a NullPointerException naming the first one
 * absent, so a binding either has every field set or is never created. getRoot returns the
 * ConstraintLayout the lookups started from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.scan.qr.code.barcode.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityGenerateCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatImageView historyButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGenerateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull FrameLayout bannerAdContainer,
      @NonNull ConstraintLayout topBar, @NonNull AppCompatImageView historyButton,
      @NonNull AppCompatTextView titleText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bannerAdContainer = bannerAdContainer;
    this.topBar = topBar;
    this.historyButton = historyButton;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes resolve against it; attachToRoot stays
    // false so inflate returns the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_generate_code, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, as it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateCodeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id is the first required view that was not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both historyButton and
      // tab_layout absent, the break at historyButton leaves id equal to R.id.historyButton and
      // tab_layout is never searched.
      id = R.id.back_button;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.clCreateCodeTopBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.historyButton;
      AppCompatImageView historyButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.scan_tv_home_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_generate_home;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout root of this layout; any other root
      // type throws ClassCastException even though every child was found.
      return new ActivityGenerateCodeBinding((ConstraintLayout) rootView, backIcon,
          bannerAdContainer, topBar, historyButton, titleText, tabLayout, viewPager);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // view, such as one ending in id/back_button when the back icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
