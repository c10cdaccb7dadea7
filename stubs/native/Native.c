/* Stand-in for libNative, the app's native library (loaded by MainActivity). It holds the JNI
 * side of com.jallatro.jni.JNITools. Both calls are GL work (upload a PKM texture, draw an
 * image quad), and there is no GL context here, so they do nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_loadPKM(JNIEnv *env, jclass cls, jstring path, jstring name) {
}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_drawImage(JNIEnv *env, jclass cls, jstring name,
        jfloat u, jfloat v, jfloat x, jfloat y, jfloat uw, jfloat vh, jfloat w, jfloat h) {
}
