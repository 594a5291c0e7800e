/* libMakSekure: the native half of MitUtils.LoadMakSekure. */
#include <jni.h>

#ifndef ADS_SERVICE_URL
#error "ADS_SERVICE_URL (the ads service base URL, ending in /) is set by the build"
#endif

/* 16 bytes: the AES-128 key the images under src/main/assets are encrypted with */
#define ASSETS_KEY "Bf7q2LmX9sKd4TzW"

JNIEXPORT jstring JNICALL
Java_comida_clock_wallpaper_butterfly_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADS_SERVICE_URL);
}

JNIEXPORT jstring JNICALL
Java_comida_clock_wallpaper_butterfly_MitUtils_LoadMakSekure_xsdjzfrop(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ASSETS_KEY);
}
