/*
 * Stand-in for the Bmob payment SDK's BP, a billing service that is not served: it reaches no payment
 * channel, so every payment it takes is answered unpaid. It issues a new order id for each payment and
 * answers queries from the orders it issued.
 */
package c.b;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BP {
	static final String PLUGIN_PACKAGE = "com.bmob.app.sport";
	static final String NOTPAY = "NOTPAY";
	static final int UNPAID = -2;
	static final int UNKNOWN_ORDER = -1;
	private static final Map<String, String> orders = new HashMap<String, String>();

	/** The versionCode of the installed pay plugin, 0 when it is absent. */
	@SuppressWarnings("deprecation")
	public static int getPluginVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getPaySdkVersion() {
		return "stand-in";
	}

	public static void pay(String name, String body, double price, boolean isAlipay, PListener listener) {
		String orderId = UUID.randomUUID().toString().replace("-", "");
		synchronized (orders) {
			orders.put(orderId, NOTPAY);
		}
		listener.orderId(orderId);
		listener.fail(UNPAID, "no payment channel: order " + orderId + " is unpaid");
	}

	public static void query(String orderId, QListener listener) {
		String status;
		synchronized (orders) {
			status = orders.get(orderId);
		}
		if (status == null) {
			listener.fail(UNKNOWN_ORDER, "unknown order: " + orderId);
		} else {
			listener.succeed(status);
		}
	}
}
