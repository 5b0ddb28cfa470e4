/*
 * Binds a history list row with nine required views, including a nested ConstraintLayout, an
 * ImageFilterView, a CodeNutriScoreView, a batch count text and a divider line. Creation goes
 * through inflate into bind, which searches each id under the row root in a fixed order. If all
 * are found, the binding is built with every field non-null. Otherwise the first missing id stops
 * the search and its resource name is reported in a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.CodeNutriScoreView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQrHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batchCodeImage;

  @NonNull
  public final AppCompatImageView checkbox;

  /**
   * A second ConstraintLayout inside the row, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemHistoryView;

  @NonNull
  public final ImageFilterView qrHistoryImage;

  @NonNull
  public final CodeNutriScoreView scoreView;

  @NonNull
  public final AppCompatTextView batchScanCount;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Held as a plain View, so any view type with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemQrHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout batchCodeImage, @NonNull AppCompatImageView checkbox,
      @NonNull ConstraintLayout itemHistoryView, @NonNull ImageFilterView qrHistoryImage,
      @NonNull CodeNutriScoreView scoreView, @NonNull AppCompatTextView batchScanCount,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.batchCodeImage = batchCodeImage;
    this.checkbox = checkbox;
    this.itemHistoryView = itemHistoryView;
    this.qrHistoryImage = qrHistoryImage;
    this.scoreView = scoreView;
    this.batchScanCount = batchScanCount;
    this.subtitle = subtitle;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate returning the row's root while parent only supplies
    // layout params; a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_qr_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQrHistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set.
    int id;
    missingId: {
      // The nine lookups run in field order. For example, if the first five are found but
      // tv_batch_scan_count is absent, that id is reported and subtitle, title and view_line are
      // never searched.
      id = R.id.batch_code_image;
      FrameLayout batchCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (batchCodeImage == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Lookups start from rootView, not from itemHistoryView, so any view nested inside this
      // layout is still found directly from the row root.
      id = R.id.item_history_view;
      ConstraintLayout itemHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryView == null) {
        break missingId;
      }

      id = R.id.item_qr_history_iv_img;
      ImageFilterView qrHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (qrHistoryImage == null) {
        break missingId;
      }

      id = R.id.score_view;
      CodeNutriScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_count;
      AppCompatTextView batchScanCount = ViewBindings.findChildViewById(rootView, id);
      if (batchScanCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // tv_title and view_line also appear in other item layouts, but the search is scoped to this
      // row's tree, so no other layout's views are matched.
      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order, because several
      // parameters share the AppCompatTextView type and a swap would still compile.
      return new ItemQrHistoryListBinding((ConstraintLayout) rootView, batchCodeImage, checkbox,
          itemHistoryView, qrHistoryImage, scoreView, batchScanCount, subtitle, title, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
