/*
 * Binds fragment_scan_message, whose LinearLayout root holds a Lottie animation, a rounded image,
 * a title background frame, several text views and an included title bar. inflate creates the
 * hierarchy and passes it to bind. bind resolves eight references in a fixed order, creating one
 * nested binding for the include, and then stores them through the private constructor. A missing
 * view stops the sequence at that point, so later ids are never checked.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytejour.scan.wallet.widget.RoundImageView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_scan_message. Besides its direct views, it holds a nested
 * TitleBarBinding for the included title layout. That layout's children are reached
 * through the nested binding, not through fields here.
 */
public final class ScanMessageBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView scanImageLottieView;

  @NonNull
  public final TitleBarBinding scanIncludeQrcodeTitleLayout;

  /**
   * RoundImageView is an app widget type; bind casts to it, so the layout must declare this class
   * or a subclass for scan_iv_qrcode_message_img.
   */
  @NonNull
  public final RoundImageView scanIvQrcodeMessageImg;

  @NonNull
  public final FrameLayout scanQrcodeMessageTitleBg;

  @NonNull
  public final AppCompatTextView scanTvQrcodeMessageIntroduce;

  @NonNull
  public final AppCompatTextView scanTvQrcodeMessagePhone;

  @NonNull
  public final AppCompatTextView scanTvQrcodeMessagePhoneNumber;

  @NonNull
  public final AppCompatTextView tvBarcodeButton;

  private ScanMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView scanImageLottieView,
      @NonNull TitleBarBinding scanIncludeQrcodeTitleLayout,
      @NonNull RoundImageView scanIvQrcodeMessageImg, @NonNull FrameLayout scanQrcodeMessageTitleBg,
      @NonNull AppCompatTextView scanTvQrcodeMessageIntroduce,
      @NonNull AppCompatTextView scanTvQrcodeMessagePhone,
      @NonNull AppCompatTextView scanTvQrcodeMessagePhoneNumber,
      @NonNull AppCompatTextView tvBarcodeButton) {
    this.rootView = rootView;
    this.scanImageLottieView = scanImageLottieView;
    this.scanIncludeQrcodeTitleLayout = scanIncludeQrcodeTitleLayout;
    this.scanIvQrcodeMessageImg = scanIvQrcodeMessageImg;
    this.scanQrcodeMessageTitleBg = scanQrcodeMessageTitleBg;
    this.scanTvQrcodeMessageIntroduce = scanTvQrcodeMessageIntroduce;
    this.scanTvQrcodeMessagePhone = scanTvQrcodeMessagePhone;
    this.scanTvQrcodeMessagePhoneNumber = scanTvQrcodeMessagePhoneNumber;
    this.tvBarcodeButton = tvBarcodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only if asked, so bind always gets
    // this layout's LinearLayout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_scan_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. Example: if both the Lottie view and tv_barcode_button are
      // missing, only scan_image_lottie_view is reported, because the first break skips every
      // later check.
      id = R.id.scan_image_lottie_view;
      LottieAnimationView scanImageLottieView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (scanImageLottieView == null) {
        break missingId;
      }

      id = R.id.scan_include_qrcode_title_layout;
      View scan_include_qrcode_title_layout = ViewBindings.findChildViewById(rootView, id);
      if (scan_include_qrcode_title_layout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside the title bar
      // surfaces even if later views in this layout are also missing.
      TitleBarBinding scanIncludeQrcodeTitleLayout = TitleBarBinding.bind(scan_include_qrcode_title_layout);

      id = R.id.scan_iv_qrcode_message_img;
      RoundImageView scanIvQrcodeMessageImg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvQrcodeMessageImg == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_message_title_bg;
      FrameLayout scanQrcodeMessageTitleBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeMessageTitleBg == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_message_introduce;
      // The three text view lookups differ only in id; if two of these ids were swapped in the
      // layout, bind would still succeed but the fields would point at the wrong views.
      AppCompatTextView scanTvQrcodeMessageIntroduce =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvQrcodeMessageIntroduce == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_message_phone;
      AppCompatTextView scanTvQrcodeMessagePhone =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvQrcodeMessagePhone == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_message_phone_number;
      AppCompatTextView scanTvQrcodeMessagePhoneNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvQrcodeMessagePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_barcode_button;
      AppCompatTextView tvBarcodeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeButton == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; several share the
      // AppCompatTextView type, so a mix-up here would still compile.
      return new ScanMessageBinding((LinearLayout) rootView, scanImageLottieView,
          scanIncludeQrcodeTitleLayout, scanIvQrcodeMessageImg, scanQrcodeMessageTitleBg,
          scanTvQrcodeMessageIntroduce, scanTvQrcodeMessagePhone, scanTvQrcodeMessagePhoneNumber,
          tvBarcodeButton);
    }
    // id holds whichever lookup broke out last, so the message names exactly the view that stopped
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
