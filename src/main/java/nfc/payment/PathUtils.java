/*
 * Strips the part after the last dot, so "a.b.txt" becomes "a.b"; null stays null.
 */
package nfc.payment;

public final class PathUtils {
    public static String stripExtension(String text) {
        if (text == null) {
            return null;
        }
        int pos2 = text.contains(".") ? text.lastIndexOf('.') : text.length();
        return text.substring(0, pos2);
    }
}
