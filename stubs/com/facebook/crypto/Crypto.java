/*
 * Stand-in for com.facebook.crypto.Crypto of Conceal 2.0.2 (com.facebook.conceal:conceal). Conceal
 * encrypts through its native library (libconcealjni.so, built for Android), which cannot load on
 * this host (Robolectric on the JVM). This replacement keeps the members the app calls (the
 * constructor used by Conceal.createDefaultCrypto, isAvailable, encrypt, decrypt) and hands on to
 * javax.crypto: AES-GCM with the key chain's cipher key and a new IV from the key chain, the
 * entity bound in as additional authenticated data. Output: version byte, cipher id, IV,
 * ciphertext, tag.
 */
package com.facebook.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.NativeCryptoLibrary;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final byte VERSION = 1;

    private final KeyChain mKeyChain;
    private final CryptoConfig mConfig;

    public Crypto(KeyChain keyChain, NativeCryptoLibrary nativeCryptoLibrary, CryptoConfig config) {
        mKeyChain = keyChain;
        mConfig = config;
    }

    public boolean isAvailable() {
        return true;
    }

    public byte[] encrypt(byte[] plainText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = mKeyChain.getNewIV();
        byte[] body = run(Cipher.ENCRYPT_MODE, iv, entity, plainText, 0, plainText.length);
        byte[] out = new byte[2 + iv.length + body.length];
        out[0] = VERSION;
        out[1] = mConfig.cipherId;
        System.arraycopy(iv, 0, out, 2, iv.length);
        System.arraycopy(body, 0, out, 2 + iv.length, body.length);
        return out;
    }

    public byte[] decrypt(byte[] cipherText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        int start = 2 + mConfig.ivLength;
        if (cipherText.length < start + mConfig.tagLength
                || cipherText[0] != VERSION || cipherText[1] != mConfig.cipherId) {
            throw new IOException("Unexpected crypto header");
        }
        byte[] iv = new byte[mConfig.ivLength];
        System.arraycopy(cipherText, 2, iv, 0, iv.length);
        return run(Cipher.DECRYPT_MODE, iv, entity, cipherText, start, cipherText.length - start);
    }

    private byte[] run(int mode, byte[] iv, Entity entity, byte[] data, int offset, int length)
            throws KeyChainException, IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(mKeyChain.getCipherKey(), "AES"),
                    new GCMParameterSpec(mConfig.tagLength * 8, iv));
            cipher.updateAAD(new byte[]{VERSION, mConfig.cipherId});
            cipher.updateAAD(entity.getBytes());
            return cipher.doFinal(data, offset, length);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
