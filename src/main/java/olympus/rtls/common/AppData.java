/*
 * Builds and opens application-data records. pack computes an HMAC-SHA256 over a short header, the
 * packet number and the plaintext, then appends the 32-byte tag. It encrypts plaintext and tag
 * with AES-CTR whose IV carries the packet number, and frames the result as type, zero reserved
 * byte, 4-byte packet number, 2-byte length and ciphertext. unPackAndDecrypt checks the frame,
 * decrypts, splits off the tag and throws unless it matches a freshly computed one. Both ends must
 * use the same packet number, since it feeds both the IV and the MAC.
 */
package olympus.rtls.common;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppData {

    private static final Logger log = LoggerFactory.getLogger(AppData.class);

    private AppData() {

    }

    public static byte[] pack(int packetNumber, byte[] plainText, byte[] encryptionKey, byte[] authKey) {
        // 32735 plus the 32-byte tag is 32767, the largest positive short, so the cast length
        // stays positive; CTR without padding keeps the ciphertext the same length as its input.
        Preconditions.checkArgument(plainText.length <= 32735, "Each write cannot be more than 32735 bytes");

        byte mac[] = computeMac(authKey, plainText, packetNumber);
        ByteBuffer plainTextWithMac = ByteBuffer.allocate(plainText.length + mac.length);
        plainTextWithMac.put(plainText).put(mac);

        byte encryptedText[] = encryptData(encryptionKey, plainTextWithMac.array(), packetNumber);

        final short cipherTextLength = (short) encryptedText.length;
        // Eight header bytes: type, reserved, packet number (4) and length (2).
        ByteBuffer appDataBuf = ByteBuffer.wrap(new byte[cipherTextLength + 8]);
        appDataBuf.put(RTLSRecordType.application_data.getType())
                .put((byte) 0).putInt(packetNumber).putShort(cipherTextLength).put(encryptedText);
        return appDataBuf.array();
    }

    public static DecryptedData unPackAndDecrypt(byte appData[], byte[] encryptionKey, byte authKey[]) {
        DecodedData data = decode(appData);
        int packetNumber = data.packetNumber;
        ByteBuffer plainTextBuf = ByteBuffer.wrap(decryptData(data.cipherText, encryptionKey, packetNumber));

        // The decrypted bytes are the plaintext followed by the 32-byte tag, so 42 ciphertext
        // bytes give 10 plaintext bytes.
        byte[] plainText = new byte[data.cipherTextLength - 32];
        data.mac = new byte[32];
        plainTextBuf.get(plainText);
        plainTextBuf.get(data.mac);
        byte[] computedMac = computeMac(authKey, plainText, packetNumber);
        // A mismatch comes from a wrong key, a wrong packet number or altered bytes, and no
        // plaintext is returned.
        if (!Util.secureEquals(computedMac, data.mac)) {
            log.warn("MAC check failed, computedMac : {} , sent MAC : {}", Util.bytesToHex(computedMac), Util.bytesToHex(data.mac));
            throw new RuntimeException("Mac check failed");
        }
        DecryptedData value = new DecryptedData();
        value.packetNumber = packetNumber;
        value.plainText = plainText;
        return value;
    }

    private static DecodedData decode(byte bytes[]) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        DecodedData data = new DecodedData();
        data.type = buf.get();
        Preconditions.checkArgument(data.type == RTLSRecordType.application_data.getType(), "Invalid type value for AppData");
        data.reserved = buf.get();
        Preconditions.checkArgument(data.reserved == 0, "Reserved field should be 0 in AppData");
        data.packetNumber = buf.getInt();
        data.cipherTextLength = buf.getShort();
        // The length is a signed short, so values over 32767 read as negative and fail here;
        // exactly 32 also fails, so a record with empty plaintext is rejected.
        Preconditions.checkArgument(data.cipherTextLength > 32, "invalid cipherTextLength");
        data.cipherText = new byte[data.cipherTextLength];
        // Input shorter than the declared length throws BufferUnderflowException.
        buf.get(data.cipherText);
        return data;
    }

    public static byte[] computeMac(byte[] authKey, byte[] plainText, int packetNumber) {
        log.debug("data used for AppData mac calculation packetNumber:{} plainText:{}",
                Util.bytesToHex(Util.longToBytes(packetNumber)), Util.bytesToHex(plainText));
        Mac mac = getMac(authKey);
        {
            ByteBuffer macText = ByteBuffer.wrap(new byte[8 + plainText.length]);
            // The MAC input is version 1, 0, the application-data type byte, a zero byte, the
            // 4-byte packet number and the plaintext, eight header bytes in all.
            macText.put((byte) 1).put((byte) 0).put((byte) RTLSRecordType.application_data.getType()).put((byte) 0).putInt(packetNumber).put(plainText);
            return mac.doFinal(macText.array());
        }
    }

    public static byte[] encryptData(byte[] key, byte[] plainText, int packetNumber) {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key, packetNumber);
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] decryptData(byte[] cText, byte[] key, int packetNumber) {
        log.debug("data used for AppData decrypt packetNumber:{} cipherText:{}",
                Util.bytesToHex(Util.longToBytes(packetNumber)), Util.bytesToHex(cText));
        try {
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key, packetNumber);
            return cipher.doFinal(cText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    private static Cipher getCipher(int encryptionMode, byte[] key, int packetNumber) {
        try {
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
            ByteBuffer ivBuf = ByteBuffer.wrap(new byte[16]);
            // The counter block is eight zero bytes, the packet number and four zero bytes that
            // CTR steps per block; reusing a packet number under one key reuses the keystream.
            ivBuf.putLong(0L).putInt(packetNumber).putInt(0);
            c.init(encryptionMode, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBuf.array()));
            return c;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Mac getMac(byte[] authKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(authKey, "HmacSHA256"));
            return mac;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class DecryptedData {
        public int packetNumber;
        public byte[] plainText;
    }

    /**
     * mac is filled only by unPackAndDecrypt, after decryption.
     */
    private static class DecodedData {
        public byte type;
        public byte reserved;
        public int packetNumber;
        public short cipherTextLength;
        public byte[] cipherText;
        public byte[] mac;
    }
}
