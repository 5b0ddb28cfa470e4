/*
 * Wraps the activity_generate_container layout, holding a back image view, a top-bar
 * ConstraintLayout, a FrameLayout container, a title text view and two plain views as fields of
 * one binding. Both inflate overloads end in bind. bind looks up the six children in a fixed order
 * and either returns the binding or throws naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code activity_generate_container.xml} layout.
 */
public final class GenerateContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final FrameLayout generateContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so whatever view class the layout uses under view_bg_bottom binds without
   * a cast.
   */
  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  private GenerateContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout topBar,
      @NonNull FrameLayout generateContainer, @NonNull AppCompatTextView tvTitle,
      @NonNull View bgBottom, @NonNull View bgTop) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topBar = topBar;
    this.generateContainer = generateContainer;
    this.tvTitle = tvTitle;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no parent layout parameters and the root
    // stays unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This ConstraintLayout is found by its own id beneath the root and is a separate object
      // from rootView.
      id = R.id.clCreateContainerTopBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.fl_generate_container;
      FrameLayout generateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (generateContainer == null) {
        break missingId;
      }

      id = R.id.tvCreateType;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      // No cast is applied here, so only a missing view, never its type, can make this step fail.
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast needs the layout's top view to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new GenerateContainerBinding((ConstraintLayout) rootView, backButton, topBar,
          generateContainer, tvTitle, bgBottom, bgTop);
    }
    // id still holds the first lookup that returned null. For example, if everything through
    // tvCreateType is found but view_bg_bottom is absent, the message names view_bg_bottom, and
    // view_bg_top is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
