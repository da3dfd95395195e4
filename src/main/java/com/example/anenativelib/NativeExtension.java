/*
 * Creates a new NativeContext on every createContext call, whatever contextType says; initialize
 * and dispose do nothing.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NativeExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new NativeContext();
	}

	@Override
	public void dispose() {
	}
}
