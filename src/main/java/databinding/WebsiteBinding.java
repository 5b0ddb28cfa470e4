/*
 * Binds a layout whose NestedScrollView root holds a website preview: an image and Lottie view, a
 * rounded QR image, copy, URL, title and description texts, a barcode button and two containers.
 * Only bind is offered; the caller inflates or obtains the root view and passes it in. bind
 * resolves the ten children in a fixed order and throws a NullPointerException naming the first
 * missing id, so a returned binding has every field non-null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytejour.scan.wallet.widget.RoundImageView;
import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebsiteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView websiteImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RoundImageView qrcodeImage;

  @NonNull
  public final AppCompatTextView copyText;

  @NonNull
  public final AppCompatTextView urlText;

  @NonNull
  public final AppCompatTextView barcodeButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout previewView;

  @NonNull
  public final FrameLayout urlLayout;

  private WebsiteBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView websiteImage, @NonNull LottieAnimationView lottieView,
      @NonNull RoundImageView qrcodeImage, @NonNull AppCompatTextView copyText,
      @NonNull AppCompatTextView urlText, @NonNull AppCompatTextView barcodeButton,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout previewView, @NonNull FrameLayout urlLayout) {
    this.rootView = rootView;
    this.websiteImage = websiteImage;
    this.lottieView = lottieView;
    this.qrcodeImage = qrcodeImage;
    this.copyText = copyText;
    this.urlText = urlText;
    this.barcodeButton = barcodeButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.previewView = previewView;
    this.urlLayout = urlLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteBinding bind(@NonNull View rootView) {
    // On leaving the block early, id is the first required view that was not found.
    int id;
    missingId: {
      // Lookups go from iv_website_image to web_url_layout; with tv_website_title and
      // web_url_layout both absent, id is R.id.tv_website_title at the break and only that name is
      // reported.
      id = R.id.iv_website_image;
      AppCompatImageView websiteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (websiteImage == null) {
        break missingId;
      }

      // scan_image_lottie_view and tv_barcode_button are ids also used in fragment_scan_phone;
      // each lookup is scoped to this rootView, so the match comes from this tree only.
      id = R.id.scan_image_lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.scan_iv_qrcode_img;
      RoundImageView qrcodeImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_copy;
      AppCompatTextView copyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_url;
      AppCompatTextView urlText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.tv_barcode_button;
      AppCompatTextView barcodeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.tv_website_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_website_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_preview_view;
      ConstraintLayout previewView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.web_url_layout;
      FrameLayout urlLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView; a root of another type fails here with
      // ClassCastException after all ten lookups succeed.
      return new WebsiteBinding((NestedScrollView) rootView, websiteImage, lottieView, qrcodeImage,
          copyText, urlText, barcodeButton, descriptionText, titleText, previewView, urlLayout);
    }
    // getResourceName maps the stored int back to its package:id/name form, so the message names
    // which of the ten views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
