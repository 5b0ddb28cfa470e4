package com.bribeza.base.base;

import androidx.fragment.app.Fragment;

/**
 * Root of the fragments of this package, the counterpart of BaseActivity.
 */
public class BaseFragment extends Fragment {
}
