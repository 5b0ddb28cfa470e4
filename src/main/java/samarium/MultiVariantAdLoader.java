/*
 * Variant of MultiAdLoader that reads the config groups for type 110000. Each group of type 110001
 * whose platform name PlatformChecker accepts becomes a MultiPlatform with all group settings
 * copied, and other groups are skipped. Loading, caching and showing are inherited unchanged.
 */
package samarium;

import biathlon.PlatformChecker;

import limpingly.AdConfigGroup;

import solreren.MultiPlatform;

/**
 * @see AbstractAdLoader
 * @see StandardAdLoader
 * @see AlternateAdLoader
 */
public class MultiVariantAdLoader extends MultiAdLoader {

    @Override
    public upwards.AdPlatform createPlatform(AdConfigGroup config) {

        upwards.AdPlatform adPlatform = null;
        if (config.getType() == 110001 && PlatformChecker.isAvailable(config.getPlatformName())) {
            adPlatform = new MultiPlatform();
        }

        if (adPlatform == null) return null;

        adPlatform.setPlatformName(config.getPlatformName());
        adPlatform.setUnitId(config.getUnitId());
        adPlatform.setType(config.getType());
        adPlatform.setWeight(config.getWeight());
        adPlatform.setExpireTime(config.getExpireTime());
        adPlatform.setDelay(config.getDelay());
        adPlatform.setExtras(config.getExtras());

        return adPlatform;
    }

    public MultiVariantAdLoader() {
        super(110000);
    }

}
