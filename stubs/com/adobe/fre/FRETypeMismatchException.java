/* Stand-in for the Adobe AIR runtime's FRETypeMismatchException: a value is not of the type asked for. */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
