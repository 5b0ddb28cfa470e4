/*
 * Wraps the fragment_generate_more layout: an ad container, a RecyclerView and two plain views,
 * held in final fields. inflate builds the layout and hands its root to bind. bind either finds
 * all four children and builds the object or throws, naming the first absent id. The root and the
 * children are cast to their declared types without checks.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

public final class FragmentGenerateMoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RelativeLayout under ad_view_container. A different view type there fails the cast
   * in bind.
   */
  @NonNull
  public final RelativeLayout adViewContainer;

  /**
   * Bound from rv_generate_home_more, not from an id named after the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every child has been found, so no field is ever null.
   */
  private FragmentGenerateMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull RecyclerView recyclerView,
      @NonNull View viewBackground, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.recyclerView = recyclerView;
    this.viewBackground = viewBackground;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind while still taking layout
    // params from parent. When attaching is requested, addView does it, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_generate_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id set to the id being searched, which skips
    // construction.
    missingId: {
      id = R.id.ad_view_container;
      // This id is checked first, so if several children are absent, ad_view_container is the one
      // reported.
      RelativeLayout adViewContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.rv_generate_home_more;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentGenerateMoreBinding((ConstraintLayout) rootView, adViewContainer,
          recyclerView, viewBackground, viewDivider);
    }
    // Example: with ad_view_container and rv_generate_home_more present but viewBackground absent,
    // id is R.id.viewBackground and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
