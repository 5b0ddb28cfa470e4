/*
 * Receives install attribution events: utm source available and final matched result.
 */
package elnovel;

import com.bribeza.base.installl.bean.InstallInfoBean;

public interface ReferrerCallback {
    void onPrepare();

    void onResult(boolean matched, InstallInfoBean installInfoBean);

    void onUtmReady();
}
