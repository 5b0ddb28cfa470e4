/*
 * Gives typed access to a ConstraintLayout-rooted item with a background view, an image view and a
 * ContentLoadingProgressBar. inflate builds the hierarchy from the layout and hands it to bind.
 * bind resolves each child by id and either builds the binding through the private constructor or
 * throws. Instances hold only the references, and getRoot returns the root unchanged.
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

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FeedbackServerPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  private FeedbackServerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivPhoto, @NonNull ContentLoadingProgressBar loadingBar) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivPhoto = ivPhoto;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackServerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_server_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackServerPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      // bgView is kept as a plain View, so no cast is made and a view of any class with this id
      // satisfies the lookup.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      // Each cast assumes the class declared in the layout; a view with the right id but another
      // class fails with ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar loadingBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new FeedbackServerPhotoBinding((ConstraintLayout) rootView, bgView, ivPhoto, loadingBar
          );
    }
    // Example: if bg_view and iv_photo are found but loading_bar is not, id still holds
    // loading_bar's id, so the message names that entry in getResourceName's package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
