/*
 * Binds the fragment_generate_qrcode_result layout: a root ConstraintLayout holding a barcode
 * image, the LinearLayout around it and a QR code image. inflate builds the tree and passes it to
 * bind, which checks iv_generate_barcode, iv_generate_barcode_container and iv_generate_qrcode in
 * that order. The first null lookup ends the search and becomes a NullPointerException naming that
 * ID. When all three are found, the private constructor stores them in final fields.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentGenerateQrcodeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, narrower than the plain ImageView used for generateQrcode, so the
   * barcode view must be an AppCompatImageView or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView generateBarcode;

  @NonNull
  public final LinearLayout generateBarcodeContainer;

  /**
   * Declared as ImageView, so an AppCompatImageView, which extends ImageView, also passes the cast
   * in bind.
   */
  @NonNull
  public final ImageView generateQrcode;

  private FragmentGenerateQrcodeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView generateBarcode,
      @NonNull LinearLayout generateBarcodeContainer, @NonNull ImageView generateQrcode) {
    this.rootView = rootView;
    this.generateBarcode = generateBarcode;
    this.generateBarcodeContainer = generateBarcodeContainer;
    this.generateQrcode = generateQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root once at most; a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_generate_qrcode_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateQrcodeResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_generate_barcode;
      AppCompatImageView generateBarcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (generateBarcode == null) {
        break missingId;
      }

      id = R.id.iv_generate_barcode_container;
      LinearLayout generateBarcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (generateBarcodeContainer == null) {
        break missingId;
      }

      id = R.id.iv_generate_qrcode;
      ImageView generateQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (generateQrcode == null) {
        break missingId;
      }

      return new FragmentGenerateQrcodeResultBinding((ConstraintLayout) rootView, generateBarcode,
          generateBarcodeContainer, generateQrcode);
    }
    // Example: if the barcode image and its container exist but iv_generate_qrcode does not, id
    // holds that ID and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
