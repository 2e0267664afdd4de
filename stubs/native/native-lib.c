/*
 * Stand-in for the app's "native-lib" (libnative-lib.so), which can't be had. It answers
 * App's native methods from settings, a Java system property first, then an environment variable:
 *   okDok          server address      passenger.server      / PASSENGER_SERVER      (http://127.0.0.1:8765)
 *   okDok2         alternative address passenger.server.alt  / PASSENGER_SERVER_ALT  (the server address)
 *   stringFromJNI  request key, value  passenger.project.key / PASSENGER_PROJECT_KEY (project)
 *                                      passenger.project     / PASSENGER_PROJECT     (local)
 *   salamDadash    secret              passenger.secret      / PASSENGER_SECRET      (local-secret)
 *   ms             unused: empty
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *prop, const char *var, const char *def) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, prop));
    if (v != NULL) return v;
    const char *e = getenv(var);
    return (*env)->NewStringUTF(env, e != NULL && *e ? e : def);
}

static jstring server(JNIEnv *env) {
    return setting(env, "passenger.server", "PASSENGER_SERVER", "http://127.0.0.1:8765");
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_passenger_application_App_okDok(JNIEnv *env, jclass cls, jstring pkg) {
    return server(env);
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_passenger_application_App_okDok2(JNIEnv *env, jclass cls, jstring pkg) {
    jstring alt = setting(env, "passenger.server.alt", "PASSENGER_SERVER_ALT", "");
    return (*env)->GetStringUTFLength(env, alt) > 0 ? alt : server(env);
}

JNIEXPORT jobjectArray JNICALL
Java_ir_lorrilix_passenger_application_App_stringFromJNI(JNIEnv *env, jclass cls) {
    jobjectArray pair = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
    (*env)->SetObjectArrayElement(env, pair, 0,
            setting(env, "passenger.project.key", "PASSENGER_PROJECT_KEY", "project"));
    (*env)->SetObjectArrayElement(env, pair, 1,
            setting(env, "passenger.project", "PASSENGER_PROJECT", "local"));
    return pair;
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_passenger_application_App_salamDadash(JNIEnv *env, jobject self) {
    return setting(env, "passenger.secret", "PASSENGER_SECRET", "local-secret");
}

JNIEXPORT jstring JNICALL
Java_ir_lorrilix_passenger_application_App_ms(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
