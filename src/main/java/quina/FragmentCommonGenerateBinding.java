/*
 * Binds the fragment_common_generate layout to typed view references, so callers reach its
 * children through final fields instead of repeated lookups. inflate inflates the layout and
 * passes the root to bind. bind resolves every required child by id and throws before construction
 * if any is absent. The root must be a ConstraintLayout, and each child must have its field's
 * declared type, because both are cast without checks. A built instance holds nothing but these
 * views and always hands back the same ones.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

public final class FragmentCommonGenerateBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view object that was handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_Common_generate and typed AppCompatTextView. A view of another type under that
   * id makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView generateButton;

  @NonNull
  public final ConstraintLayout viberWhatsappLayout;

  @NonNull
  public final EditText etAreaCode;

  @NonNull
  public final EditText etInputNumber;

  /**
   * Comes from et_text_input, the same id FragmentTextGenerateBinding uses for its own textInput.
   * Each binding searches only its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final EditText etTitleInput;

  @NonNull
  public final ImageView containerLockIcon;

  @NonNull
  public final ImageView pasteIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAreaCodeHint;

  @NonNull
  public final TextView clipboardContentText;

  /**
   * Bound from tv_common_generate_paste, not from an id that matches the field name.
   */
  @NonNull
  public final TextView tvTitleSuggestion;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView textCountText;

  /**
   * Comes from v_ares_bg. The three background fields are plain View, so any view type under those
   * ids is accepted.
   */
  @NonNull
  public final View areaBgView;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final View numberBgView;

  /**
   * Private, so bind is the only caller. bind passes a value it has already null-checked for every
   * child parameter, which keeps each public field non-null for the object's whole life.
   */
  private FragmentCommonGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView generateButton,
      @NonNull ConstraintLayout viberWhatsappLayout, @NonNull EditText etAreaCode,
      @NonNull EditText etInputNumber, @NonNull EditText textInput, @NonNull EditText etTitleInput,
      @NonNull ImageView containerLockIcon, @NonNull ImageView pasteIcon,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvAreaCodeHint,
      @NonNull TextView clipboardContentText, @NonNull TextView tvTitleSuggestion,
      @NonNull TextView tvTitleCount, @NonNull TextView tvHeader, @NonNull TextView textCountText,
      @NonNull View areaBgView, @NonNull View titleBgView, @NonNull View numberBgView) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.viberWhatsappLayout = viberWhatsappLayout;
    this.etAreaCode = etAreaCode;
    this.etInputNumber = etInputNumber;
    this.textInput = textInput;
    this.etTitleInput = etTitleInput;
    this.containerLockIcon = containerLockIcon;
    this.pasteIcon = pasteIcon;
    this.pbLoading = pbLoading;
    this.tvAreaCodeHint = tvAreaCodeHint;
    this.clipboardContentText = clipboardContentText;
    this.tvTitleSuggestion = tvTitleSuggestion;
    this.tvTitleCount = tvTitleCount;
    this.tvHeader = tvHeader;
    this.textCountText = textCountText;
    this.areaBgView = areaBgView;
    this.titleBgView = titleBgView;
    this.numberBgView = numberBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind rather than inflating again, so repeated calls give the same
    // instance.
    return rootView;
  }

  @NonNull
  public static FragmentCommonGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater still builds layout params from parent but returns
    // the layout's own root. Passing true would return parent itself, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_common_generate, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. Attaching
    // happens before bind, so if bind throws, the view has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eighteen children are checked in a fixed order. Reordering the lookups changes which id a
   * broken layout reports first.
   */
  @NonNull
  public static FragmentCommonGenerateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw. At that point id still holds the id being searched.
    missingId: {
      id = R.id.btn_Common_generate;
      // findChildViewById searches beneath the root, not the root itself. If a view is found under
      // the id but has another type, this cast throws ClassCastException rather than the
      // missing-view error.
      AppCompatTextView generateButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.cl_viber_whatsapp;
      ConstraintLayout viberWhatsappLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viberWhatsappLayout == null) {
        break missingId;
      }

      id = R.id.et_area_code;
      EditText etAreaCode = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etAreaCode == null) {
        break missingId;
      }

      id = R.id.et_input_number;
      EditText etInputNumber = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etInputNumber == null) {
        break missingId;
      }

      id = R.id.et_text_input;
      EditText textInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.et_title_input;
      EditText etTitleInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etTitleInput == null) {
        break missingId;
      }

      id = R.id.iv_generate_container_lock;
      ImageView containerLockIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView pasteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pasteIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_area_code_hint;
      TextView tvAreaCodeHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_content;
      TextView clipboardContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clipboardContentText == null) {
        break missingId;
      }

      id = R.id.tv_common_generate_paste;
      TextView tvTitleSuggestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_common_title_count;
      TextView tvTitleCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      id = R.id.v_ares_bg;
      // These three lookups have no cast, so only an absent view can make them fail.
      View areaBgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (areaBgView == null) {
        break missingId;
      }

      id = R.id.v_common_title_bg;
      View titleBgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.v_number_bg;
      View numberBgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numberBgView == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout passes every child
      // lookup and then fails with ClassCastException.
      return new FragmentCommonGenerateBinding((ConstraintLayout) rootView, generateButton,
          viberWhatsappLayout, etAreaCode, etInputNumber, textInput, etTitleInput,
          containerLockIcon, pasteIcon, pbLoading, tvAreaCodeHint, clipboardContentText,
          tvTitleSuggestion, tvTitleCount, tvHeader, textCountText, areaBgView, titleBgView,
          numberBgView);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name. Example: if the first two lookups succeed but et_area_code is absent, id equals
    // R.id.et_area_code and the message ends with package:id/et_area_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends the call, so no partly filled binding ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
