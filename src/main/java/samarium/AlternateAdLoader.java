/*
 * Loader for ad type 200000. It builds an AlternatePlatform only for config groups of type 200001
 * whose platform name PlatformChecker accepts, and returns null for every other group.
 */
package samarium;

import biathlon.PlatformChecker;

import limpingly.AdConfigGroup;

import promycelium.AlternatePlatform;

public class AlternateAdLoader extends AbstractAdLoader {

    @Override
    public upwards.AdPlatform createPlatform(AdConfigGroup adConfigGroup) {
        upwards.AdPlatform adPlatform = null;
        if (adConfigGroup.getType() == 200001 && PlatformChecker.isAvailable(adConfigGroup.getPlatformName())) {
            adPlatform = new AlternatePlatform();
        }

        if (adPlatform == null) return null;

        return configurePlatform(adPlatform, adConfigGroup);
    }

    public AlternateAdLoader() {
        super(200000);
    }
}
