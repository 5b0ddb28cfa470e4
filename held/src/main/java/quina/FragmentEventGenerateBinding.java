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
  public final TextView endDateText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView textCountText;

  private FragmentEventGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull AppCompatCheckBox allDayCheckBox,
      @NonNull FixScrollEditText descriptionEditText, @NonNull EditText locationEditText,
      @NonNull EditText titleEditText, @NonNull TextView endDateText, @NonNull TextView endTimeText,
      @NonNull TextView startDateText, @NonNull TextView startTimeText,
      @NonNull TextView textCountText) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.allDayCheckBox = allDayCheckBox;
    this.descriptionEditText = descriptionEditText;
    this.locationEditText = locationEditText;
    this.titleEditText = titleEditText;
    this.endDateText = endDateText;
    this.endTimeText = endTimeText;
    this.startDateText = startDateText;
    this.startTimeText = startTimeText;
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
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // expects; parent, if given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_event_generate, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id before searching, so the exception reports only
    // the first absent view even when several are missing. Reordering the lookups changes which id
    // is reported.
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

      // The cast fails with ClassCastException, not the missing-id error, if this id belongs to a
      // view of another type.
      id = R.id.et_event_desc;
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
      TextView endDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.tv_event_end_time;
      TextView endTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_event_start_date;
      TextView startDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.tv_event_start_time;
      TextView startTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      // Every found view is non-null here, which backs the @NonNull fields; the root cast throws
      // if the layout root is not a ConstraintLayout.
      return new FragmentEventGenerateBinding((ConstraintLayout) rootView, generateButton,
          allDayCheckBox, descriptionEditText, locationEditText, titleEditText, endDateText,
          endTimeText, startDateText, startTimeText, textCountText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
