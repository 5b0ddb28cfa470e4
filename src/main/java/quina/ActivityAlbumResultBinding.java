/*
 * Binds the views of the activity_album_result layout to typed fields. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up eight ids in a fixed
 * order and only then calls the private constructor. The first absent id ends the lookup with a
 * NullPointerException naming it, so a returned instance never holds a null field. getRoot returns
 * the same view that bind received, cast to ConstraintLayout.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.PhotoView;

public final class ActivityAlbumResultBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView ivDemo1;

  @NonNull
  public final AppCompatImageView ivDemo2;

  @NonNull
  public final AppCompatImageView ivDemo3;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatTextView scanButton;

  /**
   * Reached only from bind, after every argument has been checked non-null, so it stores the
   * references without checking them again.
   */
  private ActivityAlbumResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView ivDemo1, @NonNull AppCompatImageView ivDemo2,
      @NonNull AppCompatImageView ivDemo3, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull PhotoView photoView, @NonNull AppCompatTextView scanButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.ivDemo1 = ivDemo1;
    this.ivDemo2 = ivDemo2;
    this.ivDemo3 = ivDemo3;
    this.loadingBar = loadingBar;
    this.photoView = photoView;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root's layout parameters are
   * not resolved against any container, and the result is left detached.
   */
  @NonNull
  public static ActivityAlbumResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. With true the inflater would return the parent, and bind would then
    // search and cast the parent instead of this layout's root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_album_result, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in field order, so when several views are missing only the first one checked
    // is reported. For example, if both iv_demo2 and scan_button are absent, id still holds
    // R.id.iv_demo2 at the break.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_demo1;
      AppCompatImageView ivDemo1 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDemo1 == null) {
        break missingId;
      }

      id = R.id.iv_demo2;
      AppCompatImageView ivDemo2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDemo2 == null) {
        break missingId;
      }

      id = R.id.iv_demo3;
      AppCompatImageView ivDemo3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDemo3 == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      AppCompatTextView scanButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and only
      // after all eight lookups have succeeded.
      return new ActivityAlbumResultBinding((ConstraintLayout) rootView, backButton, bottomLayout,
          ivDemo1, ivDemo2, ivDemo3, loadingBar, photoView, scanButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing back_button yields a
    // message ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
