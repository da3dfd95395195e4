/*
 * Stores the first argument's string in the shared static HuiDiaoEvent.HDStr, from which
 * HuiDiaoEvent later returns it, and always returns null.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetHDStr implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			// If getAsString throws, the assignment is skipped and HDStr keeps its earlier value;
			// for example, rect_function_sethuidiaostr,5 passes an int, so HDStr is unchanged. A
			// call with no arguments throws ArrayIndexOutOfBoundsException out of call.
			HuiDiaoEvent.HDStr = args[0].getAsString();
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
