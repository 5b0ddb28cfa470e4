/*
 * Binds the popup_window_color_selector layout: a LinearLayout root with three ConstraintLayout
 * containers, a close icon, a save button and its text, and a RecyclerView for the colors. The
 * one-argument inflate delegates with no parent; the three-argument form inflates, optionally
 * attaches, and passes the root to bind. bind resolves all seven children in a fixed order and
 * throws a NullPointerException naming the first missing id, so no field is ever null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopupWindowColorSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout colorSelectorCard;

  @NonNull
  public final ConstraintLayout colorSelectorTopCard;

  @NonNull
  public final ConstraintLayout colorTopLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final AppCompatTextView saveText;

  private PopupWindowColorSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout colorSelectorCard,
      @NonNull ConstraintLayout colorSelectorTopCard, @NonNull ConstraintLayout colorTopLayout,
      @NonNull ImageView closeIcon, @NonNull LinearLayout saveButton,
      @NonNull RecyclerView colorList, @NonNull AppCompatTextView saveText) {
    this.rootView = rootView;
    this.colorSelectorCard = colorSelectorCard;
    this.colorSelectorTopCard = colorSelectorTopCard;
    this.colorTopLayout = colorTopLayout;
    this.closeIcon = closeIcon;
    this.saveButton = saveButton;
    this.colorList = colorList;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container, so whoever shows
    // getRoot() must size and place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowColorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root; attachment, if asked
    // for, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowColorSelectorBinding bind(@NonNull View rootView) {
    // On leaving the block early, id is the first required view that was not found.
    int id;
    missingId: {
      // The three containers are looked up before their contents; if cardViewColorSelector is
      // absent, id stays R.id.cardViewColorSelector and none of the later six are searched.
      id = R.id.cardViewColorSelector;
      ConstraintLayout colorSelectorCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorCard == null) {
        break missingId;
      }

      id = R.id.cardViewColorSelectorTop;
      ConstraintLayout colorSelectorTopCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorSelectorTopCard == null) {
        break missingId;
      }

      id = R.id.clColorTop;
      ConstraintLayout colorTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorTopLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llSaveButton;
      LinearLayout saveButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.rvColorList;
      // Only the RecyclerView reference is stored; no adapter or layout manager is set in this
      // class.
      RecyclerView colorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.scan_tv_barcode_save_button;
      AppCompatTextView saveText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // The cast requires the popup's root to be a LinearLayout, matching getRoot's return type.
      return new PopupWindowColorSelectorBinding((LinearLayout) rootView, colorSelectorCard,
          colorSelectorTopCard, colorTopLayout, closeIcon, saveButton, colorList, saveText);
    }
    // Resolves the last id tried into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
