/*
 * Extends JcbApplication and overrides createChild to build another DefaultHceApplication, passing
 * its four arguments straight through to the JcbApplication constructor.
 */
package emv.application;

public final class DefaultHceApplication extends JcbApplication {
   public DefaultHceApplication(String narrative, String truncatedAid, int id, String finalAid) {
      super(narrative, truncatedAid, id, finalAid);
   }

   @Override
   public final EmvApplication createChild(String narrative, String truncatedAid, int id, String finalAid) {
      return new DefaultHceApplication(narrative, truncatedAid, id, finalAid);
   }
}
