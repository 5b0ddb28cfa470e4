/*
 * Binds the item_color layout, whose root is a CardView holding a ConstraintLayout, two images and
 * a shadow view. inflate builds the view and passes it to bind. bind first casts the root to
 * CardView, then looks up clCardVIew, ivColorCardVip, ivDecorate and shadowView in that order. The
 * root is stored twice, as rootView and as cardView, so both fields and getRoot return the same
 * object.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCardView;

  @NonNull
  public final ImageView colorCardVip;

  @NonNull
  public final ImageView decorate;

  @NonNull
  public final View shadowView;

  private ItemColorBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clCardView, @NonNull ImageView colorCardVip,
      @NonNull ImageView decorate, @NonNull View shadowView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCardView = clCardView;
    this.colorCardVip = colorCardVip;
    this.decorate = decorate;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that addView below is the only attaching step; it throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // The root card itself also serves as the cardView field.
    CardView cardView = (CardView) rootView;

    // The cast above runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.clCardVIew;
      ConstraintLayout clCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCardView == null) {
        break missingId;
      }

      id = R.id.ivColorCardVip;
      ImageView colorCardVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorCardVip == null) {
        break missingId;
      }

      id = R.id.ivDecorate;
      ImageView decorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (decorate == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // There is no cast here, so any view type is accepted under shadowView.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new ItemColorBinding((CardView) rootView, cardView, clCardView, colorCardVip, decorate,
          shadowView);
    }
    // Checks run in the order clCardVIew, ivColorCardVip, ivDecorate, shadowView; with ivDecorate
    // and shadowView both absent, the message names ivDecorate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
