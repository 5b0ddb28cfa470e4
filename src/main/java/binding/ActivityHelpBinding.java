/*
 * Wraps the help screen layout so callers get its root and four required child views as typed
 * fields instead of looking them up. Both inflate overloads end in bind. bind resolves each child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Once built, every field is non-null and points into the one view tree held as the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout faqButton;

  @NonNull
  public final LinearLayout scanTipButton;

  @NonNull
  public final LinearLayout supportCodeButton;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout faqButton,
      @NonNull LinearLayout scanTipButton, @NonNull LinearLayout supportCodeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqButton = faqButton;
    this.scanTipButton = scanTipButton;
    this.supportCodeButton = supportCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to and attaching is
    // impossible, so false is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets parent supply layout params while inflate
    // still returns the layout's own root rather than parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.faq_button;
      LinearLayout faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.scan_tip_button;
      LinearLayout scanTipButton = ViewBindings.findChildViewById(rootView, id);
      if (scanTipButton == null) {
        break missingId;
      }

      id = R.id.support_code_button;
      LinearLayout supportCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (supportCodeButton == null) {
        break missingId;
      }

      return new ActivityHelpBinding((ConstraintLayout) rootView, backButton, faqButton,
          scanTipButton, supportCodeButton);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // back_button is found but faq_button is not, the message names faq_button and the last two
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
