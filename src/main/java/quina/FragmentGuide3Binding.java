/*
 * Binds the fragment_guide3 layout: a root ConstraintLayout with a next-button text, a tip text
 * and an AssetsVideoView. Both inflate overloads lead to bind; the one-argument form uses no
 * parent and no attaching. bind looks up next_button, tv_tip and video_view in turn and throws on
 * the first one that is absent, so every field of a returned instance refers to a found view.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nextButton;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * The cast in bind needs the view under video_view to be an AssetsVideoView; any other type
   * throws ClassCastException.
   */
  @NonNull
  public final AssetsVideoView videoView;

  private FragmentGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nextButton, @NonNull AppCompatTextView tip,
      @NonNull AssetsVideoView videoView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tip = tip;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only through addView below, so it is never attached twice; that path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.next_button;
      AppCompatTextView nextButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.video_view;
      AssetsVideoView videoView = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // after all three children were found.
      return new FragmentGuide3Binding((ConstraintLayout) rootView, nextButton, tip, videoView);
    }
    // With next_button present and tv_tip missing, the break leaves id at R.id.tv_tip, and that
    // entry is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
