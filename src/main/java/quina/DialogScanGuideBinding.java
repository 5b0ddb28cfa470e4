/*
 * Turns the dialog_scan_guide layout into an object holding typed references to its root CardView
 * and five children, among them a LightingAnimationView and an AssetsVideoView from the app's
 * widget package. Only the three-argument inflate exists here, so callers either state the parent
 * choice explicitly or call bind on a root they inflated themselves. bind checks the five ids in
 * order and throws a NullPointerException naming the first missing one; otherwise it builds the
 * instance through the private constructor.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.AssetsVideoView;
import com.easy.scan.wallet.widget.LightingAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogScanGuideBinding implements ViewBinding {
  /**
   * The root is a CardView, not a ConstraintLayout, so getRoot returns that type and bind casts
   * the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView gotItButton;

  @NonNull
  public final LightingAnimationView guideDemoLightView;

  @NonNull
  public final AppCompatTextView scanDemoButton;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AssetsVideoView videoView;

  private DialogScanGuideBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView gotItButton, @NonNull LightingAnimationView guideDemoLightView,
      @NonNull AppCompatTextView scanDemoButton, @NonNull AppCompatTextView tipText,
      @NonNull AssetsVideoView videoView) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.guideDemoLightView = guideDemoLightView;
    this.scanDemoButton = scanDemoButton;
    this.tipText = tipText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment is left to the next lines.
    View root = inflater.inflate(R.layout.dialog_scan_guide, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.got_it_button;
      AppCompatTextView gotItButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.guideDemoLightView;
      // A view with this id but another class raises ClassCastException, not the missing-view
      // error; the same applies to each cast lookup here.
      LightingAnimationView guideDemoLightView =
          (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (guideDemoLightView == null) {
        break missingId;
      }

      id = R.id.scan_demo_button;
      AppCompatTextView scanDemoButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scanDemoButton == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.video_view;
      AssetsVideoView videoView = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The CardView cast of the root happens only after all five children were found, so a wrong
      // root type surfaces last.
      return new DialogScanGuideBinding((CardView) rootView, gotItButton, guideDemoLightView,
          scanDemoButton, tipText, videoView);
    }
    // id names the lookup that broke out. If tv_tip is missing, got_it_button, guideDemoLightView
    // and scan_demo_button were found, and video_view was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
