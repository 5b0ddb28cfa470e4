/*
 * Binds one item layout to typed references: a check icon, an image and a name label. inflate
 * expands R.layout.item_support_code_item under an optional parent and passes the root to bind.
 * bind finds the three required children by id and wraps them, or throws a NullPointerException
 * naming the first missing id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSupportCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemSupportCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkIcon,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.image = image;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the item root get layout params suited to that container while
    // staying unattached. The explicit addView below attaches it only when asked, and it requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_support_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportCodeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The image field is bound to ivImage and the check icon to iv_check. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSupportCodeItemBinding((ConstraintLayout) rootView, checkIcon, image, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
