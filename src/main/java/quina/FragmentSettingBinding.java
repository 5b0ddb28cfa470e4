/*
 * Binds the settings screen layout to typed references for its navigation rows, sound and
 * vibration switches, text labels and upgrade controls. inflate expands R.layout.fragment_setting
 * and hands the root to bind, which can also be called on an already inflated view. bind resolves
 * 23 required children one after another, each by its own id, and constructs the holder only when
 * all are present. Otherwise it throws a NullPointerException naming the first id that was not
 * found. All fields are final and set once, so one binding always refers to a single view tree.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Typed only as View, like divider, so callers need a cast to use any subtype-specific methods.
   */
  @NonNull
  public final View contactItem;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView diamondIcon;

  @NonNull
  public final FrameLayout languageButton;

  @NonNull
  public final FrameLayout aboutUsLayout;

  @NonNull
  public final FrameLayout didLayout;

  @NonNull
  public final FrameLayout faqLayout;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final FrameLayout privacyPolicyLayout;

  @NonNull
  public final FrameLayout rateUsLayout;

  @NonNull
  public final FrameLayout soundLayout;

  @NonNull
  public final FrameLayout termsOfUseLayout;

  @NonNull
  public final FrameLayout versionLayout;

  @NonNull
  public final FrameLayout vibrationLayout;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  @NonNull
  public final AppCompatTextView didText;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final AppCompatTextView upgradeButton;

  /**
   * A second ConstraintLayout nested inside the root, separate from rootView, which getRoot
   * returns instead.
   */
  @NonNull
  public final ConstraintLayout upgradeVipButton;

  /**
   * Private, so instances come only from bind. This guarantees that every one of the 23 child
   * arguments is a non-null descendant of the same root.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull View contactItem, @NonNull View divider, @NonNull AppCompatImageView diamondIcon,
      @NonNull FrameLayout languageButton, @NonNull FrameLayout aboutUsLayout,
      @NonNull FrameLayout didLayout, @NonNull FrameLayout faqLayout,
      @NonNull FrameLayout feedbackLayout, @NonNull FrameLayout privacyPolicyLayout,
      @NonNull FrameLayout rateUsLayout, @NonNull FrameLayout soundLayout,
      @NonNull FrameLayout termsOfUseLayout, @NonNull FrameLayout versionLayout,
      @NonNull FrameLayout vibrationLayout, @NonNull SwitchCompat soundSwitch,
      @NonNull SwitchCompat vibrationSwitch, @NonNull AppCompatTextView didText,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView versionText,
      @NonNull AppCompatTextView languageText, @NonNull AppCompatTextView upgradeButton,
      @NonNull ConstraintLayout upgradeVipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contactItem = contactItem;
    this.divider = divider;
    this.diamondIcon = diamondIcon;
    this.languageButton = languageButton;
    this.aboutUsLayout = aboutUsLayout;
    this.didLayout = didLayout;
    this.faqLayout = faqLayout;
    this.feedbackLayout = feedbackLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.rateUsLayout = rateUsLayout;
    this.soundLayout = soundLayout;
    this.termsOfUseLayout = termsOfUseLayout;
    this.versionLayout = versionLayout;
    this.vibrationLayout = vibrationLayout;
    this.soundSwitch = soundSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.didText = didText;
    this.title = title;
    this.versionText = versionText;
    this.languageText = languageText;
    this.upgradeButton = upgradeButton;
    this.upgradeVipButton = upgradeVipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the inflated root. Attachment is left to
    // the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The checks run in the order below, so a layout lacking both divider and tv_language reports
    // only divider. Only after divider is added does the next bind report tv_language.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contact_item;
      View contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      AppCompatImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.language_button;
      FrameLayout languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      // The ten scan_fl_setting_*_layout_bg ids from here through vibration are each bound to a
      // FrameLayout field named after its row, as the fields show.
      id = R.id.scan_fl_setting_about_us_layout_bg;
      FrameLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_did_layout_bg;
      FrameLayout didLayout = ViewBindings.findChildViewById(rootView, id);
      if (didLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_faq_layout_bg;
      FrameLayout faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_feedback_layout_bg;
      FrameLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_privacy_policy_layout_bg;
      FrameLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_rate_us_layout_bg;
      FrameLayout rateUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_sound_layout_bg;
      FrameLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_terms_of_use_layout_bg;
      FrameLayout termsOfUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_version_layout_bg;
      FrameLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.scan_fl_setting_vibration_layout_bg;
      FrameLayout vibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrationLayout == null) {
        break missingId;
      }

      id = R.id.scan_sw_setting_sound_button;
      // The found view is cast to the declared variable type at this assignment. A layout that
      // puts a non-SwitchCompat widget under this id throws ClassCastException here instead of
      // taking the missing-id path.
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.scan_sw_setting_vibration_button;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      id = R.id.scan_tv_setting_did_text;
      AppCompatTextView didText = ViewBindings.findChildViewById(rootView, id);
      if (didText == null) {
        break missingId;
      }

      id = R.id.scan_tv_setting_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scan_tv_setting_version_text;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      AppCompatTextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Bound as a ConstraintLayout, so the widget under upgrade_vip_button must be one, or the
      // assignment cast throws.
      id = R.id.upgrade_vip_button;
      ConstraintLayout upgradeVipButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipButton == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new FragmentSettingBinding((ConstraintLayout) rootView, backButton, contactItem,
          divider, diamondIcon, languageButton, aboutUsLayout, didLayout, faqLayout, feedbackLayout,
          privacyPolicyLayout, rateUsLayout, soundLayout, termsOfUseLayout, versionLayout,
          vibrationLayout, soundSwitch, vibrationSwitch, didText, title, versionText, languageText,
          upgradeButton, upgradeVipButton);
    }
    // For the message, the int id left by the failed lookup becomes its full resource name. An id
    // that the resources do not contain makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
