/*
 * Binds the item_recommend_product layout: a ShapeableImageView and two text views inside a
 * LinearLayout root. inflate builds the layout, and bind resolves ivProduct, tvProductName and
 * tvProductPrice in that order. It returns a binding with all three, or throws a
 * NullPointerException naming the first id not found. Once one lookup fails, the later ones are
 * skipped.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.easy.scan.qr.code.barcode.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecommendProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a ShapeableImageView from the Material library; a different image class under
   * ivProduct makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  private ItemRecommendProductBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView productName,
      @NonNull AppCompatTextView productPrice) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this row's root, not parent, so bind gets the
    // LinearLayout it casts to. Parent is only used for layout parameters here.
    View root = inflater.inflate(R.layout.item_recommend_product, parent, false);
    // addView is called on parent directly, so passing attachToParent true with a null parent
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivProduct;
      ShapeableImageView productImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView productName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      AppCompatTextView productPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new ItemRecommendProductBinding((LinearLayout) rootView, productImage, productName,
          productPrice);
    }
    // Example: with tvProductName absent, id holds that id and the message ends in
    // id/tvProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
