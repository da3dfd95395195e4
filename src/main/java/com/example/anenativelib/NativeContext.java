/*
 * Supplies an extension context whose function table maps seven fixed string keys to FREFunction
 * handlers, so the ActionScript side calls each handler by its key. Every getFunctions call builds
 * a new HashMap with new handler instances, so handlers share state only through their own static
 * fields. dispose releases nothing.
 */
package com.example.anenativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NativeContext extends FREContext
{
	@Override
	public void dispose()
	{
	}
	/**
	 * These string values are the lookup keys the calling side must use exactly; renaming one
	 * breaks the matching call there.
	 */
	public static final String RECT_FUNCTION_INIT = "rect_function_init";
	public static final String RECT_FUNCTION_PAY = "rect_function_pay";
	public static final String RECT_FUNCTION_DINGDANHAO = "rect_function_dingdanhao";
	public static final String RECT_FUNCTION_EXIT = "rect_function_exit";
	public static final String RECT_FUNCTION_HUIDIAO = "rect_function_huidiao";
	public static final String RECT_FUNCTION_SETHUIDIAOSTR = "rect_function_sethuidiaostr";
	public static final String RECT_FUNCTION_FREE = "rect_function_free";
	
	
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(RECT_FUNCTION_INIT, new RectInit());
		functionMap.put(RECT_FUNCTION_PAY, new RectPay());
		functionMap.put(RECT_FUNCTION_EXIT, new RectExit());
		functionMap.put(RECT_FUNCTION_HUIDIAO, new HuiDiaoEvent());
		functionMap.put(RECT_FUNCTION_DINGDANHAO, new DingDanHao());
		functionMap.put(RECT_FUNCTION_SETHUIDIAOSTR, new SetHDStr());
		functionMap.put(RECT_FUNCTION_FREE, new RectFree());
		return functionMap;
	}
}
