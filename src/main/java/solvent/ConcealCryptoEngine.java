/*
 * Encrypts and decrypts strings with Conceal, keeping a 256-bit key in a SharedPreferences-backed
 * key chain and returning ciphertext as unwrapped Base64. The constructors chain Context to
 * KeyChain to Crypto, and the protected ones let a subclass supply either.
 */
package solvent;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;

public class ConcealCryptoEngine implements CryptoEngine {
    private final Crypto crypto;

    public ConcealCryptoEngine(Context context) {
      this(new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256));
    }

    @Override
    public String encrypt(String id, String value) throws Exception {
      Entity entity = Entity.create(id);
      // The id becomes the Conceal entity, so decrypt must be given the same id; both directions
      // use the platform default charset.
      byte[] cipherText = crypto.encrypt(value.getBytes(), entity);
      return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String id, String value) throws Exception {
      Entity entity = Entity.create(id);
      byte[] cipherText = Base64.decode(value, Base64.NO_WRAP);
      byte[] plainText = crypto.decrypt(cipherText, entity);
      return new String(plainText);
    }

    @Override
    public boolean init() {
        return crypto.isAvailable();
    }

    protected ConcealCryptoEngine(KeyChain keyChain) {
      this(AndroidConceal.get().createDefaultCrypto(keyChain));
    }

    protected ConcealCryptoEngine(Crypto crypto) {
      this.crypto = crypto;
    }
}
