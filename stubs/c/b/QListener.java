/* Stand-in for the Bmob payment SDK's QListener: what an order query answers. */
package c.b;

public interface QListener {
	void succeed(String status);

	void fail(int code, String reason);
}
