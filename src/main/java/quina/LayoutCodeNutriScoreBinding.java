/*
 * Binds the layout_code_nutri_score layout, which has a LinearLayout root, to a binding that
 * exposes an indicator View, a grade image and two text views. Only the three-argument inflate
 * exists, so callers pass the parent and choose whether to attach. bind resolves indicator_view,
 * ivGrade, tv_score and tv_score_value in that order and throws on the first missing one, naming
 * it by the resource name of its id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCodeNutriScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any widget under indicator_view;
   * DialogGuideBinding binds the same id as a GuideIndicatorView.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final AppCompatImageView ivGrade;

  /**
   * tvScore and tvScoreValue are separate text views, found under tv_score and tv_score_value, and
   * bind requires both.
   */
  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreValue;

  private LayoutCodeNutriScoreBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView,
      @NonNull AppCompatImageView ivGrade, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvScoreValue) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivGrade = ivGrade;
    this.tvScore = tvScore;
    this.tvScoreValue = tvScoreValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeNutriScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_code_nutri_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeNutriScoreBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivGrade;
      AppCompatImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_value;
      AppCompatTextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      return new LayoutCodeNutriScoreBinding((LinearLayout) rootView, indicatorView, ivGrade,
          tvScore, tvScoreValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows, for
    // example, a name ending in tv_score rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
