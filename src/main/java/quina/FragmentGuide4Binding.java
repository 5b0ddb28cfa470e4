/*
 * Gives typed access to the six required children of the fragment_guide4 layout, among them a
 * LightingAnimationView. inflate builds the tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each child by id in field order and casts it to the declared type.
 * It then either builds the binding through the private constructor or throws an exception naming
 * the first absent id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.LightingAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allowButton;

  /**
   * Filled by a cast in bind, so the layout must declare this class, or a subclass, under the
   * guideLightView id.
   */
  @NonNull
  public final LightingAnimationView guideLightView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView notNowButton;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allowButton, @NonNull LightingAnimationView guideLightView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView notNowButton,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.guideLightView = guideLightView;
    this.ivLogo = ivLogo;
    this.notNowButton = notNowButton;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's LayoutParams are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is set, the root is
    // added on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide4Binding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_subtitle is absent, allow_button through not_now_button resolve, and the
    // break fires with id equal to R.id.tv_subtitle. tv_title is never searched, and the exception
    // names tv_subtitle.
    missingId: {
      id = R.id.allow_button;
      AppCompatTextView allowButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.guideLightView;
      LightingAnimationView guideLightView = (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (guideLightView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      AppCompatTextView notNowButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException even after all six children are found.
      return new FragmentGuide4Binding((ConstraintLayout) rootView, allowButton, guideLightView,
          ivLogo, notNowButton, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
