/*
 * Returns the static HDStr wrapped as an FREObject; SetHDStr writes HDStr and RectFree resets it
 * to null. A FREWrongThreadException prints its trace and yields null.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class HuiDiaoEvent implements FREFunction {
	static String HDStr;

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			return FREObject.newObject(HDStr);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
