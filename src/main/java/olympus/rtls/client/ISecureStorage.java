/*
 * Byte-keyed storage through which RTLSClient loads and saves its ticket record.
 */
package olympus.rtls.client;

public interface ISecureStorage {
  byte[] getData(byte[] varName);
  void putData(byte[] varName, byte[] data);
}
