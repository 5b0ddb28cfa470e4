/*
 * Binds the item_product_photo layout, whose FrameLayout root holds a delete icon, an inner
 * FrameLayout, an ImageFilterView and a LinearLayout. inflate creates that tree and hands the root
 * to bind. bind looks up the four ids in order and constructs the binding only when every one is
 * found; otherwise it throws with the first missing id's resource name. The root and photoFrame
 * are two different FrameLayouts: one is the bound view, the other is found by id.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemProductPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView delButton;

  /**
   * A FrameLayout found by fl_photo inside the root, not the root itself, which getRoot() returns.
   */
  @NonNull
  public final FrameLayout photoFrame;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities. The cast in bind requires that
   * class or a subclass under iv_cover.
   */
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final LinearLayout addPhotoLayout;

  private ItemProductPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView delButton, @NonNull FrameLayout photoFrame,
      @NonNull ImageFilterView coverImage, @NonNull LinearLayout addPhotoLayout) {
    this.rootView = rootView;
    this.delButton = delButton;
    this.photoFrame = photoFrame;
    this.coverImage = coverImage;
    this.addPhotoLayout = addPhotoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false yields the item root for bind. A non-null parent only provides layout
    // parameters here, and the addView below needs it to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.del_button;
      AppCompatImageView delButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (delButton == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout photoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView coverImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_add_photo;
      LinearLayout addPhotoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLayout == null) {
        break missingId;
      }

      // Reached once all four views exist. Casting the root to FrameLayout throws
      // ClassCastException for any other root type.
      return new ItemProductPhotoBinding((FrameLayout) rootView, delButton, photoFrame, coverImage,
          addPhotoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
