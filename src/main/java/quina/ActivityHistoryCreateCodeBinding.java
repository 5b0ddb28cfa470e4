/*
 * Wires the views of the activity_history_create_code layout into typed fields. inflate creates
 * the tree and passes its root to bind. bind finds six required children by id and also uses the
 * root itself as a seventh view, then builds the binding through the private constructor. A
 * missing child aborts binding with an exception that names its id.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityHistoryCreateCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final RelativeLayout createRlEmptyBgLayout;

  /**
   * Same object as rootView, because bind fills both fields from the root view it was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rlHistoryList;

  @NonNull
  public final AppCompatImageView scanIvHomeEmptyImg;

  @NonNull
  public final AppCompatTextView scanTvHomeTitle;

  private ActivityHistoryCreateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout clTopBar,
      @NonNull RelativeLayout createRlEmptyBgLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rlHistoryList, @NonNull AppCompatImageView scanIvHomeEmptyImg,
      @NonNull AppCompatTextView scanTvHomeTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clTopBar = clTopBar;
    this.createRlEmptyBgLayout = createRlEmptyBgLayout;
    this.rootLayout = rootLayout;
    this.rlHistoryList = rlHistoryList;
    this.scanIvHomeEmptyImg = scanIvHomeEmptyImg;
    this.scanTvHomeTitle = scanTvHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryCreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is created without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added by addView
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_history_create_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryCreateCodeBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id that returned null, and the lookups that follow it are
    // skipped.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.create_rl_empty_bg_layout;
      RelativeLayout createRlEmptyBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (createRlEmptyBgLayout == null) {
        break missingId;
      }

      // No lookup happens here, so this step never breaks out. A root that is not a
      // ConstraintLayout, however, throws ClassCastException before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rl_history_list;
      RecyclerView rlHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryList == null) {
        break missingId;
      }

      id = R.id.scan_iv_home_empty_img;
      AppCompatImageView scanIvHomeEmptyImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIvHomeEmptyImg == null) {
        break missingId;
      }

      id = R.id.scan_tv_home_title;
      AppCompatTextView scanTvHomeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTvHomeTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the root and once for the field of the same name.
      return new ActivityHistoryCreateCodeBinding(rootLayout, backButton, clTopBar,
          createRlEmptyBgLayout, rootLayout, rlHistoryList, scanIvHomeEmptyImg, scanTvHomeTitle);
    }
    // Example: if rl_history_list is the first absent id, id still holds it here. The message then
    // reads "Missing required view with ID:" followed by a name of the form
    // package:id/rl_history_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
