/* Stand-in for the Adobe AIR runtime's FREObject: holds a Java value in place of an ActionScript one. */
package com.adobe.fre;

/**
 * Never throws the declared FREWrongThreadException or FREInvalidObjectException, unlike the AIR
 * runtime, which throws them for calls off its thread or on invalidated objects.
 */
public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (String) as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Integer) as(Integer.class);
	}

	/** An int is a Number too, as in ActionScript. */
	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return ((Number) as(Number.class)).doubleValue();
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Boolean) as(Boolean.class);
	}

	/** The value when it is of the type; a null String stays null. */
	private Object as(Class<?> type) throws FRETypeMismatchException {
		if (!type.isInstance(value) && !(value == null && type == String.class)) {
			throw new FRETypeMismatchException();
		}
		return value;
	}
}
