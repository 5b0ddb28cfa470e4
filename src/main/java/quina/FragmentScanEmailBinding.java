/*
 * Binds the fragment_scan_email layout to a binding that holds a Lottie animation view, a nested
 * TitleBarBinding for the included title bar, a RoundImageView and three AppCompatTextViews.
 * inflate builds the layout and passes its root to bind. bind resolves the views in field order
 * and throws, naming the first id it fails to find. The title bar is not stored as a raw view: its
 * included root is found first and then bound through TitleBarBinding.bind, so its children are
 * reached through titleLayout.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScanEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A nested binding rather than a view, built from the included view with id
   * scan_include_qrcode_title_layout.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final RoundImageView emailImage;

  @NonNull
  public final AppCompatTextView emailAddress;

  @NonNull
  public final AppCompatTextView emailCopy;

  @NonNull
  public final AppCompatTextView barcodeButton;

  private FragmentScanEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull TitleBarBinding titleLayout,
      @NonNull RoundImageView emailImage, @NonNull AppCompatTextView emailAddress,
      @NonNull AppCompatTextView emailCopy, @NonNull AppCompatTextView barcodeButton) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.titleLayout = titleLayout;
    this.emailImage = emailImage;
    this.emailAddress = emailAddress;
    this.emailCopy = emailCopy;
    this.barcodeButton = barcodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanEmailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.scan_image_lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The same include id as in fragment_scan_website, so both screens bind the title layout
      // through TitleBarBinding.
      id = R.id.scan_include_qrcode_title_layout;
      View scanIncludeQrcodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      // The include root is checked here, before TitleBarBinding.bind runs, so a missing include
      // reports this id; whatever TitleBarBinding.bind rejects inside the include is left to that
      // method.
      if (scanIncludeQrcodeTitleLayout == null) {
        break missingId;
      }
      TitleBarBinding titleLayout = TitleBarBinding.bind(scanIncludeQrcodeTitleLayout);

      id = R.id.scan_iv_qrcode_email_img;
      RoundImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_email_address;
      AppCompatTextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_email_copy;
      AppCompatTextView emailCopy = ViewBindings.findChildViewById(rootView, id);
      if (emailCopy == null) {
        break missingId;
      }

      // Looked up last, so if this view and an earlier one are both missing, the exception names
      // the earlier one; for example, with scan_image_lottie_view also absent the message names
      // scan_image_lottie_view.
      id = R.id.tv_barcode_button;
      AppCompatTextView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the root type that getRoot declares; any other root type
      // throws ClassCastException here.
      return new FragmentScanEmailBinding((LinearLayout) rootView, lottieView, titleLayout,
          emailImage, emailAddress, emailCopy, barcodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
