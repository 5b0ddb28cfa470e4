/*
 * Binds the dialog_guide layout, exposing two AnimProgressBar widgets, a GuideIndicatorView and a
 * ViewPager2 through final fields. inflate creates the tree from the resource and delegates to
 * bind. bind resolves the children in the order animProgressBar1, animProgressBar2,
 * indicator_view, view_pager and throws for the first one that is absent. A caller that gets a
 * binding back can use all four views without null checks.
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
import com.easy.scan.wallet.widget.AnimProgressBar;
import com.easy.scan.wallet.widget.GuideIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the anim prefix of their ids: progressBar1 comes from animProgressBar1 and
   * progressBar2 from animProgressBar2.
   */
  @NonNull
  public final AnimProgressBar progressBar1;

  @NonNull
  public final AnimProgressBar progressBar2;

  @NonNull
  public final GuideIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimProgressBar progressBar1, @NonNull AnimProgressBar progressBar2,
      @NonNull GuideIndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested; passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.animProgressBar1;
      AnimProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.animProgressBar2;
      AnimProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // LayoutCodeNutriScoreBinding binds the same id indicator_view as a plain View. Here the
      // lookup's generic result is assigned to GuideIndicatorView, so a different widget under
      // this id in dialog_guide would fail with ClassCastException at this assignment.
      id = R.id.indicator_view;
      GuideIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogGuideBinding((ConstraintLayout) rootView, progressBar1, progressBar2,
          indicatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
