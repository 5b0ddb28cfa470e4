/*
 * Shared base for the app's screens. onCreate forces portrait and walks the decor view tree once
 * to attach keyboard-hiding touch listeners. onResume and onPause set and clear ActivityHolder.
 * Runtime permission results go from the framework callback into EasyPermissions, which then calls
 * onPermissionsGranted or onPermissionsDenied on this same object.
 */
package com.bribeza.base.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import colistin.ActivityHolder;

import com.easy.scan.qr.code.barcode.R;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

/**
 * Base screen: locks portrait, hides the keyboard on touches outside text fields, records itself
 * in ActivityHolder while resumed, and sends permission results to EasyPermissions.
 */
public class BaseActivity extends LocalizationActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Static and built from BaseActivity itself, so log lines from every subclass carry this fully
     * qualified name, not the subclass name.
     */
    private static final String TAG = BaseActivity.class.getName();

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // perms holds only the denied permissions; for example, if two of three requested
        // permissions are refused, this logs "2 permissions denied."
        Log.w(TAG, perms.size() + " permissions denied.");

        // The app settings dialog appears only when some permission is permanently denied.
        // Otherwise the denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The result of the settings screen comes back to this activity under request code
            // 428.
            new AppSettingsDialog.Builder(this)
                    .setRationale(getString(R.string.rationale_content))
                    .setTitle(getString(R.string.rationale_title))
                    .setPositiveButton(getString(android.R.string.ok))
                    .setNegativeButton(getString(android.R.string.cancel))
                    .setRequestCode(428)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass inherits portrait, so a screen that needs rotation must request another
        // orientation after calling super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final View rootView = getWindow().getDecorView();
        // The walk covers only the views under the decor view at this moment; a view added later
        // gets no listener unless setupHideKeyboard is called on it.
        setupHideKeyboard(rootView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When one screen opens another, the old screen's onPause runs before the new one's
        // onResume, so this null is overwritten by the new screen.
        ActivityHolder.setCurrentActivity(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions matches the results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.setCurrentActivity(this);
    }

    /**
     * Recursive; a null root ends that branch silently.
     */
    protected void setupHideKeyboard(final View root) {
        if (root == null) {
            return;
        }

        // Touching anything but a text field hides the soft keyboard
        if (!(root instanceof EditText)) {
            // setOnTouchListener replaces any listener already set on that view.
            root.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    ((InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(root.getWindowToken(), 0);
                    // Returning false leaves the touch unconsumed, so clicks and scrolls on the
                    // view still work.
                    return false;
                }
            });
        }

        if (root instanceof ViewGroup) {
            // Example: decor view, then FrameLayout, then LinearLayout holding an EditText and a
            // Button; all but the EditText get the listener, and the recursion stops at both
            // leaves.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View innerView = ((ViewGroup) root).getChildAt(i);

                setupHideKeyboard(innerView);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the request code is not checked.
        Log.i(TAG, perms.size() + " permissions granted.");
    }
}
