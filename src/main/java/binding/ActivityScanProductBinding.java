/*
 * Binds the product scan screen, exposing a banner ad container, a content container, a loading
 * layout and a Lottie animation view. bind checks the four ids in the order listed. It returns a
 * binding only when all of them are present; otherwise it throws with the resource name of the
 * first one missing. Callers can therefore use every field without null checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottie;

  private ActivityScanProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull FrameLayout container,
      @NonNull LinearLayout loadingLayout, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_ attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      // findChildViewById looks among rootView's children and not at rootView itself, so an id
      // placed on the root would count as missing.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The field name differs from the id here: loadingLayout is bound to ll_loading, and that id
      // is the name a missing-view message would show.
      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      return new ActivityScanProductBinding((ConstraintLayout) rootView, bannerAdContainer,
          container, loadingLayout, lottie);
    }
    // getResourceName gives the full package:type/entry form, so, for example, a missing lottie
    // view produces a message ending in id/lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
