/*
 * Binds the item_color_linearlayout layout, whose root is a CardView, to a binding that holds that
 * card, its inner ConstraintLayout, two image views and a shadow view. Only the three-argument
 * inflate exists, so callers must supply the parent and choose whether to attach. bind first casts
 * the root, then finds the four children in order, throwing on the first missing id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView; bind assigns both from the one view passed in,
   * so the card is reachable both as a public field and through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCardView;

  @NonNull
  public final ImageView ivColorCardVip;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final View shadowView;

  private ColorItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clCardView, @NonNull ImageView ivColorCardVip,
      @NonNull ImageView ivDecorate, @NonNull View shadowView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCardView = clCardView;
    this.ivColorCardVip = ivColorCardVip;
    this.ivDecorate = ivDecorate;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_linearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view exception.
      CardView cardView = (CardView) rootView;

      // The resource id is written clCardVIew while the field is clCardView; renaming the id in
      // the layout without changing this reference breaks this lookup at build time.
      id = R.id.clCardVIew;
      ConstraintLayout clCardView = ViewBindings.findChildViewById(rootView, id);
      if (clCardView == null) {
        break missingId;
      }

      id = R.id.ivColorCardVip;
      ImageView ivColorCardVip = ViewBindings.findChildViewById(rootView, id);
      if (ivColorCardVip == null) {
        break missingId;
      }

      id = R.id.ivDecorate;
      ImageView ivDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new ColorItemBinding((CardView) rootView, cardView, clCardView, ivColorCardVip,
          ivDecorate, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
