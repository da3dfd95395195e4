/*
 * Reads an app key and a channel as strings from the first two arguments, passes them to AppStat.i
 * and returns its result, which the tests read as a boolean. Each of the four caught failures
 * prints its trace and makes the function return null.
 */
package com.example.anenativelib;

import cn.bmob.statistics.AppStat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class RectInit implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			// Needs at least two arguments; with fewer, args[1] throws
			// ArrayIndexOutOfBoundsException, which propagates to the caller.
			String appKey = args[0].getAsString();
			String channel = args[1].getAsString();
			return FREObject.newObject(AppStat.i(appKey, channel));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
