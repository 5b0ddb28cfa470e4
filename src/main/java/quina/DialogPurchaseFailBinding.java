/*
 * Binds the dialog_purchase_fail layout: a root ConstraintLayout with a confirm text view, a logo
 * image and a title text. Control goes from inflate, which builds the tree and optionally attaches
 * it, to bind. bind looks up confirm_button, iv_logo and tv_title in that order. It either returns
 * a fully filled instance or throws, naming the first ID it could not find.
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

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogPurchaseFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view under confirm_button must be a text view of that type
   * for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView title;

  private DialogPurchaseFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that attaching happens only through addView
    // below; attachToParent true with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_purchase_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // after all three children were found.
      return new DialogPurchaseFailBinding((ConstraintLayout) rootView, confirmButton, logo, title);
    }
    // The message names the missing entry, for example iv_logo when confirm_button is present but
    // the logo is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
