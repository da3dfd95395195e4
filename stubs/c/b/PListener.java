/* Stand-in for the Bmob payment SDK's PListener: what a payment answers. */
package c.b;

public interface PListener {
	void unknow();

	void succeed();

	void orderId(String orderId);

	void fail(int code, String reason);
}
