/*
 * Binds the activity_show_qr_code layout, whose root is a LinearLayout, to twenty typed final
 * fields. inflate creates the tree and passes its root to bind. bind looks up nineteen child ids
 * in a fixed order, casts each to its field type, then builds the binding through the private
 * constructor. The twentieth field, llContainer, is the root itself and not a looked-up child. Any
 * absent id stops the lookups and becomes an exception naming that id, so a returned binding has
 * every field set.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShowQrCodeBinding implements ViewBinding {

  /**
   * Private root; it is the same object as the public llContainer, because bind passes one
   * argument for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout barcodeView;

  @NonNull
  public final ConstraintLayout cardViewColorSelector;

  @NonNull
  public final ConstraintLayout cardViewColorSelectorTop;

  @NonNull
  public final ConstraintLayout clColorTop;

  @NonNull
  public final CardView cvCode;

  @NonNull
  public final AppCompatImageView ivBarcode;

  /**
   * Typed as the platform ImageView, unlike the AppCompatImageView fields here. bind casts to
   * exactly this type, so the field type must stay a supertype of the view's real class.
   */
  @NonNull
  public final ImageView ivColorAll;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final LinearLayout llColorAll;

  @NonNull
  public final LinearLayout llSaveButton;

  /**
   * Same object as rootView and getRoot(). bind casts the root into it, so it needs no id lookup
   * and can never be the missing view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout qrcodeView;

  @NonNull
  public final RecyclerView rvColorList;

  @NonNull
  public final FrameLayout scanIncludeQrcodeTitleLayout;

  @NonNull
  public final AppCompatImageView scanIvBackIcon;

  @NonNull
  public final AppCompatTextView scanTvBarcodeSaveButton;

  @NonNull
  public final AppCompatTextView scanTvQrcodeTitle;

  @NonNull
  public final AppCompatTextView tvBarCode;

  /**
   * Platform TextView, cast the same way as ivColorAll; a change of the view's class in the layout
   * must keep this type compatible.
   */
  @NonNull
  public final TextView tvColorAll;

  /**
   * Parameter order must match the argument order in bind. Neighbours often share a type (five
   * ConstraintLayouts, four LinearLayouts, three AppCompatTextViews), so a swap would still
   * compile but bind the wrong views.
   */
  private ActivityShowQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ConstraintLayout barcodeView,
      @NonNull ConstraintLayout cardViewColorSelector,
      @NonNull ConstraintLayout cardViewColorSelectorTop, @NonNull ConstraintLayout clColorTop,
      @NonNull CardView cvCode, @NonNull AppCompatImageView ivBarcode,
      @NonNull ImageView ivColorAll, @NonNull AppCompatImageView ivQrcode,
      @NonNull LinearLayout llColorAll, @NonNull LinearLayout llSaveButton,
      @NonNull LinearLayout llContainer, @NonNull ConstraintLayout qrcodeView,
      @NonNull RecyclerView rvColorList, @NonNull FrameLayout scanIncludeQrcodeTitleLayout,
      @NonNull AppCompatImageView scanIvBackIcon,
      @NonNull AppCompatTextView scanTvBarcodeSaveButton,
      @NonNull AppCompatTextView scanTvQrcodeTitle, @NonNull AppCompatTextView tvBarCode,
      @NonNull TextView tvColorAll) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.barcodeView = barcodeView;
    this.cardViewColorSelector = cardViewColorSelector;
    this.cardViewColorSelectorTop = cardViewColorSelectorTop;
    this.clColorTop = clColorTop;
    this.cvCode = cvCode;
    this.ivBarcode = ivBarcode;
    this.ivColorAll = ivColorAll;
    this.ivQrcode = ivQrcode;
    this.llColorAll = llColorAll;
    this.llSaveButton = llSaveButton;
    this.llContainer = llContainer;
    this.qrcodeView = qrcodeView;
    this.rvColorList = rvColorList;
    this.scanIncludeQrcodeTitleLayout = scanIncludeQrcodeTitleLayout;
    this.scanIvBackIcon = scanIvBackIcon;
    this.scanTvBarcodeSaveButton = scanTvBarcodeSaveButton;
    this.scanTvQrcodeTitle = scanTvQrcodeTitle;
    this.tvBarCode = tvBarCode;
    this.tvColorAll = tvColorAll;
  }

  /**
   * Covariant return, so callers get the LinearLayout root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind receives the layout root. A given parent still
    // supplies layout params. When attachToParent is true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowQrCodeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // For example, if every view up to clColorTop is found but cvCode is absent, id holds
    // R.id.cvCode at the break and the thirteen lookups after it never run.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      ConstraintLayout barcodeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.cardViewColorSelector;
      ConstraintLayout cardViewColorSelector = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewColorSelector == null) {
        break missingId;
      }

      id = R.id.cardViewColorSelectorTop;
      ConstraintLayout cardViewColorSelectorTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewColorSelectorTop == null) {
        break missingId;
      }

      id = R.id.clColorTop;
      ConstraintLayout clColorTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColorTop == null) {
        break missingId;
      }

      id = R.id.cvCode;
      CardView cvCode = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      AppCompatImageView ivBarcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivColorAll;
      ImageView ivColorAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorAll == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llColorAll;
      LinearLayout llColorAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorAll == null) {
        break missingId;
      }

      id = R.id.llSaveButton;
      LinearLayout llSaveButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveButton == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast directly. Unlike the final root cast in the
      // other bindings, this cast sits mid-sequence. A root of another class therefore fails here
      // with ClassCastException once the eleven earlier lookups succeed, before the rest are
      // tried.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.qrcode_view;
      ConstraintLayout qrcodeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.rvColorList;
      RecyclerView rvColorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }

      id = R.id.scan_include_qrcode_title_layout;
      FrameLayout scanIncludeQrcodeTitleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanIncludeQrcodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.scan_iv_back_icon;
      AppCompatImageView scanIvBackIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvBackIcon == null) {
        break missingId;
      }

      id = R.id.scan_tv_barcode_save_button;
      AppCompatTextView scanTvBarcodeSaveButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvBarcodeSaveButton == null) {
        break missingId;
      }

      id = R.id.scan_tv_qrcode_title;
      AppCompatTextView scanTvQrcodeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvQrcodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      AppCompatTextView tvBarCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tvColorAll;
      TextView tvColorAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorAll == null) {
        break missingId;
      }

      // rootView goes in twice: once as the private root and once as llContainer.
      return new ActivityShowQrCodeBinding((LinearLayout) rootView, bannerAdContainer, barcodeView,
          cardViewColorSelector, cardViewColorSelectorTop, clColorTop, cvCode, ivBarcode, ivColorAll,
          ivQrcode, llColorAll, llSaveButton, llContainer, qrcodeView, rvColorList,
          scanIncludeQrcodeTitleLayout, scanIvBackIcon, scanTvBarcodeSaveButton, scanTvQrcodeTitle,
          tvBarCode, tvColorAll);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
