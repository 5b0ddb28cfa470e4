/*
 * Turns the fragment_contacts_generate layout into an object holding typed references to its root
 * ConstraintLayout, a YoloTextView, seven EditText fields and a TextView. Inflation through
 * inflate ends in bind, which can also wrap a root inflated elsewhere. bind looks up the nine ids
 * in a fixed order and throws a NullPointerException naming the first absent one. When all are
 * present, the private constructor stores them in final fields. The inputs are typed as plain
 * EditText and TextView, so the casts in bind accept any subclass of those classes.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.YoloTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentContactsGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView generateButton;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText companyInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText websiteInput;

  /**
   * Read from tv_text_count, the last id bind checks.
   */
  @NonNull
  public final TextView textCount;

  /**
   * Only bind calls this, so each argument has passed a null check. The seven EditText parameters
   * share one type, so swapping two arguments would still compile; their order must match the call
   * in bind.
   */
  private FragmentContactsGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView generateButton, @NonNull EditText addressInput,
      @NonNull EditText companyInput, @NonNull EditText emailInput, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText titleInput, @NonNull EditText websiteInput,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.addressInput = addressInput;
    this.companyInput = companyInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.titleInput = titleInput;
    this.websiteInput = websiteInput;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_contacts_generate, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsGenerateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_contacts_generate;
      // A view found under this id but of the wrong class throws ClassCastException rather than
      // the missing-view error; each later cast lookup behaves the same.
      YoloTextView generateButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.et_contacts_address;
      // Field and id names diverge: et_contacts_address feeds addressInput, and the other six
      // et_contacts_ ids map the same way onto their fields.
      EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_company;
      EditText companyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_email;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_name;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_phone;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_title;
      EditText titleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.et_contacts_website;
      EditText websiteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (websiteInput == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all nine children were found.
      return new FragmentContactsGenerateBinding((ConstraintLayout) rootView, generateButton,
          addressInput, companyInput, emailInput, nameInput, phoneInput, titleInput, websiteInput,
          textCount);
    }
    // If et_contacts_name is missing, the generate button and three inputs were found before it,
    // and the message names et_contacts_name; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
