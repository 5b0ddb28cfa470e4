/*
 * Binds the views of the activity_album layout into one object, so callers reach each child
 * through a typed field instead of repeated lookups. inflate builds the view tree from the layout
 * and hands its root to bind. bind can also be called directly on a tree inflated elsewhere. It
 * looks up every required child by id, casts each to its field type and passes them all to the
 * private constructor. A missing child stops the lookup and raises an exception naming that id.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.scan.qr.code.barcode.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top element must be one or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clAlbumTopBar;

  @NonNull
  public final ConstraintLayout clDemo1;

  @NonNull
  public final ConstraintLayout clDemo2;

  @NonNull
  public final ImageView ivClose;

  /**
   * The five ImageFilterView fields are filled by casting each lookup to that class, so a view of
   * another class declared under the same id throws ClassCastException in bind.
   */
  @NonNull
  public final ImageFilterView ivDemo1;

  @NonNull
  public final ImageFilterView ivDemo2;

  @NonNull
  public final ImageFilterView ivDemo3;

  @NonNull
  public final ImageFilterView ivDemo4;

  @NonNull
  public final ImageFilterView ivDemo5;

  /**
   * Typed as plain View, so bind stores the lookup without a cast and any view class carrying this
   * id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpAlbum;

  private ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ConstraintLayout clAlbumTopBar,
      @NonNull ConstraintLayout clDemo1, @NonNull ConstraintLayout clDemo2,
      @NonNull ImageView ivClose, @NonNull ImageFilterView ivDemo1,
      @NonNull ImageFilterView ivDemo2, @NonNull ImageFilterView ivDemo3,
      @NonNull ImageFilterView ivDemo4, @NonNull ImageFilterView ivDemo5, @NonNull View line,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpAlbum) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clAlbumTopBar = clAlbumTopBar;
    this.clDemo1 = clDemo1;
    this.clDemo2 = clDemo2;
    this.ivClose = ivClose;
    this.ivDemo1 = ivDemo1;
    this.ivDemo2 = ivDemo2;
    this.ivDemo3 = ivDemo3;
    this.ivDemo4 = ivDemo4;
    this.ivDemo5 = ivDemo5;
    this.line = line;
    this.tabLayout = tabLayout;
    this.vpAlbum = vpAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from a container and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is set, so a non-null
    // parent only supplies LayoutParams during inflation. Attaching is done by addView on the next
    // line, which requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. Later ids are not
    // searched, so only the first missing view is reported.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clAlbumTopBar;
      ConstraintLayout clAlbumTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAlbumTopBar == null) {
        break missingId;
      }

      id = R.id.cl_demo1;
      ConstraintLayout clDemo1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDemo1 == null) {
        break missingId;
      }

      id = R.id.cl_demo2;
      ConstraintLayout clDemo2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDemo2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_demo1;
      ImageFilterView ivDemo1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo1 == null) {
        break missingId;
      }

      id = R.id.iv_demo2;
      ImageFilterView ivDemo2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo2 == null) {
        break missingId;
      }

      id = R.id.iv_demo3;
      ImageFilterView ivDemo3 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo3 == null) {
        break missingId;
      }

      id = R.id.iv_demo4;
      ImageFilterView ivDemo4 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo4 == null) {
        break missingId;
      }

      id = R.id.iv_demo5;
      ImageFilterView ivDemo5 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo5 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpAlbum;
      ViewPager2 vpAlbum = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAlbum == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root itself is cast here rather
      // than looked up.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, bottomLayout, clAlbumTopBar,
          clDemo1, clDemo2, ivClose, ivDemo1, ivDemo2, ivDemo3, ivDemo4, ivDemo5, line, tabLayout,
          vpAlbum);
    }
    // Example: if cl_demo1 is absent, id still holds R.id.cl_demo1. getResourceName yields a name
    // of the form package:id/cl_demo1, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
