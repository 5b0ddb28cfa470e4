package acrolith;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * A page built from a layout resource: getLayout() names the layout to inflate, and initData
 * fills it once the page is ready.
 */
public interface PageInitializer {
    @LayoutRes
    int getLayout();

    void initData(@Nullable Bundle savedInstanceState);
}
