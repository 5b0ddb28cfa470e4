/*
 * Binds the fragment_generate_more_barcode layout, whose root ConstraintLayout contains a
 * RecyclerView and a divider view. inflate turns the layout into views and hands the root to bind.
 * bind looks up rv_generate_home_more, then viewDivider, and builds the binding only when both
 * exist; otherwise it throws with the missing ID's name.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentGenerateMoreBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the ID rv_generate_home_more, not from an ID named recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewDivider;

  private FragmentGenerateMoreBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateMoreBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the root is added at most once; that call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_more_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateMoreBarcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_generate_home_more;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // There is no cast here, so a view of any type under this ID is accepted as the divider.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentGenerateMoreBarcodeBinding((ConstraintLayout) rootView, recyclerView,
          viewDivider);
    }
    // If the RecyclerView exists but the divider does not, id is R.id.viewDivider and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
