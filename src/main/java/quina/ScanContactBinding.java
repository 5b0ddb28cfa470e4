/*
 * View binding for the scan-contact screen. inflate builds the layout and hands its root to bind,
 * which finds each required child by ID and builds a holder whose fields are never null. A missing
 * child ends binding with a NullPointerException naming that view's resource; getRoot returns the
 * LinearLayout root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_scan_contact. The included title layout is wrapped in its own
 * TitleBarBinding rather than exposed as a plain view.
 */
public final class ScanContactBinding implements ViewBinding {
  /**
   * bind casts the layout's top-level view to LinearLayout, so changing the root type in the
   * layout breaks binding with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView organization;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final LottieAnimationView scanImageLottieView;

  @NonNull
  public final AppCompatImageView scanIvQrcodeContactImg;

  @NonNull
  public final TitleBarBinding toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ScanContactBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView button,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView organization, @NonNull AppCompatTextView phone,
      @NonNull LottieAnimationView scanImageLottieView,
      @NonNull AppCompatImageView scanIvQrcodeContactImg, @NonNull TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.email = email;
    this.name = name;
    this.organization = organization;
    this.phone = phone;
    this.scanImageLottieView = scanImageLottieView;
    this.scanIvQrcodeContactImg = scanIvQrcodeContactImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_scan_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ScanContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps to the error code after this block; because id is set before each lookup, it
    // holds the ID that failed. For example, if email is absent, id is R.id.email when the break
    // happens, and only a full run reaches the return.
    missingId: {
      id = R.id.button;
      // The lookup searches below the root; the cast assumes the layout declares this ID as an
      // AppCompatTextView.
      AppCompatTextView button = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.organization;
      AppCompatTextView organization = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scan_image_lottie_view;
      LottieAnimationView scanImageLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (scanImageLottieView == null) {
        break missingId;
      }

      id = R.id.scan_iv_qrcode_contact_img;
      AppCompatImageView scanIvQrcodeContactImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvQrcodeContactImg == null) {
        break missingId;
      }

      // The include is looked up as a plain View; the views inside it are resolved by
      // TitleBarBinding.bind.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);

      // The unchecked LinearLayout cast happens here, after all lookups have passed.
      return new ScanContactBinding((LinearLayout) rootView, button, email, name, organization,
          phone, scanImageLottieView, scanIvQrcodeContactImg, toolbar);
    }
    // Reached only by a break; getResourceName gives the package:type/name form of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
