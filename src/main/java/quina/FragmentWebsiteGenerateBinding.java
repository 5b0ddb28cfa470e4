/*
 * Holds typed references to five children of the fragment_website_generate layout: a text input, a
 * RecyclerView, a Space, a counter TextView and a YoloTextView. inflate creates the tree from that
 * layout and always passes the new root to bind. bind resolves each id in order and constructs the
 * binding only when all five exist; otherwise it throws with the name of the first missing id.
 * Only the three-argument inflate is provided, so callers always choose the parent and the attach
 * flag.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.YoloTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebsiteGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind requires the view under btn_website_generate to be a YoloTextView or a
   * subclass of it.
   */
  @NonNull
  public final YoloTextView generateButton;

  @NonNull
  public final EditText etWebsiteInput;

  @NonNull
  public final RecyclerView tagsRecycler;

  /**
   * Bound like the others, so bind fails if the layout lacks space_tags_bottom even though a Space
   * draws nothing.
   */
  @NonNull
  public final Space tagsBottomSpace;

  @NonNull
  public final TextView textCount;

  private FragmentWebsiteGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull EditText etWebsiteInput,
      @NonNull RecyclerView tagsRecycler, @NonNull Space tagsBottomSpace,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.etWebsiteInput = etWebsiteInput;
    this.tagsRecycler = tagsRecycler;
    this.tagsBottomSpace = tagsBottomSpace;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root rather than parent; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_website_generate, parent, false);
    // Adding happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_website_generate;
      // If the id exists but holds a different view class, the result is ClassCastException, not
      // the missing-view error.
      YoloTextView generateButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.et_website_input;
      EditText etWebsiteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWebsiteInput == null) {
        break missingId;
      }

      id = R.id.rl_website_tags;
      RecyclerView tagsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.space_tags_bottom;
      Space tagsBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (tagsBottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentWebsiteGenerateBinding((ConstraintLayout) rootView, generateButton,
          etWebsiteInput, tagsRecycler, tagsBottomSpace, textCount);
    }
    // Example: if tv_text_count is absent, id still holds its value from the last assignment and
    // the message ends in id/tv_text_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
