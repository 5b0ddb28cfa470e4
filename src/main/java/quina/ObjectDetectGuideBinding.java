/*
 * Binds the dialog_object_detect_guide layout: two text views named as buttons, a tip text, a
 * lighting animation view and an assets video view, all under a ConstraintLayout. inflate builds
 * the hierarchy and hands it to bind. bind looks up the five children in a fixed order and either
 * returns a binding holding them all or throws for the first one absent. The binding only keeps
 * references; it sets no listeners or content.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.AssetsVideoView;
import com.easy.scan.wallet.widget.LightingAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ObjectDetectGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView demoButton;

  @NonNull
  public final AppCompatTextView gotItButton;

  @NonNull
  public final LightingAnimationView guideDemoLightView;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AssetsVideoView videoView;

  private ObjectDetectGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView demoButton, @NonNull AppCompatTextView gotItButton,
      @NonNull LightingAnimationView guideDemoLightView, @NonNull AppCompatTextView tvTip,
      @NonNull AssetsVideoView videoView) {
    this.rootView = rootView;
    this.demoButton = demoButton;
    this.gotItButton = gotItButton;
    this.guideDemoLightView = guideDemoLightView;
    this.tvTip = tvTip;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectDetectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; the inflater then has no parent, so the
    // root's layout attributes are not turned into params until something adds it.
    View root = inflater.inflate(R.layout.dialog_object_detect_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectDetectGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.demo_button;
      AppCompatTextView demoButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      AppCompatTextView gotItButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.guideDemoLightView;
      // LightingAnimationView and AssetsVideoView are app widget types; these casts require the
      // layout to declare those classes, or subclasses, for the given ids.
      LightingAnimationView guideDemoLightView =
          (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (guideDemoLightView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_view;
      AssetsVideoView videoView = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every field of the returned binding is
      // non-null, matching the @NonNull annotations.
      return new ObjectDetectGuideBinding((ConstraintLayout) rootView, demoButton, gotItButton,
          guideDemoLightView, tvTip, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
