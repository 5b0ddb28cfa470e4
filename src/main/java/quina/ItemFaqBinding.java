/*
 * Binds the item_faq_list layout: an inner ConstraintLayout, two image views and two TextViews,
 * held in final fields. inflate builds the layout and passes its root to bind. bind resolves the
 * five children by id in order and throws with the first absent id's name; otherwise it builds the
 * instance. The root and faqLayout are both ConstraintLayouts but are separate views, because the
 * id lookup searches only beneath the root.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

public final class ItemFaqBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from constraintFAQ. It cannot be the root view itself, since the lookup does not examine
   * the root.
   */
  @NonNull
  public final ConstraintLayout faqLayout;

  /**
   * Typed AppCompatImageView, while faqIcon is a plain ImageView. The cast in bind requires each
   * found view to be at least its declared type.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView faqText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is null.
   */
  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout faqLayout,
      @NonNull AppCompatImageView expandIcon, @NonNull ImageView faqIcon,
      @NonNull TextView answerText, @NonNull TextView faqText) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.expandIcon = expandIcon;
    this.faqIcon = faqIcon;
    this.answerText = answerText;
    this.faqText = faqText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind while parent still provides
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks here with id set to the view that was not found, which skips
    // construction.
    missingId: {
      id = R.id.constraintFAQ;
      // The search covers only the root's descendants, so this id must be on a view nested under
      // the root.
      ConstraintLayout faqLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView faqIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView answerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView faqText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemFaqBinding((ConstraintLayout) rootView, faqLayout, expandIcon, faqIcon,
          answerText, faqText);
    }
    // Example: with constraintFAQ, ivExpand and ivFaq present but tvAnswer absent, id is
    // R.id.tvAnswer and the message ends with package:id/tvAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
