package com.bribeza.base.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import colistin.ActivityHolder;
import colistin.LogUtils;

import com.bribeza.base.permission.PermissionUtils2;

import fermentation.ResStrings;

import java.util.List;

/**
 * Base screen: locks portrait, hides the keyboard on touches outside text fields, records itself
 * in ActivityHolder while resumed, and sends permission results to PermissionUtils2.
 */
public class BaseActivity extends LocalizationActivity implements PermissionUtils2.PermissionCallback {
    private static final String TAG = BaseActivity.class.getName();

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.warn(TAG, perms.size() + " permissions denied.");

        // The rationale dialog appears only when PermissionUtils2 says it should. Otherwise the
        // denial is only logged.
        if (PermissionUtils2.shouldShowRationale(this, perms)) {
            PermissionUtils2.showRationaleDialog(
                    this,
                    getString(ResStrings.rationale_content),
                    getString(ResStrings.rationale_title),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    428);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final View rootView = getWindow().getDecorView();
        // Only views already in the decor view at this point get the listener. Views added later
        // are not walked.
        setupHideKeyboard(rootView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the holder points at this activity only
        // between resume and pause.
        ActivityHolder.setCurrentActivity(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The super call comes first so fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils2.handleRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.setCurrentActivity(this);
    }

    protected void setupHideKeyboard(final View root) {
        if (root == null) {
            return;
        }

        // Touching anything but a text field hides the soft keyboard
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    ((InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(root.getWindowToken(), 0);
                    // Returning false lets the touch continue, so clicks and scrolls on the view
                    // still work.
                    return false;
                }
            });
        }

        // Recursion gives every nested view except EditText the listener, so a touch anywhere
        // outside a text field hides the keyboard.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View innerView = ((ViewGroup) root).getChildAt(i);

                setupHideKeyboard(innerView);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.info(TAG, perms.size() + " permissions granted.");
    }
}
