/*
 * Binds the scanner screen's layout to typed fields so callers reach each child view without their
 * own id lookups. The inflate method builds the view tree from R.layout.fragment_scanner and, if
 * asked, attaches it to a parent. It then passes the tree to bind. bind looks up each required
 * child by id, in a fixed order. It fails with a NullPointerException naming the first id it
 * cannot find. Only when every lookup succeeds does it call the private constructor, which stores
 * each view in a final field. Callers then read the fields directly and get the tree's top view
 * from getRoot.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.scan.qr.code.barcode.R;
import com.easy.scan.wallet.widget.LightingAnimationView;
import com.easy.scan.wallet.widget.MultiCodeView;
import com.easy.scan.wallet.widget.ScanLineAnimView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * The top of the bound tree. It is kept private and exposed through getRoot. bind casts the view
   * it is given to ConstraintLayout, so the layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batchButton;

  @NonNull
  public final View batchLine;

  @NonNull
  public final View countHolderView;

  @NonNull
  public final AppCompatImageView countPhotoButton;

  /**
   * The field name differs from its id: bind fills it from R.id.countRecyclerView, not from an id
   * named after the field. Search for that id when tracing where the list is declared.
   */
  @NonNull
  public final RecyclerView countModeList;

  @NonNull
  public final FrameLayout countTakePhotoButton;

  /**
   * createButton, proButton and shopButton are typed as LottieAnimationView rather than a plain
   * view, so callers can use the Lottie animation API on them directly.
   */
  @NonNull
  public final LottieAnimationView createButton;

  @NonNull
  public final View demoGuideBackground;

  /**
   * demoLightAnim, multiCodeView and scanAnimView are the app's own widget classes. A layout
   * element with one of these ids but a different class would fail at bind with a
   * ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final LightingAnimationView demoLightAnim;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flObjectCountView;

  @NonNull
  public final FrameLayout flScanItemView;

  @NonNull
  public final FrameLayout flScanView;

  @NonNull
  public final FrameLayout flTakePhotoFocus;

  @NonNull
  public final AppCompatImageView historyButton;

  @NonNull
  public final AppCompatImageView inputBarcodeButton;

  @NonNull
  public final View itemHolderView;

  @NonNull
  public final AppCompatImageView itemPhotoButton;

  @NonNull
  public final LinearLayout itemTakePhotoButton;

  @NonNull
  public final AppCompatImageView ivCountTakePhoto;

  @NonNull
  public final AppCompatImageView ivDemo;

  @NonNull
  public final AppCompatImageView ivItemTakePhoto;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final ImageFilterView ivMultiScanImage;

  @NonNull
  public final FrameLayout lightButton;

  @NonNull
  public final TabLayout modeTabLayout;

  @NonNull
  public final MultiCodeView multiCodeView;

  @NonNull
  public final AppCompatTextView permissionSettingButton;

  @NonNull
  public final ConstraintLayout permissionView;

  /**
   * Typed as the CameraX PreviewView, so callers can hand it to a camera preview without casting.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LottieAnimationView proButton;

  @NonNull
  public final ScanLineAnimView scanAnimView;

  @NonNull
  public final AppCompatImageView scanCameraPermissionIvImg;

  @NonNull
  public final AppCompatTextView scanCameraPermissionTvGuideText;

  @NonNull
  public final AppCompatTextView scanCameraPermissionTvText;

  /**
   * Unlike most fields, this name does not follow its id. bind fills it from
   * R.id.scan_demo_button, so a change to that layout element changes what this field holds.
   */
  @NonNull
  public final ConstraintLayout demoGuide;

  @NonNull
  public final AppCompatImageView scanPhotoButton;

  @NonNull
  public final AppCompatImageView settingButton;

  @NonNull
  public final LottieAnimationView shopButton;

  @NonNull
  public final FrameLayout singleButton;

  @NonNull
  public final View singleLine;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final AppCompatImageView takePhotoPreview;

  @NonNull
  public final AppCompatTextView tvBatch;

  @NonNull
  public final AppCompatTextView tvLightTip;

  @NonNull
  public final AppCompatTextView tvMultiScanCount;

  @NonNull
  public final AppCompatTextView tvPermissionTip;

  @NonNull
  public final AppCompatTextView tvScanDemoTip;

  @NonNull
  public final AppCompatTextView tvScanTips;

  @NonNull
  public final AppCompatTextView tvSingle;

  /**
   * Private, so bind is the only way to get an instance. The parameters are assigned in order to
   * the fields of the same name. Many neighbouring parameters share a type, such as the
   * AppCompatTextView run at the end. Swapping two of them in the call inside bind would still
   * compile, but would silently bind the wrong view to a field.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout batchButton,
      @NonNull View batchLine, @NonNull View countHolderView,
      @NonNull AppCompatImageView countPhotoButton, @NonNull RecyclerView countModeList,
      @NonNull FrameLayout countTakePhotoButton, @NonNull LottieAnimationView createButton,
      @NonNull View demoGuideBackground, @NonNull LightingAnimationView demoLightAnim,
      @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flObjectCountView, @NonNull FrameLayout flScanItemView,
      @NonNull FrameLayout flScanView, @NonNull FrameLayout flTakePhotoFocus,
      @NonNull AppCompatImageView historyButton, @NonNull AppCompatImageView inputBarcodeButton,
      @NonNull View itemHolderView, @NonNull AppCompatImageView itemPhotoButton,
      @NonNull LinearLayout itemTakePhotoButton, @NonNull AppCompatImageView ivCountTakePhoto,
      @NonNull AppCompatImageView ivDemo, @NonNull AppCompatImageView ivItemTakePhoto,
      @NonNull AppCompatImageView ivLight, @NonNull ImageFilterView ivMultiScanImage,
      @NonNull FrameLayout lightButton, @NonNull TabLayout modeTabLayout,
      @NonNull MultiCodeView multiCodeView, @NonNull AppCompatTextView permissionSettingButton,
      @NonNull ConstraintLayout permissionView, @NonNull PreviewView previewView,
      @NonNull LottieAnimationView proButton, @NonNull ScanLineAnimView scanAnimView,
      @NonNull AppCompatImageView scanCameraPermissionIvImg,
      @NonNull AppCompatTextView scanCameraPermissionTvGuideText,
      @NonNull AppCompatTextView scanCameraPermissionTvText,
      @NonNull ConstraintLayout demoGuide, @NonNull AppCompatImageView scanPhotoButton,
      @NonNull AppCompatImageView settingButton, @NonNull LottieAnimationView shopButton,
      @NonNull FrameLayout singleButton, @NonNull View singleLine,
      @NonNull LinearLayout tabLayout, @NonNull AppCompatImageView takePhotoPreview,
      @NonNull AppCompatTextView tvBatch, @NonNull AppCompatTextView tvLightTip,
      @NonNull AppCompatTextView tvMultiScanCount, @NonNull AppCompatTextView tvPermissionTip,
      @NonNull AppCompatTextView tvScanDemoTip, @NonNull AppCompatTextView tvScanTips,
      @NonNull AppCompatTextView tvSingle) {
    this.rootView = rootView;
    this.batchButton = batchButton;
    this.batchLine = batchLine;
    this.countHolderView = countHolderView;
    this.countPhotoButton = countPhotoButton;
    this.countModeList = countModeList;
    this.countTakePhotoButton = countTakePhotoButton;
    this.createButton = createButton;
    this.demoGuideBackground = demoGuideBackground;
    this.demoLightAnim = demoLightAnim;
    this.flBottom = flBottom;
    this.flObjectCountView = flObjectCountView;
    this.flScanItemView = flScanItemView;
    this.flScanView = flScanView;
    this.flTakePhotoFocus = flTakePhotoFocus;
    this.historyButton = historyButton;
    this.inputBarcodeButton = inputBarcodeButton;
    this.itemHolderView = itemHolderView;
    this.itemPhotoButton = itemPhotoButton;
    this.itemTakePhotoButton = itemTakePhotoButton;
    this.ivCountTakePhoto = ivCountTakePhoto;
    this.ivDemo = ivDemo;
    this.ivItemTakePhoto = ivItemTakePhoto;
    this.ivLight = ivLight;
    this.ivMultiScanImage = ivMultiScanImage;
    this.lightButton = lightButton;
    this.modeTabLayout = modeTabLayout;
    this.multiCodeView = multiCodeView;
    this.permissionSettingButton = permissionSettingButton;
    this.permissionView = permissionView;
    this.previewView = previewView;
    this.proButton = proButton;
    this.scanAnimView = scanAnimView;
    this.scanCameraPermissionIvImg = scanCameraPermissionIvImg;
    this.scanCameraPermissionTvGuideText = scanCameraPermissionTvGuideText;
    this.scanCameraPermissionTvText = scanCameraPermissionTvText;
    this.demoGuide = demoGuide;
    this.scanPhotoButton = scanPhotoButton;
    this.settingButton = settingButton;
    this.shopButton = shopButton;
    this.singleButton = singleButton;
    this.singleLine = singleLine;
    this.tabLayout = tabLayout;
    this.takePhotoPreview = takePhotoPreview;
    this.tvBatch = tvBatch;
    this.tvLightTip = tvLightTip;
    this.tvMultiScanCount = tvMultiScanCount;
    this.tvPermissionTip = tvPermissionTip;
    this.tvScanDemoTip = tvScanDemoTip;
    this.tvScanTips = tvScanTips;
    this.tvSingle = tvSingle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout. Callers get the root with
   * its real type and need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the scanner layout and binds it in one call. The parent may be null only when
   * attachToParent is false. When attachToParent is true, parent.addView is called on it, so a
   * null parent then throws a NullPointerException. If any required view is missing from the
   * inflated tree, the exception from bind comes out of here instead of a binding.
   */
  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The
    // LayoutInflater then returns the layout's own root rather than the parent. bind needs that
    // root, since it casts it to ConstraintLayout. Passing the parent still lets the inflater
    // build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // Attaching is done by hand after inflation, so the returned binding's root is always the
    // inflated layout root. When attachToParent is false, the caller must add getRoot() to a
    // container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. A missing view therefore throws while the tree is already
    // in the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree, such as one a fragment inflated itself. rootView must
   * be a ConstraintLayout, because it is cast before construction. Each of the required ids must
   * be found below it. The lookups go through ViewBindings.findChildViewById, whose generic return
   * is cast to each local's declared type on assignment. A view with the right id but an
   * incompatible class therefore throws ClassCastException at that step rather than being reported
   * as missing.
   */
  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // A labeled block stands in for goto. Each failed lookup breaks out of the block, skipping the
    // constructor call, with id still holding the id that failed. The label shares the spelling
    // missingId with the String declared after the block. Java keeps labels and variables in
    // separate namespaces, so the two do not clash. Checks run top to bottom, so when several
    // views are missing, only the first in this order is reported. For example, if both tv_batch
    // and tv_single were absent, the message names tv_batch.
    missingId: {
      // id is set before each lookup, not after, so at a break it holds exactly the id that
      // produced null. Keep this set-then-look-up order when adding or reordering a view.
      id = R.id.batch_button;
      FrameLayout batchButton = ViewBindings.findChildViewById(rootView, id);
      if (batchButton == null) {
        break missingId;
      }

      id = R.id.batch_line;
      View batchLine = ViewBindings.findChildViewById(rootView, id);
      if (batchLine == null) {
        break missingId;
      }

      id = R.id.count_holder_view;
      View countHolderView = ViewBindings.findChildViewById(rootView, id);
      if (countHolderView == null) {
        break missingId;
      }

      id = R.id.count_photo_button;
      AppCompatImageView countPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (countPhotoButton == null) {
        break missingId;
      }

      // The local and field are named countModeList, but the id looked up is countRecyclerView.
      // Renaming the id in the layout means changing this line, not the field.
      id = R.id.countRecyclerView;
      RecyclerView countModeList = ViewBindings.findChildViewById(rootView, id);
      if (countModeList == null) {
        break missingId;
      }

      id = R.id.count_take_photo_button;
      FrameLayout countTakePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (countTakePhotoButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      LottieAnimationView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.demo_guide_background;
      View demoGuideBackground = ViewBindings.findChildViewById(rootView, id);
      if (demoGuideBackground == null) {
        break missingId;
      }

      id = R.id.demo_light_anim;
      LightingAnimationView demoLightAnim = ViewBindings.findChildViewById(rootView, id);
      if (demoLightAnim == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_object_count_view;
      FrameLayout flObjectCountView = ViewBindings.findChildViewById(rootView, id);
      if (flObjectCountView == null) {
        break missingId;
      }

      id = R.id.fl_scan_item_view;
      FrameLayout flScanItemView = ViewBindings.findChildViewById(rootView, id);
      if (flScanItemView == null) {
        break missingId;
      }

      id = R.id.fl_scan_view;
      FrameLayout flScanView = ViewBindings.findChildViewById(rootView, id);
      if (flScanView == null) {
        break missingId;
      }

      id = R.id.fl_take_photo_focus;
      FrameLayout flTakePhotoFocus = ViewBindings.findChildViewById(rootView, id);
      if (flTakePhotoFocus == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.input_barcode_button;
      AppCompatImageView inputBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeButton == null) {
        break missingId;
      }

      id = R.id.item_holder_view;
      View itemHolderView = ViewBindings.findChildViewById(rootView, id);
      if (itemHolderView == null) {
        break missingId;
      }

      id = R.id.item_photo_button;
      AppCompatImageView itemPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoButton == null) {
        break missingId;
      }

      id = R.id.item_take_photo_button;
      LinearLayout itemTakePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (itemTakePhotoButton == null) {
        break missingId;
      }

      id = R.id.iv_count_take_photo;
      AppCompatImageView ivCountTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCountTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_demo;
      AppCompatImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.iv_item_take_photo;
      AppCompatImageView ivItemTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivMultiScanImage;
      ImageFilterView ivMultiScanImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiScanImage == null) {
        break missingId;
      }

      id = R.id.light_button;
      FrameLayout lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.mode_tab_layout;
      TabLayout modeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTabLayout == null) {
        break missingId;
      }

      // The local variable's declared type decides the cast. Changing MultiCodeView here without
      // changing the field and constructor parameter will not compile, which keeps the three in
      // step.
      id = R.id.multiCodeView;
      MultiCodeView multiCodeView = ViewBindings.findChildViewById(rootView, id);
      if (multiCodeView == null) {
        break missingId;
      }

      id = R.id.permission_setting_button;
      AppCompatTextView permissionSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettingButton == null) {
        break missingId;
      }

      id = R.id.permission_view;
      ConstraintLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.pro_button;
      LottieAnimationView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.scan_anim_view;
      ScanLineAnimView scanAnimView = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.scan_camera_permission_iv_img;
      AppCompatImageView scanCameraPermissionIvImg = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraPermissionIvImg == null) {
        break missingId;
      }

      id = R.id.scan_camera_permission_tv_guide_text;
      AppCompatTextView scanCameraPermissionTvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraPermissionTvGuideText == null) {
        break missingId;
      }

      id = R.id.scan_camera_permission_tv_text;
      AppCompatTextView scanCameraPermissionTvText = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraPermissionTvText == null) {
        break missingId;
      }

      // This is the lookup that fills demoGuide. A ConstraintLayout must carry
      // R.id.scan_demo_button, or the exception names scan_demo_button rather than anything with
      // demoGuide in it.
      id = R.id.scan_demo_button;
      ConstraintLayout demoGuide = ViewBindings.findChildViewById(rootView, id);
      if (demoGuide == null) {
        break missingId;
      }

      id = R.id.scan_photo_button;
      AppCompatImageView scanPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (scanPhotoButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.shopButton;
      LottieAnimationView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.single_button;
      FrameLayout singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      id = R.id.single_line;
      View singleLine = ViewBindings.findChildViewById(rootView, id);
      if (singleLine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.take_photo_preview;
      AppCompatImageView takePhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoPreview == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      AppCompatTextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_light_tip;
      AppCompatTextView tvLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTip == null) {
        break missingId;
      }

      id = R.id.tv_multi_scan_count;
      AppCompatTextView tvMultiScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiScanCount == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      AppCompatTextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_demo_tip;
      AppCompatTextView tvScanDemoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDemoTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      AppCompatTextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.tv_single;
      AppCompatTextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // Reached only when all required lookups returned non-null, so every argument passed here is
      // non-null. The cast of rootView is the one place the root's type is checked. A root of any
      // other class throws ClassCastException here, after all the child lookups have already
      // succeeded. The argument order must mirror the constructor's parameter list one for one.
      return new FragmentScannerBinding((ConstraintLayout) rootView, batchButton, batchLine,
          countHolderView, countPhotoButton, countModeList, countTakePhotoButton, createButton,
          demoGuideBackground, demoLightAnim, flBottom, flObjectCountView, flScanItemView,
          flScanView, flTakePhotoFocus,
          historyButton, inputBarcodeButton, itemHolderView, itemPhotoButton, itemTakePhotoButton,
          ivCountTakePhoto, ivDemo, ivItemTakePhoto, ivLight, ivMultiScanImage, lightButton,
          modeTabLayout, multiCodeView, permissionSettingButton, permissionView, previewView,
          proButton, scanAnimView, scanCameraPermissionIvImg, scanCameraPermissionTvGuideText,
          scanCameraPermissionTvText, demoGuide, scanPhotoButton, settingButton, shopButton,
          singleButton, singleLine, tabLayout, takePhotoPreview, tvBatch, tvLightTip,
          tvMultiScanCount, tvPermissionTip, tvScanDemoTip, tvScanTips, tvSingle);
    }
    // Only reached through a break, so id is the first lookup that failed. getResourceName returns
    // the full resource name in package:type/entry form, giving a readable name instead of a raw
    // integer. If id were not a valid resource, this call would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message reads like "Missing required view with ID: <package>:id/tv_single" when
    // tv_single is the first absent view. Callers of bind or inflate see this
    // NullPointerException, not a null binding. Code that can face a partial layout must catch it
    // or check the layout first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
