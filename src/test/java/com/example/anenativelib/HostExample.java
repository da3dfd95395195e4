/*
 * The host's part: does with the extension what the AIR runtime does, on Robolectric. Run by name only:
 * mvn -q test -Dtest=HostExample -Dinstalled=name[:versionCode],... -Dcalls="name,arg,...;..."
 */
package com.example.anenativelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * NativeExtensionTest uses start and call directly; each start replaces the Activity, extension,
 * context and function map, so every later call goes to the newest set.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	Activity activity;
	FREExtension extension;
	FREContext context;
	Map<String, FREFunction> functions;

	/** Builds the Activity, installs the packages (name or name:versionCode, comma-separated) and loads the extension. */
	@SuppressWarnings("deprecation")
	void start(String installed) {
		// setup drives the Activity through create, start and resume and makes it visible, so it
		// can start activities, show toasts and be finished.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty installed string splits to one empty entry, which the isEmpty check skips, so
		// no package is installed.
		for (String name : installed.split(",")) {
			if (!name.isEmpty()) {
				// For example, com.bmob.app.sport:6 installs that package at versionCode 6, while
				// a bare name gets versionCode 1; a non-numeric version throws
				// NumberFormatException.
				String[] parts = name.split(":");
				PackageInfo info = new PackageInfo();
				info.packageName = parts[0];
				info.versionCode = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
				// Registers the package with Robolectric's package manager, so getPackageInfo
				// calls made through this Activity, such as the one in BP.getPluginVersion, find
				// it.
				shadowOf(activity.getPackageManager()).installPackage(info);
			}
		}
		extension = new NativeExtension();
		extension.initialize();
		context = extension.createContext("");
		// Must come before any function call: functions such as RectExit use ctx.getActivity(),
		// which gives null until this is set.
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	/** Calls a function: its name and arguments split by commas; an argument is an int, else a double, else a string. */
	FREObject call(String call) throws Exception {
		// For example, rect_function_pay,gold,100 gold,0.01,1 gives the name and the arguments
		// gold, 100 gold, 0.01 and 1. Arguments cannot contain commas, and split drops trailing
		// empty parts, so a trailing comma adds no argument.
		String[] parts = call.split(",");
		FREObject[] args = new FREObject[parts.length - 1];
		for (int i = 1; i < parts.length; i++) {
			try {
				// Parsing tries int, then double, then keeps the string: 1 stays an int, 0.01
				// becomes a double, cheap stays a string, and NaN or Infinity become doubles.
				args[i - 1] = FREObject.newObject(Integer.parseInt(parts[i]));
			} catch (NumberFormatException e) {
				try {
					args[i - 1] = FREObject.newObject(Double.parseDouble(parts[i]));
				} catch (NumberFormatException notNumber) {
					args[i - 1] = FREObject.newObject(parts[i]);
				}
			}
		}
		// A name missing from the table makes get return null, so the call throws
		// NullPointerException.
		return functions.get(parts[0]).call(context, args);
	}

	@Test
	public void run() throws Exception {
		// Missing properties default to empty strings, which mean no packages and no calls.
		start(System.getProperty("installed", ""));
		// Calls are split on semicolons, and empty entries, such as the one between two
		// semicolons, are skipped; all calls share the one context.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			FREObject result = call(call);
			Object value = null;
			if (result != null) {
				// A result is shown as its string, or as a boolean when it holds no string, as the
				// init function's result does.
				try {
					value = result.getAsString();
				} catch (FRETypeMismatchException e) {
					value = result.getAsBool();
				}
			}
			System.out.println(call + " -> " + value);
			// Reports the latest toast since the previous reset, or null; resetting keeps a toast
			// from being reported again under the next call.
			System.out.println("\ttoast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			Intent started;
			// Drains every Intent the Activity started, so each call lists only the ones it
			// started itself.
			while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
				System.out.println("\tstarted: " + started.getAction() + " " + started.getData() + " "
						+ started.getType() + " " + started.getComponent());
			}
		}
		// Disposes the context before the extension that created it.
		context.dispose();
		extension.dispose();
	}
}
