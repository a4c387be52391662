/*
 * Maps a config type string to one of two held entries: "oper" gives operation, "maint" gives
 * maintenance, and every other type yields null, with unknown types also logged as a warning.
 */
package analytics.config;

import logging.Logger;

public final class AnalyticsConfig
{
  public ConfigEntry maintenance;
  public ConfigEntry operation;

  public final ConfigEntry getConfig(String type)
  {
    if (type.equals("oper"))
      return this.operation;
    if (type.equals("maint"))
      return this.maintenance;
    if (type.equals("diffprivacy"))
      return null;
    if (type.equals("preins"))
      return null;
    Logger.warn("", "HiAnalyticsInstData.getConfig(type): wrong type: ".concat(String.valueOf(type)));
    return null;
  }
}
