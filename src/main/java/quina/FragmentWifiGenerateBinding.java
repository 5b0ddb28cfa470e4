/*
 * Binds the fragment_wifi_generate layout to typed fields. inflate builds the view tree detached
 * and passes its root to bind, which finds six required children by id and hands them with the
 * root to the private constructor. This class has no one-argument inflate, so callers pass a
 * parent, possibly null, and the attach flag. The first absent id in lookup order ends binding
 * with a NullPointerException that names it.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.YoloTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWifiGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * YoloTextView is an app widget class. The view under btn_wifi_generate must be of that class or
   * a subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final YoloTextView generateButton;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final AppCompatImageView selectModeButton;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView wifiModeText;

  /**
   * Parameter order matches the field order; only the types of the two EditText and two TextView
   * pairs stop the compiler from catching a swap.
   */
  private FragmentWifiGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull EditText etWifiName,
      @NonNull EditText etWifiPassword, @NonNull AppCompatImageView selectModeButton,
      @NonNull TextView textCount, @NonNull TextView wifiModeText) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.selectModeButton = selectModeButton;
    this.textCount = textCount;
    this.wifiModeText = wifiModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root rather than the parent. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiGenerateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the
      // earliest. For example, if et_wifi_name and tv_wifi_mode are both missing, the message
      // names et_wifi_name.
      id = R.id.btn_wifi_generate;
      YoloTextView generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_select_wifi_mode;
      AppCompatImageView selectModeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectModeButton == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_wifi_mode;
      TextView wifiModeText = ViewBindings.findChildViewById(rootView, id);
      if (wifiModeText == null) {
        break missingId;
      }

      // etWifiName and etWifiPassword share a type, as do textCount and wifiModeText, so
      // their order here must be kept by hand.
      return new FragmentWifiGenerateBinding((ConstraintLayout) rootView, generateButton,
          etWifiName, etWifiPassword, selectModeButton, textCount, wifiModeText);
    }
    // Reached only by a break; getResourceName turns the absent view's numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
