/*
 * Binds the dialog_album_permission layout, a ConstraintLayout holding one image view, four text
 * views and an inner ConstraintLayout, to typed final fields. inflate inflates the layout and
 * passes the root to bind. bind resolves the six children by ID and constructs the binding, or
 * throws when one of them is missing.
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

public final class AlbumPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from their IDs: each field maps to a scan_pop_camera_dialog_ ID in bind, so
   * renaming an ID in the layout means changing the lookup there, not the field.
   */
  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView goSettingsText;

  @NonNull
  public final AppCompatTextView guideText;

  @NonNull
  public final AppCompatTextView permissionText;

  @NonNull
  public final ConstraintLayout viewBg;

  /**
   * Only bind calls this, after null-checking every child. The parameter order must match the call
   * in bind because four parameters share one text-view type.
   */
  private AlbumPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraIcon, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView goSettingsText, @NonNull AppCompatTextView guideText,
      @NonNull AppCompatTextView permissionText, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.cancelText = cancelText;
    this.goSettingsText = goSettingsText;
    this.guideText = guideText;
    this.permissionText = permissionText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_album_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last ID tried names the missing view.
    int id;
    // A break skips the return below and leaves id at the ID whose lookup failed.
    missingId: {
      id = R.id.scan_pop_camera_dialog_iv_img;
      AppCompatImageView cameraIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.scan_pop_camera_dialog_tv_cancel_text;
      AppCompatTextView cancelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.scan_pop_camera_dialog_tv_go_settings_text;
      AppCompatTextView goSettingsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (goSettingsText == null) {
        break missingId;
      }

      id = R.id.scan_pop_camera_dialog_tv_guide_text;
      AppCompatTextView guideText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.scan_pop_camera_dialog_tv_permission_text;
      AppCompatTextView permissionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.scan_pop_camera_dialog_view_bg;
      ConstraintLayout viewBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups succeed.
      return new AlbumPermissionDialogBinding((ConstraintLayout) rootView, cameraIcon, cancelText,
          goSettingsText, guideText, permissionText, viewBg);
    }
    // For example, if the guide text is absent, the first three lookups succeed, id holds
    // scan_pop_camera_dialog_tv_guide_text, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
