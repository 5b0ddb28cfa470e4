/*
 * Turns the item_purchase layout into an object holding typed references to its root
 * ConstraintLayout and three AppCompatTextView children. inflate builds the tree and passes its
 * root to bind, which can also wrap a root inflated elsewhere. Unlike the three text views, the
 * container field is not looked up by id: it is the root itself, so rootView and container always
 * refer to the same object.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * bind passes the same object as rootView and container, so a change made through either field
   * reaches the same view.
   */
  private ItemPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView ruleText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.container = container;
    this.priceText = priceText;
    this.ruleText = ruleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_purchase_tv_price;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.item_purchase_tv_rule;
      AppCompatTextView ruleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.item_purchase_tv_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast repeats the one already done for container, so it cannot fail at this point.
      return new ItemPurchaseBinding((ConstraintLayout) rootView, container, priceText, ruleText,
          timeText);
    }
    // If item_purchase_tv_time is missing, the price and rule text views were found and the
    // message names item_purchase_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
