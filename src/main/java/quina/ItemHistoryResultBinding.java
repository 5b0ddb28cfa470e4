/*
 * Binds the item_history_result layout: two image views and three text views for title, content
 * and time, under a ConstraintLayout root. inflate builds the row from that layout and passes its
 * root to bind, which looks up the five ids in field order. Either all five are found and the
 * private constructor stores them, or bind throws naming the first id that was not found. A
 * returned binding therefore never has a null field.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemHistoryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under iv_history_format passes the
   * cast.
   */
  @NonNull
  public final ImageView formatIcon;

  /**
   * Needs an AppCompatImageView under ivMore; a plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ItemHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView formatIcon, @NonNull AppCompatImageView moreIcon,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.formatIcon = formatIcon;
    this.moreIcon = moreIcon;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the row root for bind. The root still gets layout
    // parameters from parent when one is given, and it is only added below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_history_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_history_format;
      ImageView formatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (formatIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_history_content;
      // TextView casts accept subclasses such as AppCompatTextView, so these three lookups are
      // looser than the one for moreIcon.
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_history_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHistoryResultBinding((ConstraintLayout) rootView, formatIcon, moreIcon,
          contentText, timeText, titleText);
    }
    // If, say, tv_history_time is missing, id still holds it when the block is left and the
    // message ends in id/tv_history_time; tv_history_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
