/*
 * Stand-in for the maker's native library libJniTordaren (not available): the natives that
 * com.tordaren.library.jni.JniTordaren declares.
 *   init          keeps nothing.
 *   natvieMd5     the lower-case MD5 hex of its string, through java.security.MessageDigest.
 *   nativeRsaKey  an empty string: the signing key is the maker's secret and none is made here.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_tordaren_library_jni_JniTordaren_init(JNIEnv *env, jclass cls, jobject context) {
}

JNIEXPORT jstring JNICALL
Java_com_tordaren_library_jni_JniTordaren_natvieMd5(JNIEnv *env, jclass cls, jobject context, jstring text) {
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass, getInstance, (*env)->NewStringUTF(env, "MD5"));
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jobject bytes = (*env)->CallObjectMethod(env, text, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jmethodID digestBytes = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, digest, digestBytes, bytes);
    jbyte sum[16];
    char hex[33];
    (*env)->GetByteArrayRegion(env, hash, 0, 16, sum);
    for (int i = 0; i < 16; i++) {
        sprintf(hex + 2 * i, "%02x", (unsigned char) sum[i]);
    }
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_tordaren_library_jni_JniTordaren_nativeRsaKey(JNIEnv *env, jclass cls, jobject context) {
    return (*env)->NewStringUTF(env, "");
}
