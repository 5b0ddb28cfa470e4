/*
 * String encryption keyed by an id, plus an availability check through init.
 */
package solvent;

public interface CryptoEngine {
    public boolean init();
    public String encrypt(String id, String value) throws Exception;
    public String decrypt(String id, String value) throws Exception;
}
