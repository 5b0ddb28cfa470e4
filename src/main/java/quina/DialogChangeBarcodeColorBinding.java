/*
 * Binds the dialog_change_barcode_color layout to typed fields. inflate builds the view tree
 * detached and passes its root to bind, which finds six required child views by id and hands them
 * with the root to the private constructor. This class has only the three-argument inflate, so
 * callers always supply a parent, possibly null, and the attach flag. The first missing id ends
 * binding with a NullPointerException that names it.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeBarcodeColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view under avCode must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView freeUnlockCard;

  @NonNull
  public final CardView purchaseCard;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView barcodeTitle1;

  @NonNull
  public final TextView barcodeTitle2;

  /**
   * Two parameters are CardView and two are TextView, so swapping either pair in a call still
   * compiles and binds each field to the other view.
   */
  private DialogChangeBarcodeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CardView freeUnlockCard,
      @NonNull CardView purchaseCard, @NonNull AppCompatImageView closeButton,
      @NonNull TextView barcodeTitle1, @NonNull TextView barcodeTitle2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.freeUnlockCard = freeUnlockCard;
    this.purchaseCard = purchaseCard;
    this.closeButton = closeButton;
    this.barcodeTitle1 = barcodeTitle1;
    this.barcodeTitle2 = barcodeTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeBarcodeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root rather than the parent. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_barcode_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeBarcodeColorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      id = R.id.avCode;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // freeUnlockCard and purchaseCard share the type CardView, so swapping their ids here would
      // bind each field to the other card without any error.
      id = R.id.cardViewFreeUnlock;
      CardView freeUnlockCard = ViewBindings.findChildViewById(rootView, id);
      if (freeUnlockCard == null) {
        break missingId;
      }

      id = R.id.cardViewPurchase;
      CardView purchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCard == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvBarcodeTitle1;
      TextView barcodeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle1 == null) {
        break missingId;
      }

      id = R.id.tvBarcodeTitle2;
      TextView barcodeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogChangeBarcodeColorBinding((ConstraintLayout) rootView, animationView,
          freeUnlockCard, purchaseCard, closeButton, barcodeTitle1, barcodeTitle2);
    }
    // Reached only by a break, with id still holding the absent view's id, which getResourceName
    // turns into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
