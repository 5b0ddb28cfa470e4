/*
 * Binds the views of dialog_barcode_clipboard to typed fields in the same way as the other binding
 * classes. inflate builds the tree from the layout resource and passes its root to bind, which
 * looks up seven ids in order and throws a NullPointerException naming the first one that is
 * absent. Unlike those classes, it offers no single-argument inflate, so every caller passes a
 * parent and an attach flag, even when the parent is null.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

/**
 * Holds the views of dialog_barcode_clipboard. bind is the only path to an instance, and all seven
 * fields are checked non-null first.
 */
public final class DialogBarcodeClipboardBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * Typed as plain View, so bind performs no cast on it and accepts any view class placed at
   * R.id.copy_button.
   */
  @NonNull
  public final View copyButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llBarcode;

  @NonNull
  public final AppCompatTextView tvClipboardBarcode;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Takes its arguments by position, and four of them share the AppCompatTextView type, so
   * swapping two of them would compile and bind the wrong view silently.
   */
  private DialogBarcodeClipboardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView confirmButton, @NonNull View copyButton,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llBarcode,
      @NonNull AppCompatTextView tvClipboardBarcode, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.copyButton = copyButton;
    this.ivLogo = ivLogo;
    this.llBarcode = llBarcode;
    this.tvClipboardBarcode = tvClipboardBarcode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so it is also the view added to the parent when
    // inflate attaches.
    return rootView;
  }

  @NonNull
  public static DialogBarcodeClipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root. With true it would
    // return the parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.dialog_barcode_clipboard, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeClipboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. For example, if iv_logo and tv_tip are
    // both absent, the break happens at R.id.iv_logo and tv_tip is never looked up.
    missingId: {
      id = R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      View copyButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_barcode;
      LinearLayout llBarcode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBarcode == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_barcode;
      AppCompatTextView tvClipboardBarcode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardBarcode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, after all
      // seven lookups have already succeeded.
      return new DialogBarcodeClipboardBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, copyButton, ivLogo, llBarcode, tvClipboardBarcode, tvTip);
    }
    // Evaluated only on the failure path. getResourceName returns the package:type/entry form, so
    // a missing cancel_button yields a message ending in id/cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
