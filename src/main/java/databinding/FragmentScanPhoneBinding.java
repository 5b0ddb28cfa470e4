/*
 * Binds the fragment_scan_phone layout, whose LinearLayout root holds a Lottie animation, a
 * rounded QR image, copy and phone texts, a barcode button and an included title layout. inflate
 * builds the tree and hands its root to bind, which looks the children up in order and stops at
 * the first missing one with a NullPointerException naming its id. The included title is checked
 * for presence and then passed to TitleBarBinding.bind before the remaining lookups run.
 */
package databinding;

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
import quina.TitleBarBinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.fragment_scan_phone. This includes a nested title layout, which is
 * wrapped in its own TitleBarBinding rather than exposed as a plain view.
 */
public final class FragmentScanPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final RoundImageView qrcodeImage;

  @NonNull
  public final AppCompatTextView copyText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView barcodeButton;

  private FragmentScanPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull TitleBarBinding titleLayout,
      @NonNull RoundImageView qrcodeImage, @NonNull AppCompatTextView copyText,
      @NonNull AppCompatTextView phoneText, @NonNull AppCompatTextView barcodeButton) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.titleLayout = titleLayout;
    this.qrcodeImage = qrcodeImage;
    this.copyText = copyText;
    this.phoneText = phoneText;
    this.barcodeButton = barcodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root bind expects; parent only
    // supplies layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanPhoneBinding bind(@NonNull View rootView) {
    // On leaving the block early, id is the first required view that was not found.
    int id;
    missingId: {
      id = R.id.scan_image_lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.scan_include_qrcode_title_layout;
      // This is looked up as a plain View, because only its existence is checked here. Its
      // children are bound by TitleBarBinding.bind.
      View scanIncludeQrcodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanIncludeQrcodeTitleLayout == null) {
        break missingId;
      }
      // Runs before the image and text lookups, so anything TitleBarBinding.bind throws propagates
      // uncaught and those later ids are never checked.
      TitleBarBinding titleLayout = TitleBarBinding.bind(scanIncludeQrcodeTitleLayout);

      id = R.id.scan_iv_qrcode_phone_img;
      RoundImageView qrcodeImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_phone_copy;
      AppCompatTextView copyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_phone_text;
      AppCompatTextView phoneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // tv_barcode_button is the last required id; once it is found, every constructor argument is
      // non-null.
      id = R.id.tv_barcode_button;
      AppCompatTextView barcodeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type raises ClassCastException here
      // after all lookups succeed.
      return new FragmentScanPhoneBinding((LinearLayout) rootView, lottieView, titleLayout,
          qrcodeImage, copyText, phoneText, barcodeButton);
    }
    // id still holds the failing lookup, such as R.id.scan_include_qrcode_title_layout if the
    // include is absent, and getResourceName turns it into its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
