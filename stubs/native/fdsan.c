/* Stand-in for the app's native library "fdsan" (it turns off Android's file-descriptor sanitizer, an Android
 * system feature that a JVM host does not have): built on this machine by tools/prepare.py, it does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_zenrolio_pdfscanner_BaseApplication_disableFdsan(JNIEnv *env, jclass cls) {
}
