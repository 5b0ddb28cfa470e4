/*
 * Gives typed access to the fragment_guide2 layout: a LightingAnimationView, a Lottie animation
 * view, a CardView and an AppCompatTextView, held in final fields. Both inflate overloads lead to
 * bind. bind finds each child by id in a fixed order and builds the object only when all are
 * present; otherwise it throws with the name of the first missing id. The root must be a
 * ConstraintLayout.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.LightingAnimationView;

public final class FragmentGuide2Binding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LightingAnimationView guideLightView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A CardView rather than a button class, bound from next_button. Another view type under that id
   * fails the cast in bind.
   */
  @NonNull
  public final CardView nextButton;

  /**
   * Bound from tv_tip.
   */
  @NonNull
  public final AppCompatTextView tipText;

  private FragmentGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LightingAnimationView guideLightView, @NonNull LottieAnimationView lottieView,
      @NonNull CardView nextButton, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.guideLightView = guideLightView;
    this.lottieView = lottieView;
    this.nextButton = nextButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not turned into
    // layout params. Whoever adds the view later must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself, which bind needs.
    // Attaching, when asked, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks here with id still naming that lookup, and the constructor is
    // skipped.
    missingId: {
      id = R.id.guideLightView;
      // Checked first, so when several children are absent, guideLightView's id is the one
      // reported.
      LightingAnimationView guideLightView = (LightingAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideLightView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.next_button;
      CardView nextButton = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentGuide2Binding((ConstraintLayout) rootView, guideLightView, lottieView,
          nextButton, tipText);
    }
    // Example: if guideLightView and lottie_view are found but next_button is absent, id is
    // R.id.next_button and the message ends with its package:id/next_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
