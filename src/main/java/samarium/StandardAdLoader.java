/*
 * Loader for ad type 100000 by default, or for a type the caller passes. It builds a
 * StandardPlatform only for type 100001 config groups whose platform name PlatformChecker accepts,
 * and configures it from the group through configurePlatform.
 */
package samarium;

import biathlon.PlatformChecker;

import limpingly.AdConfigGroup;

import promycelium.StandardPlatform;

/**
 * @see AbstractAdLoader
 * @see MultiVariantAdLoader
 * @see AlternateAdLoader
 */
public class StandardAdLoader extends AbstractAdLoader {

    @Override
    public upwards.AdPlatform createPlatform(AdConfigGroup config) {

        upwards.AdPlatform platform = null;
        if (config.getType() == 100001 && PlatformChecker.isAvailable(config.getPlatformName())) {
            platform = new StandardPlatform();
        }

        if (platform == null) return null;

        return configurePlatform(platform, config);
    }

    public StandardAdLoader() {
        this(100000);
    }

    public StandardAdLoader(int adType) {
        super(adType);
    }
}
