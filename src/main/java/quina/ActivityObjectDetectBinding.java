/*
 * Binds the views of the activity_object_detect layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up eleven child ids in a fixed order, casts each view to its field type, and
 * only then calls the private constructor. A binding therefore exists only when every view was
 * found. The first absent id stops the lookups and ends in an exception that names it.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.ScanLineAnimView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityObjectDetectBinding implements ViewBinding {

  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout only when building
   * the result, after all lookups. So a root of another class gives a ClassCastException only when
   * no child id is missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Kept as a plain View. bind takes it without a cast, so the content_root id may sit on a view
   * of any class.
   */
  @NonNull
  public final View contentRoot;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout flUploadPhoto;

  @NonNull
  public final FrameLayout llRetryAgain;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final ScanLineAnimView scanAnimView;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView tryAgainButton;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind. bind passes a found, non-null view for every
   * parameter, which keeps the NonNull fields true.
   */
  private ActivityObjectDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull AppCompatImageView closeButton,
      @NonNull View contentRoot, @NonNull AppCompatImageView cover,
      @NonNull FrameLayout flUploadPhoto, @NonNull FrameLayout llRetryAgain,
      @NonNull LinearProgressIndicator loading, @NonNull ScanLineAnimView scanAnimView,
      @NonNull FrameLayout toolBar, @NonNull AppCompatTextView tryAgainButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.closeButton = closeButton;
    this.contentRoot = contentRoot;
    this.cover = cover;
    this.flUploadPhoto = flUploadPhoto;
    this.llRetryAgain = llRetryAgain;
    this.loading = loading;
    this.scanAnimView = scanAnimView;
    this.toolBar = toolBar;
    this.tryAgainButton = tryAgainButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root therefore gets no
   * layout params generated from a parent.
   */
  @NonNull
  public static ActivityObjectDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent; a given parent still supplies layout params. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_object_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectDetectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // failed. For example, if banner_ad_container exists but close_button does not, id is
    // R.id.close_button and the nine later ids are never searched.
    missingId: {
      id = R.id.banner_ad_container;
      // The cast relies on the layout: a view with this id but of another class throws
      // ClassCastException, not the missing-view error.
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_root;
      View contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fl_upload_photo;
      FrameLayout flUploadPhoto = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUploadPhoto == null) {
        break missingId;
      }

      id = R.id.ll_retry_again;
      FrameLayout llRetryAgain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetryAgain == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scan_anim_view;
      ScanLineAnimView scanAnimView = (ScanLineAnimView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      AppCompatTextView tryAgainButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityObjectDetectBinding((ConstraintLayout) rootView, bannerAdContainer,
          closeButton, contentRoot, cover, flUploadPhoto, llRetryAgain, loading, scanAnimView,
          toolBar, tryAgainButton, webView);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
