/*
 * Wraps a native library that is loaded when the class loads. The shared instance from getInstance
 * needs initJni with a Context before use, and it keeps that Context only if the native init
 * links. done5m passes content to a native method. asrEPriK gets a Base64 PKCS#8 RSA key from
 * native code, encrypts the UTF-8 message under PKCS#1 padding and returns Base64. Both return an
 * empty string when not initialised.
 */
package com.tordaren.library.jni;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class JniTordaren {
    private static final String TAG = "JniTordaren";
    /**
     * This is volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile JniTordaren mInstance;
    /**
     * This is set only after native init succeeds, so null means every call returns an empty
     * string.
     */
    private Context mContext;
    private static native void init(Context context);
    private static native String natvieMd5(Context context, String content);
    private static native String nativeRsaKey(Context context);

    public JniTordaren(){}

    public static JniTordaren getInstance() {
        if (mInstance == null) {
            synchronized (JniTordaren.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new JniTordaren();
                }
            }
        }
        return mInstance;
    }


    public void initJni(Context context) {
        try {
            this.init(context);
        } catch (UnsatisfiedLinkError e) {
            Log.i(TAG, "initJni error info:" + e.toString());
            return;
        }
        // The assignment comes after init, so a link failure leaves mContext null.
        this.mContext = context;
    }

    public String done5m(String content) {
        String str = "";
        if (this.mContext == null) {
            Log.i(TAG, "done5m mContext is null! " +
                    "Please init first !");
        } else {
            str = this.natvieMd5(this.mContext, content);
        }
        return str;
    }

    // Encrypts the message with the RSA private key supplied by the native library
    public String asrEPriK(String msg) {
        String ret = "";
        if(mContext == null) {
            Log.i(TAG, "done5m mContext is null! " +
                    "Please init first !");
            return ret;
        } else{
            // A null or empty message returns an empty string without calling native code.
            if(TextUtils.isEmpty(msg)){
                return ret;
            }else{
                String key = nativeRsaKey(mContext);
                ret = encrypt(msg,key);
            }
        }
        return ret;
    }

    static {
        try {
            Log.i(JniTordaren.class.getSimpleName(), "loadLibrary so");
            System.loadLibrary("JniTordaren");
        } catch(Exception | UnsatisfiedLinkError e){
            Log.i(TAG,"loadLibrary Exception info:" + e.toString());
        }
    }

    private String encrypt(String content, String key){
        String ret = "";
        try {
            //base64编码的私钥
            byte[] decoded = Base64.decode(key, Base64.NO_WRAP);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decoded));
            //RSA加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // PKCS#1 padding limits input to the key size minus 11 bytes, for example 245 bytes
            // for a 2048-bit key. Longer input throws here, and the method returns an empty
            // string.
            byte[] encryptContent = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

            ret = Base64.encodeToString(encryptContent, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
