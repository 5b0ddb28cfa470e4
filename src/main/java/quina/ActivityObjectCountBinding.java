/*
 * Binds the activity_object_count layout. inflate creates the view tree, bind resolves every
 * required child by ID and casts it to its declared type, and the private constructor stores the
 * results in public final fields. Callers then use the fields directly, and getRoot hands back the
 * ConstraintLayout root. A missing child ends in a NullPointerException, so a caller never gets a
 * partly filled binding.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.ObjectMarkView;
import com.easy.scan.wallet.widget.ScanLineAnimView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_object_count, with seventeen required children. All fields are non-null
 * because construction happens only after every lookup succeeds.
 */
public final class ActivityObjectCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by banner_ad_container and cast to FrameLayout, so a different view type under that
   * ID throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Filled from cl_container, not from an ID that matches the field name, so layout edits must
   * keep that ID.
   */
  @NonNull
  public final ConstraintLayout captureView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final LinearLayout exportButton;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llRetryAgain;

  /**
   * Typed only as View, so bind accepts any widget under loading_view without a cast.
   */
  @NonNull
  public final View loadingView;

  /**
   * Declared as the ObjectMarkView type, so the element under mark_view must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final ObjectMarkView markView;

  /**
   * A ConstraintLayout Group helper, found by ID in the same way as the visible children.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final AppCompatTextView retryButton;

  /**
   * Cast to ScanLineAnimView in bind, so a layout that uses another class under scan_anim_view
   * fails there.
   */
  @NonNull
  public final ScanLineAnimView scanAnimView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final AppCompatTextView tvCounting;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument; no null test
   * is repeated here.
   */
  private ActivityObjectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout captureView, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView cover, @NonNull LinearLayout exportButton,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llRetryAgain,
      @NonNull View loadingView, @NonNull ObjectMarkView markView,
      @NonNull Group resultGroup, @NonNull AppCompatTextView retryButton,
      @NonNull ScanLineAnimView scanAnimView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shareButton, @NonNull AppCompatTextView tvCounting,
      @NonNull AppCompatTextView tvTotalCount) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomLayout = bottomLayout;
    this.captureView = captureView;
    this.closeButton = closeButton;
    this.cover = cover;
    this.exportButton = exportButton;
    this.llCount = llCount;
    this.llRetryAgain = llRetryAgain;
    this.loadingView = loadingView;
    this.markView = markView;
    this.resultGroup = resultGroup;
    this.retryButton = retryButton;
    this.scanAnimView = scanAnimView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.tvCounting = tvCounting;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at bind time, which is the same object passed to bind, cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityObjectCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand,
    // which needs a non-null parent, and bind runs after the add.
    View root = inflater.inflate(R.layout.activity_object_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectCountBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The seventeen lookups run in constructor order and stop at the first null. The message names
    // only that first missing ID, and children found earlier do not prevent the failure.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // captureView is a ConstraintLayout nested inside the root. The root itself is reached only
      // through getRoot.
      id = R.id.cl_container;
      ConstraintLayout captureView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // Example: with banner_ad_container and bottom_layout present but cl_container absent, the
      // break here leaves id set to cl_container, and the thrown message names that ID.
      if (captureView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.export_button;
      LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_retry_again;
      LinearLayout llRetryAgain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetryAgain == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mark_view;
      ObjectMarkView markView = (ObjectMarkView) ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatTextView retryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scan_anim_view;
      ScanLineAnimView scanAnimView = (ScanLineAnimView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tv_counting;
      AppCompatTextView tvCounting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounting == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      AppCompatTextView tvTotalCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children are found. A wrong root type surfaces as
      // ClassCastException only when nothing is missing.
      return new ActivityObjectCountBinding((ConstraintLayout) rootView, bannerAdContainer,
          bottomLayout, captureView, closeButton, cover, exportButton, llCount, llRetryAgain,
          loadingView, markView, resultGroup, retryButton, scanAnimView, scrollView, shareButton,
          tvCounting, tvTotalCount);
    }
    // Reached only by a break. getResourceName maps the stored ID to its package:type/entry name,
    // so the message shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws a NullPointerException rather than returning null, so a layout that does not
    // match this class fails at bind time rather than at a later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
