/*
 * Handles one extension call that reads an order name, body, price and action code, then starts an
 * Alipay or WeChat payment or queries the last order. Before paying it checks that the matching
 * client app is installed and otherwise sends the user to the app market or a web page. For WeChat
 * it also checks the plugin version and, if that is too low, copies a bundled plugin APK out of
 * assets and opens the installer. Results reach the caller only through the static
 * HuiDiaoEvent.HDStr, which the payment callbacks overwrite, while a progress dialog stays up
 * until a callback hides it.
 */
package com.example.anenativelib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import c.b.BP;
import c.b.PListener;
import c.b.QListener;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class RectPay implements FREFunction {
	/**
	 * Set to true only in hideDialog, so it becomes true once any pay or query callback has
	 * finished.
	 */
	static Boolean HDTF = false;
	BP bmobPay;
	ProgressDialog dialog;
	/**
	 * Static so the listener callbacks and helpers reach the activity of the most recent call.
	 */
	static Activity activity;
	String huidiao = null;
	double orderPrice;
	String orderBody = null;
	String getOrderId = null;
	String getOrderName = null;
	/**
	 * Static copy of the latest order id; the instance field getOrderId holds the same value for
	 * query.
	 */
	static String setOrderId;
	/**
	 * WeChat pay needs a plugin version of at least 7; a lower value, including 0, triggers the
	 * plugin install instead of paying.
	 */
	int PLUGINVERSION =  7;  

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		activity = ctx.getActivity();

		// If any argument read throws, the later reads are skipped and this stays 0, so the switch
		// does nothing.
		int ZHIFUID = 0;
		try {
			getOrderName = args[0].getAsString();
			orderBody    = args[1].getAsString();
			orderPrice   = args[2].getAsDouble();
			ZHIFUID      = args[3].getAsInt();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		if (bmobPay == null) {
			bmobPay = new BP();
		}
		// Placeholder result until a payment callback overwrites it; query callbacks leave it
		// unchanged.
		HuiDiaoEvent.HDStr = "1234";
		// 1 pays with Alipay, 2 with WeChat, 3 queries the order id saved by this instance; any
		// other code does nothing.
		switch (ZHIFUID) {
		case 1:
			pay(true);
			break;
		case 2:
			pay(false);
			break;
		case 3:
			query();
			break;
		default:
			break;
		}

		return null;
	}

	/**
	 * Returns true only if the package is installed; otherwise it tries the market link, then the
	 * scheme URL, then a toast, and returns false in each case.
	 */
	private boolean checkPackageInstalled(String packageName, String scheme) {
		boolean result;
		try {
			PackageManager packageManager = activity.getPackageManager();
			packageManager.getPackageInfo(packageName, 0);
			result = true;

		} catch (PackageManager.NameNotFoundException e) {
			// 优先跳转应用市场
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + packageName));
				activity.startActivity(intent);

			} catch (Exception ex) {
				// 跳转应用市场失败,换浏览器打开
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(scheme));
					activity.startActivity(intent);
				} catch (Exception exp) {
					Toast.makeText(
							activity,
							"您的手机上没有没有应用市场也没有浏览器，我也是醉了，你去想办法安装支付宝/微信吧",
							Toast.LENGTH_SHORT).show();
				}
			}
			result = false;
		}

		return result;
	}

	/**
	 * Returns early after any install prompt, so the user must call pay again once the app or
	 * plugin is installed.
	 */
	void pay(boolean isAlipay) {
		String PayOrWeChat = "";
		if (isAlipay) {
			PayOrWeChat = "com.eg.android.AlipayGphone";
			if (!checkPackageInstalled(PayOrWeChat, "https://www.alipay.com")) {
				Toast.makeText(activity, "请安装支付宝客户端" , Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			PayOrWeChat = "com.tencent.mm";
			if (!checkPackageInstalled(PayOrWeChat, "http://weixin.qq.com")) {
				Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// 微信支付，需要先进行插件的安装
				int pluginVersion = BP.getPluginVersion(activity);
				if (pluginVersion < PLUGINVERSION) {// 为0说明未安装支付插件,否则就是版本过低
					Toast.makeText(
							activity,
							pluginVersion == 0 ? "监测到本机尚未安装支付插件,无法进行支付,请先安装插件(无流量消耗)"
									: "监测到本机的支付插件不是最新版,最好进行更新,请先更新插件(无流量消耗)",
							Toast.LENGTH_SHORT).show();

					installBmobPayPlugin("bp.db");// 安装打包在assets中的支付插件
					return;
				}
			}
		}

		// This dialog stays up until unknow, succeed or fail calls hideDialog; orderId only
		// changes its message.
		showDialog("正在获取订单..." + "\nSDK版本号:" + BP.getPaySdkVersion());

		final String name = getName();

		// 尝试启动Bmob支付插件的Activity
		try {
			// A failed launch is only logged, so payment continues even when this component cannot
			// be started.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName("com.bmob.app.sport", "com.bmob.app.sport.wxapi.BmobActivity");
			intent.setComponent(cn);
			activity.startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		BP.pay(name, getBody(), getPrice(), isAlipay, new PListener() {
			@Override
			public void unknow() {
				Toast.makeText(activity, "支付结果未知,请稍后手动查询",
						Toast.LENGTH_SHORT).show();
				HuiDiaoEvent.HDStr = "zhifujieguoweizhi";
				hideDialog();
			}

			@Override
			public void succeed() {
				Toast.makeText(activity, "支付成功!", Toast.LENGTH_SHORT).show();
				HuiDiaoEvent.HDStr = "zhifuchenggong";
				hideDialog();
			}

			@Override
			public void orderId(String orderId) {
				// 保存订单号,以便查询
				getOrderId = orderId;
				setOrderId = orderId;
				showDialog("获取订单成功!请等待跳转到支付页面~");
			}

			@Override
			public void fail(int code, String reason) {
				// -3 is handled as a missing plugin and starts the bundled install; every code,
				// including -3, is then stored in HDStr as decimal text.
				if (code == -3) {
					Toast.makeText(
							activity,
							"监测到你尚未安装支付插件,无法进行支付,请先安装插件(已打包在本地,无流量消耗),安装结束后重新支付",
							Toast.LENGTH_SHORT).show();
					installBmobPayPlugin("bp.db");
				} else {
					Toast.makeText(activity, "支付中断!", Toast.LENGTH_SHORT).show();	
				}
				HuiDiaoEvent.HDStr = String.valueOf(code);
				hideDialog();
			}
		});
	}

	void query() {
		showDialog("正在查询订单...");
		// Null if no orderId callback has run on this instance yet.
		String orderId = getOrder();
		BP.query(orderId, new QListener() {

			@Override
			public void succeed(String status) {
				Toast.makeText(activity, "查询成功!该订单状态为 : " + status,
						Toast.LENGTH_SHORT).show();
				hideDialog();
			}

			@Override
			public void fail(int code, String reason) {
				Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT)
						.show();
				hideDialog();
			}
		});
	}

	double getPrice() {
		// Returns orderPrice, which is 0.0 on a new instance if args[2] could not be read.
		double price = 0.02;
		try {
			price = orderPrice;
		} catch (NumberFormatException e) {
		}
		return price;
	}

	String getName() {
		return getOrderName;
	}

	String getBody() {
		return orderBody;
	}

	String getOrder() {
		return getOrderId;
	}

	void showDialog(String message) {
		try {
			// One dialog per instance is created lazily and reused, so a later message replaces
			// the current text; errors while showing are ignored.
			if (dialog == null) {
				dialog = new ProgressDialog(activity);
				dialog.setCancelable(true);
			}
			dialog.setMessage(message);
			dialog.show();
		} catch (Exception e) {
		}
	}

	void hideDialog() {
		// Marks completion before the check, so the flag is set even when no dialog is showing.
		HDTF = true;
		if (dialog != null && dialog.isShowing())
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
	}

	/**
	 * install支付插件
	 */
	void installBmobPayPlugin(String fileName) {
		// The asset is copied into app-private storage under its name plus .apk, e.g. bp.db
		// becomes bp.db.apk, in 1 KB chunks until read returns no more bytes.
		String apkName = fileName + ".apk";
		try (InputStream is = activity.getAssets().open(fileName);
				@SuppressWarnings("deprecation")
				FileOutputStream fos = activity.openFileOutput(apkName,
						Context.MODE_WORLD_READABLE)) {
			File file = activity.getFileStreamPath(apkName);
			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();

			// Opens the installer on a file URI to the copied APK; any failure from opening the
			// asset onward is logged and shown as a toast.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "支付插件安装失败", Toast.LENGTH_SHORT).show();
		}
	}
}
