/*
 * Binds the fragment_scan_text layout, whose root is a LinearLayout, to a Lottie animation view,
 * two RoundImageViews, two AppCompatTextViews and a nested title bar. bind resolves the children
 * by id in order. The included title bar is found as a plain View and handed to
 * TitleBarBinding.bind, so titleLayout is a binding object rather than a view. An absent id stops
 * the sequence and throws with that id's name; otherwise the private constructor sets each field
 * once.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytejour.scan.wallet.widget.RoundImageView;
import com.easy.scan.qr.code.barcode.R;

public final class ScanTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView scanLottieView;

  /**
   * A TitleBarBinding, not a View. The title bar's own children are reached through that binding's
   * members.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  /**
   * barcodeTextImg and qrcodeTextImg are both typed RoundImageView. A plain ImageView under either
   * id fails the cast in bind.
   */
  @NonNull
  public final RoundImageView barcodeTextImg;

  @NonNull
  public final RoundImageView qrcodeTextImg;

  @NonNull
  public final AppCompatTextView qrcodeTextIntroduce;

  /**
   * Bound from tv_barcode_button as an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView barcodeButton;

  private ScanTextBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView scanLottieView, @NonNull TitleBarBinding titleLayout,
      @NonNull RoundImageView barcodeTextImg, @NonNull RoundImageView qrcodeTextImg,
      @NonNull AppCompatTextView qrcodeTextIntroduce, @NonNull AppCompatTextView barcodeButton) {
    this.rootView = rootView;
    this.scanLottieView = scanLottieView;
    this.titleLayout = titleLayout;
    this.barcodeTextImg = barcodeTextImg;
    this.qrcodeTextImg = qrcodeTextImg;
    this.qrcodeTextIntroduce = qrcodeTextIntroduce;
    this.barcodeButton = barcodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unlike the other bindings shown, the root type here is LinearLayout, matching the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ScanTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than parent, which bind
    // needs. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_scan_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks here with id still holding the missing id, which skips
    // construction.
    missingId: {
      id = R.id.scan_image_lottie_view;
      LottieAnimationView scanLottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanLottieView == null) {
        break missingId;
      }

      id = R.id.scan_include_qrcode_title_layout;
      // No cast here, because this view is only passed on to TitleBarBinding.bind.
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound right after its view is found and before the later lookups.
      // Whatever TitleBarBinding.bind raises therefore surfaces before the image and text views
      // are checked.
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = R.id.scan_iv_barcode_text_img;
      RoundImageView barcodeTextImg = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextImg == null) {
        break missingId;
      }

      id = R.id.scan_iv_qrcode_text_img;
      RoundImageView qrcodeTextImg = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTextImg == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_text_introduce;
      AppCompatTextView qrcodeTextIntroduce = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTextIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_barcode_button;
      AppCompatTextView barcodeButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. Any other root type
      // fails with ClassCastException here.
      return new ScanTextBinding((LinearLayout) rootView, scanLottieView, binding_titleLayout,
          barcodeTextImg, qrcodeTextImg, qrcodeTextIntroduce, barcodeButton);
    }
    // Example: if scan_image_lottie_view and the title include are found but
    // scan_iv_barcode_text_img is absent, id is R.id.scan_iv_barcode_text_img and the message ends
    // with its package:id/ name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
