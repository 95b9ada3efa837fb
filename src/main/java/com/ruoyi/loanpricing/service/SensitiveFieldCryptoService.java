/*
 * Encrypts and decrypts single text values with AES, using the crypto.key property as the key, and
 * passes the ciphertext around as Base64 text. Both directions map null to null and go through
 * doFinal. doFinal builds a new Cipher on each call, so calls share no cipher state. The UTF-8
 * bytes of the key string are used directly as the AES key.
 */
package com.ruoyi.loanpricing.service;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 敏感字段（客户名称、证件号码）加解密服务：AES 加密，密文以 Base64 文本保存
 */
@Service
public class SensitiveFieldCryptoService {

    @Value("${crypto.key}")
    private String key;

    /**
     * null stays null.
     */
    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        byte[] encrypted = doFinal(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * null stays null; text that is not this service's ciphertext throws IllegalArgumentException.
     */
    public String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        // Text that is not Base64 makes the decoder throw IllegalArgumentException before the
        // cipher runs.
        byte[] decrypted = doFinal(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(cipherText));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private byte[] doFinal(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // A key whose UTF-8 length is not a valid AES key size fails here at init. Like any
            // other cipher error, it surfaces as IllegalArgumentException.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("敏感字段加解密失败", e);
        }
    }
}
