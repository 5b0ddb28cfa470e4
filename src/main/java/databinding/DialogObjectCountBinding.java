/*
 * Binds the dialog_object_count_dialog layout: two text buttons, a tip text, a
 * LightingAnimationView and an AssetsVideoView under a ConstraintLayout root. inflate creates the
 * tree and passes its root to bind, the only path to an instance. bind checks the five children in
 * order and throws a NullPointerException for the first one missing, so callers can use every
 * field without null checks.
 */
package databinding;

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

public final class DialogObjectCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView demoButton;

  @NonNull
  public final AppCompatTextView gotItButton;

  @NonNull
  public final LightingAnimationView guideDemoLightView;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AssetsVideoView videoView;

  private DialogObjectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView demoButton, @NonNull AppCompatTextView gotItButton,
      @NonNull LightingAnimationView guideDemoLightView, @NonNull AppCompatTextView tipText,
      @NonNull AssetsVideoView videoView) {
    this.rootView = rootView;
    this.demoButton = demoButton;
    this.gotItButton = gotItButton;
    this.guideDemoLightView = guideDemoLightView;
    this.tipText = tipText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObjectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so root is the layout's own top view; when attachToParent
    // is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_object_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObjectCountBinding bind(@NonNull View rootView) {
    // On leaving the block early, id is the first required view that was not found.
    int id;
    missingId: {
      // These ids are searched below rootView, not on it; if tv_tip and video_view are both
      // absent, id holds R.id.tv_tip at the break, so only that one is reported.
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
      LightingAnimationView guideDemoLightView = (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (guideDemoLightView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // video_view is also an id in activity_hot_app; the lookup is scoped to this rootView, so
      // only a view inside this tree can match.
      id = R.id.video_view;
      AssetsVideoView videoView = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogObjectCountBinding((ConstraintLayout) rootView, demoButton, gotItButton,
          guideDemoLightView, tipText, videoView);
    }
    // Resolves the int id to its resource name so the exception message reads as package:id/name,
    // for example ending in id/demo_button, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
