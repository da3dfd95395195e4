/*
 * Loads the BmobStat native library and runs its native init; a volatile flag inside a
 * synchronized method skips repeat calls after success, while a failure leaves it false so later
 * calls retry.
 */
package cn.bmob.statistics;

public class AppStat {

	private static volatile boolean isInited = false;

	/** 加载统计库并初始化,只执行一次
	 *
	 * @return 初始化成功则返回true, 失败则返回false
	 */
	public static final synchronized boolean i(String appKey, String channel) {
		if (!isInited) {
			Throwable ex = null;
			try {
				System.loadLibrary("BmobStat");
				init(appKey, channel);
				isInited = true;
			} catch (Throwable e) {
				ex = e;
				isInited = false;
			}
			if (ex != null) {
				ex.printStackTrace();
			}
		}
		return isInited;
	}

	private native static void init(String appKey, String channel);
}
