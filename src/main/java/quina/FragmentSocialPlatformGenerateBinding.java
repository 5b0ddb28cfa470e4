/*
 * Binds the fragment_social_platform_generate layout, a ConstraintLayout with a TabLayout and a
 * ViewPager2, to two typed fields. inflate inflates the layout and hands the root to bind. bind
 * finds tl_generate_input_type and then vp_generate_input_type, and throws naming the first one
 * that is absent.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.scan.qr.code.barcode.R;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSocialPlatformGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by tl_generate_input_type, not by an ID matching the field name; viewPager likewise
   * comes from vp_generate_input_type.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSocialPlatformGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialPlatformGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_social_platform_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPlatformGenerateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried names the missing view.
    int id;
    // If both views are missing, only tl_generate_input_type is reported, since it is checked
    // first.
    missingId: {
      id = R.id.tl_generate_input_type;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_generate_input_type;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView here requires the layout root to be a ConstraintLayout.
      return new FragmentSocialPlatformGenerateBinding((ConstraintLayout) rootView, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
