/*
 * Contract for handing a byte array to something that sends it.
 */
package app.cipher2;

public interface ByteSender {
    void send(byte[] bArr);
}
