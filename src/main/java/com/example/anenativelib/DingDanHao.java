/*
 * Returns RectPay.setOrderId to ActionScript as an FREObject. If creating that object throws
 * FREWrongThreadException, the trace is printed and null is returned.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class DingDanHao implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			return FREObject.newObject(RectPay.setOrderId);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
