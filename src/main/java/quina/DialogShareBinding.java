/*
 * Exposes the close, pdf and txt controls of the dialog_share layout as typed fields on a binding
 * rooted at a ConstraintLayout. Only the three-argument inflate exists, so callers always state a
 * parent and an attach flag. inflate delegates to bind, which looks up the three children and
 * throws, naming the first absent id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout pdfButton;

  @NonNull
  public final LinearLayout txtButton;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout pdfButton,
      @NonNull LinearLayout txtButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pdfButton = pdfButton;
    this.txtButton = txtButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A true attachToParent with a null parent therefore fails at
    // the addView call below.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pdf_button;
      // The lookup is cast to LinearLayout, so a layout that declares another class under
      // pdf_button throws ClassCastException here.
      LinearLayout pdfButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.txt_button;
      LinearLayout txtButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, closeButton, pdfButton, txtButton);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
