/*
 * Binds the barcode-entry dialog layout to typed references: a close icon, an edit field, its
 * FrameLayout, a recognition button and three text views. The only inflate overload requires
 * parent and attachToParent explicitly, and expands R.layout.dialog_input_barcode before calling
 * bind. bind resolves seven required children in a fixed order. It returns an immutable holder
 * when all are found, and otherwise throws a NullPointerException carrying the resource name of
 * the first one missing.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText inputBarcode;

  @NonNull
  public final FrameLayout inputBarcodeView;

  @NonNull
  public final AppCompatTextView recognitionButton;

  @NonNull
  public final AppCompatTextView barcodeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogInputBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatEditText inputBarcode, @NonNull FrameLayout inputBarcodeView,
      @NonNull AppCompatTextView recognitionButton, @NonNull AppCompatTextView barcodeText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.inputBarcode = inputBarcode;
    this.inputBarcodeView = inputBarcodeView;
    this.recognitionButton = recognitionButton;
    this.barcodeText = barcodeText;
    this.countText = countText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No single-argument overload exists here, so callers always choose a parent. The parent
    // supplies layout params, but the view is attached only through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // input_barcode and input_barcode_view are distinct ids. The first must resolve to an edit
      // text and the second to a FrameLayout, and both are required.
      id = R.id.input_barcode;
      AppCompatEditText inputBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcode == null) {
        break missingId;
      }

      id = R.id.input_barcode_view;
      FrameLayout inputBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeView == null) {
        break missingId;
      }

      id = R.id.recognition_button;
      AppCompatTextView recognitionButton = ViewBindings.findChildViewById(rootView, id);
      if (recognitionButton == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      AppCompatTextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If tv_count were missing, the first five lookups would succeed, id would be left at
      // R.id.tv_count, and tv_title would never be searched. The root must also be a
      // ConstraintLayout or the cast throws.
      return new DialogInputBarcodeBinding((ConstraintLayout) rootView, closeButton, inputBarcode,
          inputBarcodeView, recognitionButton, barcodeText, countText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
