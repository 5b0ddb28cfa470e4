/*
 * Turns the activity_contact layout into one object holding typed references to its root
 * ConstraintLayout and seven child views. The inflate overloads create the view tree and pass its
 * root to bind, while bind alone can wrap a tree that was inflated elsewhere. bind fetches each
 * child by id in a fixed order. Only after all are found does the private constructor store them
 * in final fields, so a finished instance never holds a null view.
 */
package quina;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.scan.qr.code.barcode.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_contact. The full chain of back, content container, input, pick, list and send
 * views must be present or bind throws.
 */
public final class ActivityContactBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which the ViewBinding interface requires; it is the
   * same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView photoPickButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView sendButton;

  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull View contentContainer,
      @NonNull FrameLayout inputLayout, @NonNull AppCompatEditText messageInput,
      @NonNull AppCompatImageView photoPickButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.inputLayout = inputLayout;
    this.messageInput = messageInput;
    this.photoPickButton = photoPickButton;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached, so the root's own layout_ attributes
   * have no ViewGroup to build layout params from.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always deferred to the next step, so the tree is fully built before it joins a parent.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      // A view under this id that is not an AppCompatImageView fails here with ClassCastException
      // rather than the missing-view message; the same holds for every cast lookup below.
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.input_layout;
      FrameLayout inputLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.message_input;
      AppCompatEditText messageInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.photo_pick_button;
      AppCompatImageView photoPickButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoPickButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatImageView sendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails with ClassCastException
      // only once all seven children were found.
      return new ActivityContactBinding((ConstraintLayout) rootView, backButton, contentContainer,
          inputLayout, messageInput, photoPickButton, recyclerView, sendButton);
    }
    // Reached only through a break, so id is the first id whose lookup returned null. For example,
    // if the send button is absent, all six earlier lookups succeeded and getResourceName yields a
    // package:type/entry name ending in send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
