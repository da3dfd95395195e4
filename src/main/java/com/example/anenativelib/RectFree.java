/*
 * Resets the payment state other functions share through statics: RectPay.HDTF becomes false, and
 * HDStr and the order id become null; returns null.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RectFree implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		RectPay.HDTF = false;
		HuiDiaoEvent.HDStr = null;
		RectPay.setOrderId = null;
		return null;
	}
}
