/*
 * Activity base that wraps its context through LocaleHelper before creation and reads the stored
 * language in onCreate when localization is enabled. On each resume it reapplies that language,
 * then calls onLayoutDirectionRtl if the default locale is right-to-left.
 */
package com.bribeza.base.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import interlocking.LocaleHelper;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    /**
     * Stays null when localization is disabled, and that null is what onResume passes to
     * applyLanguage.
     */
    private String language;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (LocaleHelper.isLocalizationEnabled()) {
            loadLanguage();
            LocaleHelper.register(this);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Runs even when super.onResume threw, since that failure is only printed.
        LocaleHelper.applyLanguage(this, language);

        // Checked after applyLanguage, so it reads whatever default locale is in place at that
        // point.
        if (isRtl()) {
            onLayoutDirectionRtl();
        }
    }

    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private void loadLanguage() {
        language = LocaleHelper.getLanguage();
    }

    protected void onLayoutDirectionRtl() {
        // To be overridden
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }
}
