/*
 * Holds referrer strings and UTM attribution values in one Serializable object. Four referrer
 * fields start as empty strings, and both channel fields start from the channel name read at
 * construction; the other fourteen fields start null. Accessors read and write fields directly
 * with no checks, and mPCnl is the only field without a setter.
 */
package com.bribeza.base.installl.bean;

import java.io.Serializable;

import lanraren.ChannelConfig;

/**
 * Serializable holder of install referrer and attribution values. Without a serialVersionUID,
 * adding or removing fields changes the computed one, so previously serialized copies stop
 * loading. Deserialization restores every field from the stream; the initializers here do not run
 * and ChannelConfig is not consulted.
 */
public class InstallInfoBean implements Serializable {
    /**
     * Because of the empty-string start, getGpReferrerUrl and the three referrer getters below
     * return "" rather than null before any setter runs; a setter can still store null.
     */
    private String mGpReferrerUrl = "";
    private String mAdjustReferrer = "";
    private String mAdjustFbReferrer = "";
    private String mAfReferrer = "";
    /**
     * Read once for each new instance; with no setter, mPCnl keeps this value for the life of the
     * object.
     */
    private String mPCnl = ChannelConfig.Holder.getChannelName();
    /**
     * Copies mPCnl, so it must stay declared after it, because Java rejects a simple-name read of
     * a field declared later. Example: if the channel name is X at construction, both getters
     * return X until setCnl changes only mCnl.
     */
    private String mCnl = mPCnl;

    private String mInfoSource;
    private String mReferrerUrl;
    private String mUtmCampaign;
    private String mUtmCampaignName;
    private String mUtmContent;
    private String mUtmCountry;
    private String mUtmCreativeId;
    private String mUtmCreativeName;
    private String mUtmMediaSource;
    private String mUtmMedium;
    private String mUtmMediumName;
    private String mUtmSource;
    /**
     * Kept as a string, so no numeric parsing or range check happens in this class.
     */
    private String mCpiCost;
    private String mGpReferrerUtmSource;

    public String getAdjustFbReferrer() {
        return mAdjustFbReferrer;
    }

    public String getAdjustReferrer() {
        return mAdjustReferrer;
    }

    public String getAfReferrer() {
        return mAfReferrer;
    }

    public String getCnl() {
        return mCnl;
    }

    public String getCpiCost() {
        return mCpiCost;
    }

    public String getGpReferrerUrl() {
        return mGpReferrerUrl;
    }

    public String getGpReferrerUtmSource() {
        return mGpReferrerUtmSource;
    }

    public String getInfoSource() {
        return mInfoSource;
    }

    /**
     * Keeps returning the channel from construction even after setCnl, so comparing it with getCnl
     * shows whether the channel was changed.
     */
    public String getPCnl() {
        return mPCnl;
    }

    public String getReferrerUrl() {
        return mReferrerUrl;
    }

    public String getUtmCampaign() {
        return mUtmCampaign;
    }

    public String getUtmCampaignName() {
        return mUtmCampaignName;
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

    public String getUtmCreativeName() {
        return mUtmCreativeName;
    }

    public String getUtmMediaSource() {
        return mUtmMediaSource;
    }

    public String getUtmMedium() {
        return mUtmMedium;
    }

    public String getUtmMediumName() {
        return mUtmMediumName;
    }

    public String getUtmSource() {
        return mUtmSource;
    }

    public void setAdjustFbReferrer(String adjustFbReferrer) {
        mAdjustFbReferrer = adjustFbReferrer;
    }

    public void setAdjustReferrer(String adjustReferrer) {
        mAdjustReferrer = adjustReferrer;
    }

    public void setAfReferrer(String afReferrer) {
        mAfReferrer = afReferrer;
    }

    /**
     * Changes only mCnl; mPCnl and getPCnl are unaffected.
     */
    public void setCnl(String cnl) {
        mCnl = cnl;
    }

    public void setCpiCost(String cpiCost) {
        mCpiCost = cpiCost;
    }

    public void setGpReferrerUrl(String gpReferrerUrl) {
        mGpReferrerUrl = gpReferrerUrl;
    }

    public void setGpReferrerUtmSource(String gpReferrerUtmSource) {
        mGpReferrerUtmSource = gpReferrerUtmSource;
    }

    public void setInfoSource(String infoSource) {
        mInfoSource = infoSource;
    }

    public void setReferrerUrl(String referrerUrl) {
        mReferrerUrl = referrerUrl;
    }

    public void setUtmCampaign(String utmCampaign) {
        mUtmCampaign = utmCampaign;
    }

    public void setUtmCampaignName(String utmCampaignName) {
        mUtmCampaignName = utmCampaignName;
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

    public void setUtmCreativeName(String utmCreativeName) {
        mUtmCreativeName = utmCreativeName;
    }

    public void setUtmMediaSource(String utmMediaSource) {
        mUtmMediaSource = utmMediaSource;
    }

    public void setUtmMedium(String utmMedium) {
        mUtmMedium = utmMedium;
    }

    public void setUtmMediumName(String utmMediumName) {
        mUtmMediumName = utmMediumName;
    }

    public void setUtmSource(String utmSource) {
        mUtmSource = utmSource;
    }
}
