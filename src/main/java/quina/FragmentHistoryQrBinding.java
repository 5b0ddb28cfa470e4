/*
 * Binds the fragment_history_qr layout to eleven typed fields on a ConstraintLayout root. inflate
 * takes a parent and an attach flag, inflates without attaching, adds the root to the parent by
 * hand when asked, and passes the root to bind. bind searches for each id in a fixed order and
 * constructs the binding only after all eleven are found. The first absent id stops the search and
 * is reported by name in a NullPointerException.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryQrBinding implements ViewBinding {

  /**
   * Root returned by getRoot. It is cast from bind's argument only after every child lookup
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView cancelEditButton;

  /**
   * Plain View, so close_button may be any view class. The other ten lookups cast, and would throw
   * ClassCastException on a class mismatch instead of the missing-view error.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatImageView ivDiamond;

  @NonNull
  public final AppCompatImageView scanIvHomeEmptyImg;

  @NonNull
  public final RecyclerView scanIvHomeRecyclerView;

  @NonNull
  public final RelativeLayout scanRlHomeEmptyBgLayout;

  @NonNull
  public final AppCompatTextView scanTvHomeTitle;

  @NonNull
  public final AppCompatTextView upgradeButton;

  @NonNull
  public final ConstraintLayout upgradeVipButton;

  /**
   * Private, so only bind creates instances, always with eleven found views. Argument order must
   * match: four AppCompatImageView parameters and three AppCompatTextView parameters sit close
   * together, so a swap would compile and bind the wrong views.
   */
  private FragmentHistoryQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView cancelEditButton,
      @NonNull View closeButton, @NonNull AppCompatImageView editButton,
      @NonNull AppCompatImageView ivDiamond, @NonNull AppCompatImageView scanIvHomeEmptyImg,
      @NonNull RecyclerView scanIvHomeRecyclerView, @NonNull RelativeLayout scanRlHomeEmptyBgLayout,
      @NonNull AppCompatTextView scanTvHomeTitle, @NonNull AppCompatTextView upgradeButton,
      @NonNull ConstraintLayout upgradeVipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelEditButton = cancelEditButton;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.ivDiamond = ivDiamond;
    this.scanIvHomeEmptyImg = scanIvHomeEmptyImg;
    this.scanIvHomeRecyclerView = scanIvHomeRecyclerView;
    this.scanRlHomeEmptyBgLayout = scanRlHomeEmptyBgLayout;
    this.scanTvHomeTitle = scanTvHomeTitle;
    this.upgradeButton = upgradeButton;
    this.upgradeVipButton = upgradeVipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry here, so callers always state parent and attach flag. parent may be
   * null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static FragmentHistoryQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout's own root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_history_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryQrBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // For example, if edit_button is absent, id is R.id.edit_button at the break. back_button,
    // cancel_edit_button and close_button were already found, and the seven later ids are never
    // searched.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_edit_button;
      AppCompatTextView cancelEditButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      AppCompatImageView editButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      AppCompatImageView ivDiamond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.scan_iv_home_empty_img;
      AppCompatImageView scanIvHomeEmptyImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvHomeEmptyImg == null) {
        break missingId;
      }

      id = R.id.scan_iv_home_recycler_view;
      RecyclerView scanIvHomeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvHomeRecyclerView == null) {
        break missingId;
      }

      id = R.id.scan_rl_home_empty_bg_layout;
      RelativeLayout scanRlHomeEmptyBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanRlHomeEmptyBgLayout == null) {
        break missingId;
      }

      id = R.id.scan_tv_home_title;
      AppCompatTextView scanTvHomeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvHomeTitle == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      AppCompatTextView upgradeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgrade_vip_button;
      ConstraintLayout upgradeVipButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipButton == null) {
        break missingId;
      }

      // The root cast happens last, after all lookups. A missing child is therefore reported
      // before a wrong root class could be.
      return new FragmentHistoryQrBinding((ConstraintLayout) rootView, backButton, cancelEditButton,
          closeButton, editButton, ivDiamond, scanIvHomeEmptyImg, scanIvHomeRecyclerView,
          scanRlHomeEmptyBgLayout, scanTvHomeTitle, upgradeButton, upgradeVipButton);
    }
    // Reached only through a break; the resource name of the failing id makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
