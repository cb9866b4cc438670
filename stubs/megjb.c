/* Stand-in for the native game library megjb: it takes the pay result and logs it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_welbebex_pay_GamePay_jniPayBack(JNIEnv *env,
		jclass cls, jint payType, jint paySucc) {
	char msg[64];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i",
			"(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(msg, sizeof msg, "jniPayBack %d %d", payType, paySucc);
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "megjb"),
			(*env)->NewStringUTF(env, msg));
}
