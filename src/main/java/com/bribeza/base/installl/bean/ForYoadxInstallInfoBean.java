/*
 * Serializable holder of a channel name and UTM attribution strings. The constructor seeds the
 * channel from ChannelConfig, and every other field starts null until its setter is called.
 * Getters and setters read and write the fields directly with no validation, so null or empty
 * strings pass through unchanged. With no serialVersionUID declared, the stream format is tied to
 * the current set of fields.
 */
package com.bribeza.base.installl.bean;

import java.io.Serializable;

import lanraren.ChannelConfig;

public class ForYoadxInstallInfoBean implements Serializable {
    /**
     * The only field with a starting value; the ten UTM fields stay null until they are set.
     */
    private String mCnl;
    private String mUtmContent;
    private String mUtmCountry;
    private String mUtmCampaign;
    private String mUtmSource;
    private String mUtmMedium;
    private String mUtmCreativeId;
    /**
     * This field and the three below it use accessors whose names keep the m prefix, such as
     * getmUtmCampaignNamem, unlike the accessors above.
     */
    private String mUtmCampaignNamem;
    private String mUtmCreativeName;
    private String mUtmMediumName;
    private String mUtmMediumSource;

    public ForYoadxInstallInfoBean() {
        // The channel is read once here; later channel changes appear only through setCnl.
        // Deserialization skips this constructor and restores mCnl from the stream.
        mCnl = ChannelConfig.Holder.getChannelName();
    }

    public String getCnl() {
        return mCnl;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmContent() {
        return mUtmContent;
    }

    public String getUtmCountry() {
        return mUtmCountry;
    }

    public String getUtmCreativeId() {
        return mUtmCreativeId;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    /**
     * Overrides the channel read in the constructor; passing null makes getCnl return null.
     */
    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setUtmCampaign(String utmCampaign) {
        mUtmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        mUtmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        mUtmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        mUtmCreativeId = utmCreativeId;
    }

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }

    /**
     * Returns null if the setter was never called, not an empty string.
     */
    public String getmUtmCampaignNamem() {
        return mUtmCampaignNamem;
    }

    public String getmUtmCreativeName() {
        return mUtmCreativeName;
    }

    public String getmUtmMediumName() {
        return mUtmMediumName;
    }

    public String getmUtmMediumSource() {
        return mUtmMediumSource;
    }

    public void setmUtmCampaignNamem(String mUtmCampaignNamem) {
        this.mUtmCampaignNamem = mUtmCampaignNamem;
    }

    public void setmUtmCreativeName(String mUtmCreativeName) {
        this.mUtmCreativeName = mUtmCreativeName;
    }

    public void setmUtmMediumName(String mUtmMediumName) {
        this.mUtmMediumName = mUtmMediumName;
    }

    public void setmUtmMediumSource(String mUtmMediumSource) {
        this.mUtmMediumSource = mUtmMediumSource;
    }
}
