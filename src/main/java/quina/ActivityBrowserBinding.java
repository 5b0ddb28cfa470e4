/*
 * Wraps the activity_browser layout so callers reach its root ConstraintLayout and four required
 * children (close button, progress bar, title text and WebView) through typed final fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up every child before
 * the constructor runs, so a binding that is returned never holds a null field.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_browser.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot and private, so callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each step stores the ID in id before the lookup, so after a break id holds the ID that
    // failed. Example: if tv_title and webView are both absent, the message names tv_title, the
    // third check.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((ConstraintLayout) rootView, closeButton, progressBar,
          tvTitle, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
