package analytics.config;

/**
 * Analytics settings of one report type ("oper" or "maint"), as returned by AnalyticsConfig.getConfig.
 */
public final class ConfigEntry {
}
