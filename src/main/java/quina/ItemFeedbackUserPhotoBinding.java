/*
 * Turns the item_feedback_user_photo layout into an object holding typed references to its root
 * ConstraintLayout and four children: a plain View, an AppCompatImageView, a
 * ContentLoadingProgressBar and a LottieAnimationView. inflate builds the tree and hands it to
 * bind, and bind can also take a root inflated elsewhere. bind checks the four ids in order and
 * throws a NullPointerException naming the first missing one. Otherwise, the private constructor
 * stores all four in final fields.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackUserPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind needs no cast for it and accepts any view class under bg_view.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView photoView;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private ItemFeedbackUserPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatImageView photoView,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.photoView = photoView;
    this.loadingBar = loadingBar;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching happens below.
    View root = inflater.inflate(R.layout.item_feedback_user_photo, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackUserPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView photoView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      // A view under loading_bar that is not a ContentLoadingProgressBar throws ClassCastException
      // instead of the missing-view error.
      ContentLoadingProgressBar loadingBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The root cast runs last, after all four lookups succeeded.
      return new ItemFeedbackUserPhotoBinding((ConstraintLayout) rootView, backgroundView,
          photoView, loadingBar, lottieLoading);
    }
    // If lottie_loading is absent, the three earlier views were found and the message names
    // lottie_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
