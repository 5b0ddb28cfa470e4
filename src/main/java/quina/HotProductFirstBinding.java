/*
 * Binds fragment_hot_product_first, which pairs a TabLayout with a ViewPager2 under a
 * ConstraintLayout. bind finds both by id and stores them together, so callers get the tabs and
 * the pager from one instance. inflate creates the hierarchy and then calls the same bind.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HotProductFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutHotProducts;

  @NonNull
  public final ViewPager2 viewPager;

  private HotProductFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutHotProducts, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayoutHotProducts = tabLayoutHotProducts;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotProductFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_product_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotProductFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids looked up end in 2 while the fields drop that suffix; a layout change must keep
      // these ids, or bind throws naming the one it cannot find.
      id = R.id.tabLayoutHotProducts2;
      TabLayout tabLayoutHotProducts = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHotProducts == null) {
        break missingId;
      }

      id = R.id.vpHotProducts2;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HotProductFirstBinding((ConstraintLayout) rootView, tabLayoutHotProducts,
          viewPager);
    }
    // getResourceName turns the stored id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
