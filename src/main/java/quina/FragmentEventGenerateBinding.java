/*
 * Wraps the fragment_event_generate layout, holding ten child views plus the root ConstraintLayout
 * as final fields. inflate creates the view tree and passes it to bind. bind resolves each child
 * by id in a fixed order and builds the binding only when every lookup succeeds. Callers then
 * reach the views through the public fields, and getRoot returns the view to display.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.FixScrollEditText;
import com.easy.scan.wallet.widget.YoloTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code fragment_event_generate.xml} layout.
 */
public final class FragmentEventGenerateBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView generateButton;

  @NonNull
  public final AppCompatCheckBox allDayCheckBox;

  @NonNull
  public final FixScrollEditText descriptionEditText;

  @NonNull
  public final EditText locationEditText;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView tvEventEndDate;

  @NonNull
  public final TextView tvEventEndTime;

  @NonNull
  public final TextView tvEventStartDate;

  @NonNull
  public final TextView tvEventStartTime;

  @NonNull
  public final TextView textCountText;

  private FragmentEventGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull AppCompatCheckBox allDayCheckBox,
      @NonNull FixScrollEditText descriptionEditText, @NonNull EditText locationEditText,
      @NonNull EditText titleEditText, @NonNull TextView tvEventEndDate,
      @NonNull TextView tvEventEndTime, @NonNull TextView tvEventStartDate,
      @NonNull TextView tvEventStartTime, @NonNull TextView textCountText) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.allDayCheckBox = allDayCheckBox;
    this.descriptionEditText = descriptionEditText;
    this.locationEditText = locationEditText;
    this.titleEditText = titleEditText;
    this.tvEventEndDate = tvEventEndDate;
    this.tvEventEndTime = tvEventEndTime;
    this.tvEventStartDate = tvEventStartDate;
    this.tvEventStartTime = tvEventStartTime;
    this.textCountText = textCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens through
    // addView, so bind is handed the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_event_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventGenerateBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out and skips every later search. For example, if the first four views
    // are found but et_event_title is absent, id still holds R.id.et_event_title, the exception
    // names it, and the remaining five ids are never searched.
    missingId: {
      id = R.id.btn_event_generate;
      YoloTextView generateButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.cb_all_day_event;
      AppCompatCheckBox allDayCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (allDayCheckBox == null) {
        break missingId;
      }

      id = R.id.et_event_desc;
      // The layout must declare this view as FixScrollEditText. A plain EditText under this id
      // would throw ClassCastException here, before the null check runs.
      FixScrollEditText descriptionEditText =
          (FixScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.et_event_location;
      EditText locationEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      id = R.id.et_event_title;
      EditText titleEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.tv_event_end_date;
      TextView tvEventEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndDate == null) {
        break missingId;
      }

      id = R.id.tv_event_end_time;
      TextView tvEventEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndTime == null) {
        break missingId;
      }

      id = R.id.tv_event_start_date;
      TextView tvEventStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartDate == null) {
        break missingId;
      }

      id = R.id.tv_event_start_time;
      TextView tvEventStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartTime == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The cast needs the layout's top view
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentEventGenerateBinding((ConstraintLayout) rootView, generateButton,
          allDayCheckBox, descriptionEditText, locationEditText, titleEditText, tvEventEndDate,
          tvEventEndTime, tvEventStartDate, tvEventStartTime, textCountText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only the
    // first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
