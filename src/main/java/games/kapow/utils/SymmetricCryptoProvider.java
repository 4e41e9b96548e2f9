/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key given as
 * Base64 text. Ciphertext is the Base64 of the encrypted bytes with the 16-byte IV appended.
 * getPlainText splits that same layout, so output from either encrypt method can be decrypted.
 * getCipherTextWithRandomSeed uses a new random IV on each call, while getCipherText uses an IV of
 * sixteen zero bytes, so equal inputs give equal outputs. Every failure is reported as an
 * IllegalArgumentException.
 */
package games.kapow.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class SymmetricCryptoProvider {
    private final byte[] encryptionKey;

    public SymmetricCryptoProvider(String key) {
        try {
            // The decoded bytes are the AES key; a key length other than 16, 24 or 32 bytes fails
            // only later, when a cipher is initialized.
            encryptionKey = Base64.decodeBase64(key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException cause) {
            throw new IllegalArgumentException("Unable to initialize " + this.getClass() + ". Malformed key", cause);
        }
    }

    public String getCipherTextWithRandomSeed(String value) {
        return getCipherText(value, getIV());
    }

    public String getCipherText(String value) {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return getCipherText(value, iv);
    }

    // Output is Base64 of the cipher bytes followed by the 16-byte IV.
    private String getCipherText(String value, byte[] iv) {
        rejectIfNull(value);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(encryptionKey, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptedBytes = cipher.doFinal(value.getBytes("UTF-8"));
            byte[] combinedBytes = combineByteArrays(encryptedBytes, iv);
            byte[] encoded = Base64.encodeBase64(combinedBytes);
            return new String(encoded, "UTF-8");
        } catch (Exception cause) {
            throw new IllegalArgumentException("unable to encrypt", cause);
        }
    }

    public String getPlainText(String encryptedValue) {
        rejectIfNull(encryptedValue);
        try {
            byte[] combinedBytes = Base64.decodeBase64(encryptedValue.getBytes("UTF-8"));
            int lastIndex = combinedBytes.length;
            // The last 16 bytes are the IV; input that decodes to fewer than 16 bytes makes
            // copyOfRange throw, which is reported as the same IllegalArgumentException.
            byte[] encryptedBytes = Arrays.copyOfRange(combinedBytes, 0, lastIndex - 16);
            byte[] iv = Arrays.copyOfRange(combinedBytes, lastIndex - 16, lastIndex);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(encryptionKey, "AES");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return new String(cipher.doFinal(encryptedBytes), "UTF-8");
        } catch (Exception cause) {
            throw new IllegalArgumentException("cannot decrypt cipher text", cause);
        }
    }

    private byte[] getIV() {
        // getSeed draws 16 bytes from the seed source, and they are used directly as the IV.
        return SecureRandom.getSeed(16);
    }

    private void rejectIfNull(String value) {
        // Empty input is rejected as well as null.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("input cannot be null");
        }
    }

    private byte[] combineByteArrays(byte[] byteArray1, byte[] byteArray2) {
        // Example: 32 cipher bytes and a 16-byte IV give a 48-byte array, with the IV at offsets
        // 32 to 47.
        byte[] result = new byte[byteArray1.length + byteArray2.length];
        System.arraycopy(byteArray1, 0, result, 0, byteArray1.length);
        System.arraycopy(byteArray2, 0, result, byteArray1.length, byteArray2.length);
        return result;
    }
}
