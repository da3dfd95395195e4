/* Stand-in for the Bmob statistics native library libBmobStat.so: exports the JNI function behind
 * cn.bmob.statistics.AppStat.init, which reports to no statistics server. */
#include <jni.h>

JNIEXPORT void JNICALL Java_cn_bmob_statistics_AppStat_init(JNIEnv *env, jclass cls, jstring appKey, jstring channel)
{
}
