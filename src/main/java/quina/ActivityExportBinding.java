/*
 * Binds the views of the activity_export layout to typed fields, so an activity can reach its back
 * button, banner container, logo and four export entries without repeated lookups. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up each child by
 * id in a fixed order and either returns a fully populated binding or throws, naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * always holds all seven children or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final LinearLayout exportJpgButton;

  /**
   * The jpg, txt and word entries are LinearLayouts, but this entry is a FrameLayout, so code that
   * handles all four export entries alike needs a shared supertype such as View.
   */
  @NonNull
  public final FrameLayout exportPdfButton;

  @NonNull
  public final LinearLayout exportTxtButton;

  @NonNull
  public final LinearLayout exportWordButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  private ActivityExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull LinearLayout exportJpgButton, @NonNull FrameLayout exportPdfButton,
      @NonNull LinearLayout exportTxtButton, @NonNull LinearLayout exportWordButton,
      @NonNull AppCompatImageView ivLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAdContainer = bannerAdContainer;
    this.exportJpgButton = exportJpgButton;
    this.exportPdfButton = exportPdfButton;
    this.exportTxtButton = exportTxtButton;
    this.exportWordButton = exportWordButton;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent the root gets no layout params from a container, and
    // the caller must add it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself rather than
    // the parent; the parent is still used to derive layout params, and attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.export_jpg_button;
      LinearLayout exportJpgButton = ViewBindings.findChildViewById(rootView, id);
      if (exportJpgButton == null) {
        break missingId;
      }

      id = R.id.export_pdf_button;
      FrameLayout exportPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfButton == null) {
        break missingId;
      }

      id = R.id.export_txt_button;
      LinearLayout exportTxtButton = ViewBindings.findChildViewById(rootView, id);
      if (exportTxtButton == null) {
        break missingId;
      }

      id = R.id.export_word_button;
      LinearLayout exportWordButton = ViewBindings.findChildViewById(rootView, id);
      if (exportWordButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all seven children were found.
      return new ActivityExportBinding((ConstraintLayout) rootView, backButton, bannerAdContainer,
          exportJpgButton, exportPdfButton, exportTxtButton, exportWordButton, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
