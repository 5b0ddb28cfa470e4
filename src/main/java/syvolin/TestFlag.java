package syvolin;

/**
 * The ad switch that VIP status feeds (AdsInitializer.setTestFlag(!vip)): true means ads may be
 * requested and shown, false (a VIP user) means none. Read through AdsInitializer.isAdAvailable().
 */
public class TestFlag {
    public static volatile boolean enabled = true;
}
