/*
 * Binds the fragment_text_generate layout to three typed children: a YoloTextView stored as
 * generateButton, an EditText and a TextView. inflate hands the inflated root to bind. bind
 * resolves each child by id and throws with the first missing id's name; otherwise it builds an
 * instance whose fields never change.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.YoloTextView;

public final class FragmentTextGenerateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_text_generate as a YoloTextView. Any other view type under that id fails the
   * cast in bind.
   */
  @NonNull
  public final YoloTextView generateButton;

  /**
   * et_text_input and tv_text_count are also used by FragmentCommonGenerateBinding. Each binding
   * searches only beneath its own root, so the lookups do not collide.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView textCountText;

  /**
   * Only bind calls this, after all three lookups succeed, so every field is non-null.
   */
  private FragmentTextGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull EditText textInput,
      @NonNull TextView textCountText) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.textInput = textInput;
    this.textCountText = textCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than parent, which bind
    // requires. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_text_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextGenerateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks here with id still holding the missing id.
    missingId: {
      id = R.id.btn_text_generate;
      YoloTextView generateButton = (YoloTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.et_text_input;
      EditText textInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three children are found.
      return new FragmentTextGenerateBinding((ConstraintLayout) rootView, generateButton, textInput,
          textCountText);
    }
    // Example: if btn_text_generate is found but et_text_input is not, id is R.id.et_text_input
    // and the message ends with package:id/et_text_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
