package com.example.anenativelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import c.b.BP;
import c.b.QListener;

import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The extension as the AIR runtime loads it (HostExample.start), on a Robolectric Activity. */
@RunWith(RobolectricTestRunner.class)
public class NativeExtensionTest {
	private static final String ALIPAY = "com.eg.android.AlipayGphone";
	private static final String WECHAT = "com.tencent.mm";
	/**
	 * Arguments shared by the pay calls; each test appends the last one after the trailing comma,
	 * using 1 for the ALIPAY path, 2 for the WECHAT path and 3 for a status query.
	 */
	private static final String PAY = "rect_function_pay,gold,100 gold,0.01,";
	private static final String PACKAGE_ARCHIVE = "application/vnd.android.package-archive";
	private final HostExample host = new HostExample();

	/**
	 * The statics of RectPay and HuiDiaoEvent outlive each test, so they are reset here to the
	 * values rect_function_free leaves.
	 */
	@Before
	public void freshState() {
		RectPay.HDTF = false;
		HuiDiaoEvent.HDStr = null;
		RectPay.setOrderId = null;
	}

	/**
	 * Gives null when the function returned no object at all; a returned object holding a null
	 * string also gives null.
	 */
	private String string(String call) throws Exception {
		FREObject result = host.call(call);
		return result == null ? null : result.getAsString();
	}

	private Intent started() {
		return shadowOf(host.activity).getNextStartedActivity();
	}

	@Test
	public void initLoadsTheStatisticsLibrary() throws Exception {
		host.start("");
		// AppStat.i's result must come back as boolean true; a caught failure returns null, and
		// getAsBool on that null throws NullPointerException.
		assertTrue(host.call("rect_function_init,appKey,channel").getAsBool());
	}

	@Test
	public void alipayMissingSendsToTheMarket() throws Exception {
		host.start("");
		// Without the ALIPAY package installed, mode 1 opens that package's market page and shows
		// the toast checked below.
		host.call(PAY + 1);
		assertEquals(Uri.parse("market://details?id=" + ALIPAY), started().getData());
		assertEquals("请安装支付宝客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayPaymentKeepsTheOrderAndTheUnpaidAnswer() throws Exception {
		// With ALIPAY installed, mode 1 starts the plugin activity whose class is checked below.
		host.start(ALIPAY);
		host.call(PAY + 1);
		assertEquals("com.bmob.app.sport.wxapi.BmobActivity", started().getComponent().getClassName());
		final String[] status = new String[1];
		// Asks BP about the order id the extension kept. BP answers synchronously, so status is
		// set before the assert, and only an order BP issued gets an answer.
		BP.query(string("rect_function_dingdanhao"), new QListener() {
			@Override
			public void succeed(String orderStatus) {
				status[0] = orderStatus;
			}

			@Override
			public void fail(int code, String reason) {
			}
		});
		assertNotNull("an order the SDK issued", status[0]);
		String answer = string("rect_function_huidiao");
		// The stored answer must be an optionally negative integer other than -3 and 1234; the
		// last test shows 1234 is left when the price is not a number. The answer itself serves as
		// the failure message.
		assertTrue(answer, answer.matches("-?\\d+") && !answer.equals("1234") && !answer.equals("-3"));
		// A dialog must have been shown during the payment and closed by now; if none was shown,
		// getLatestDialog gives null and this throws.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wechatWithoutThePluginInstallsItFromTheAssets() throws Exception {
		host.start(WECHAT);
		host.call(PAY + 2);
		// The plugin must be copied byte for byte from the bp.db asset to bp.db.apk in the app's
		// files directory, then offered to the installer by a file Uri with the package-archive
		// type.
		File apk = host.activity.getFileStreamPath("bp.db.apk");
		assertArrayEquals(host.activity.getAssets().open("bp.db").readAllBytes(), Files.readAllBytes(apk.toPath()));
		Intent install = started();
		assertEquals(PACKAGE_ARCHIVE, install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	@Test
	public void wechatPaysOnlyWithPluginVersionSevenOrNewer() throws Exception {
		// Version 6 of com.bmob.app.sport is refused with a toast and an install Intent, while
		// version 7 passes, so 7 is the lowest accepted versionCode.
		host.start(WECHAT + ",com.bmob.app.sport:6");
		host.call(PAY + 2);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("不是最新版"));
		assertEquals(PACKAGE_ARCHIVE, started().getType());
		// A second start builds a new Activity with version 7 installed, so the Intent checked
		// next comes from that run only.
		host.start(WECHAT + ",com.bmob.app.sport:7");
		host.call(PAY + 2);
		assertEquals("com.bmob.app.sport", started().getComponent().getPackageName());
	}

	@Test
	public void queryToastsTheStatusOfTheLastPaymentOrFails() throws Exception {
		// Before any payment, a status query fails with the toast below.
		host.start(ALIPAY);
		host.call(PAY + 3);
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
		// After an ALIPAY payment, mode 3 toasts the status of the last payment after the prefix
		// checked below.
		host.call(PAY + 1);
		host.call(PAY + 3);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("查询成功!该订单状态为 : "));
	}

	@Test
	public void huidiaoReturnsWhatWasSet() throws Exception {
		host.start("");
		// The value has no comma and does not parse as a number, so it reaches SetHDStr as a
		// string.
		host.call("rect_function_sethuidiaostr,zhifuchenggong");
		assertEquals("zhifuchenggong", string("rect_function_huidiao"));
	}

	@Test
	public void exitFinishesTheActivity() throws Exception {
		host.start("");
		host.call("rect_function_exit");
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void freeForgetsTheLastPayment() throws Exception {
		host.start(ALIPAY);
		host.call(PAY + 1);
		// Free must clear the flag, the stored answer and the order id that the payment left.
		host.call("rect_function_free");
		assertFalse(RectPay.HDTF);
		assertNull(string("rect_function_huidiao"));
		assertNull(string("rect_function_dingdanhao"));
	}

	@Test
	public void priceGivenAsAStringStartsNothing() throws Exception {
		host.start(ALIPAY);
		// cheap sits where the price goes and stays a string, so pay starts nothing, shows no
		// toast and leaves 1234 as the answer.
		host.call("rect_function_pay,gold,100 gold,cheap,1");
		assertNull(started());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("1234", string("rect_function_huidiao"));
	}
}
