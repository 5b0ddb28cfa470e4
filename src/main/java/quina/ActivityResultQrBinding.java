/*
 * Turns the activity_result_qr layout into one object holding typed references to its root
 * ConstraintLayout and ten descendant views: three ConstraintLayouts, a CardView, a FrameLayout, a
 * NestedScrollView, three AppCompatTextViews and an AppCompatImageView. Either inflate overload
 * ends in bind, which can also be called directly on an existing root. bind looks up the ten ids
 * in a fixed order and stops at the first absent one, throwing a NullPointerException that names
 * it. Only when all are found does the private constructor fill the final fields. Most field names
 * differ from the ids they are read from, so bind alone fixes which id feeds which field.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityResultQrBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot hands it out unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Read from the cl_bottom_btn id, not from an id matching this field name.
   */
  @NonNull
  public final ConstraintLayout bottomBtn;

  /**
   * Read from clResultQRTopBar; ids in this layout mix snake_case and camelCase, and renaming one
   * in the layout requires the matching R.id reference in bind to change too.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final CardView scanResultContainer;

  @NonNull
  public final ConstraintLayout scanResultContent;

  /**
   * Read from fl_scan_result_container, a different id from the CardView's
   * cl_scan_result_container despite the shared suffix.
   */
  @NonNull
  public final FrameLayout scanResultFrame;

  @NonNull
  public final NestedScrollView scanResultScroll;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView showInfoText;

  @NonNull
  public final AppCompatTextView typeTitleText;

  /**
   * Only bind calls this, after checking each view against null, so every field of a built
   * instance is non-null.
   */
  private ActivityResultQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout bottomBtn,
      @NonNull ConstraintLayout topBar, @NonNull CardView scanResultContainer,
      @NonNull ConstraintLayout scanResultContent, @NonNull FrameLayout scanResultFrame,
      @NonNull NestedScrollView scanResultScroll, @NonNull AppCompatTextView saveText,
      @NonNull AppCompatTextView showInfoText, @NonNull AppCompatTextView typeTitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBtn = bottomBtn;
    this.topBar = topBar;
    this.scanResultContainer = scanResultContainer;
    this.scanResultContent = scanResultContent;
    this.scanResultFrame = scanResultFrame;
    this.scanResultScroll = scanResultScroll;
    this.saveText = saveText;
    this.showInfoText = showInfoText;
    this.typeTitleText = typeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's own layout_ attributes cannot be
   * resolved against a ViewGroup.
   */
  @NonNull
  public static ActivityResultQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens below once the tree exists.
    View root = inflater.inflate(R.layout.activity_result_qr, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultQrBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each lookup casts to its field's type. A view that exists under the id but has another
      // class throws ClassCastException instead of the missing-view error.
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout bottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.clResultQRTopBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.cl_scan_result_container;
      CardView scanResultContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (scanResultContainer == null) {
        break missingId;
      }

      id = R.id.cl_scan_result_content;
      ConstraintLayout scanResultContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanResultContent == null) {
        break missingId;
      }

      id = R.id.fl_scan_result_container;
      FrameLayout scanResultFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanResultFrame == null) {
        break missingId;
      }

      id = R.id.sv_scan_result;
      NestedScrollView scanResultScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scanResultScroll == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView saveText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvShowInfo;
      AppCompatTextView showInfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (showInfoText == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      AppCompatTextView typeTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitleText == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups passed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityResultQrBinding((ConstraintLayout) rootView, backButton, bottomBtn,
          topBar, scanResultContainer, scanResultContent, scanResultFrame, scanResultScroll,
          saveText, showInfoText, typeTitleText);
    }
    // id still holds the value set just before the failed lookup. If tvShowInfo is absent, the
    // eight earlier ids were found, tvTypeTitle was never checked, and the message names
    // tvShowInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
