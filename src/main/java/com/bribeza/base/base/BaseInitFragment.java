/*
 * Abstract fragment that inflates the layout id from getLayout() into rootView. Once the host
 * activity is created, it calls initData with the saved state, so initData always runs after the
 * view exists.
 */
package com.bribeza.base.base;

import acrolith.PageInitializer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseInitFragment extends BaseFragment
        implements PageInitializer {

    public View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself; rootView stays null if inflation throws.
            return rootView = LayoutInflater.from(getContext())
                    .inflate(getLayout(), container, false);
        } catch (Throwable e) {
            // Any inflation failure is printed and rethrown, so the fragment never continues
            // without a view.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
