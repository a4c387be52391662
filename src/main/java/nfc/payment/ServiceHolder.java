/*
 * Holds one MapProvider, set once at construction, as a public final delegate.
 */
package nfc.payment;

import app.device.MapProvider;

public final class ServiceHolder
{
  public final MapProvider delegate;

  public ServiceHolder(MapProvider provider)
  {
    this.delegate = provider;
  }
}
