/*
 * Hashes a byte array with the platform's SHA-256 provider and returns the 32-byte digest, or an
 * empty array if that provider cannot be found.
 */
package com.quavorio.bluetooth.ota.spp.utils.sha;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256 {
    public static byte[] getSHA256(byte[] message) {
        byte[] hash = new byte[]{};
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(message);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }
}
