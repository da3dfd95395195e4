/*
 * Finishes the Activity the host gave the context, so setActivity must already have run, and
 * returns null.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RectExit implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		ctx.getActivity().finish();
		return null;
	}
}
