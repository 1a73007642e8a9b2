/*
 * Thin wrappers over android.util.Log that write only when the application singleton reports
 * debugging as on. A heap report logs regardless of that flag. Each wrapper calls
 * QuavodorApplication.getInstance(), so it needs that instance to exist.
 */
package com.quavodor.chat.application.utilities;

import android.os.Debug;
import android.util.Log;

import com.quavodor.chat.application.QuavodorApplication;

import java.text.DecimalFormat;

public class MLog {

	public static void d(String TAG, String msg) {
		if(QuavodorApplication.getInstance().getDebuggingStatus()){
			Log.d(TAG, msg);
			TAG.equalsIgnoreCase("timelog");
		}
	}
	public static void e(String TAG, String msg) {
		if(QuavodorApplication.getInstance().getDebuggingStatus()){
			Log.e(TAG, msg);
		}
	}
	public static void i(String TAG, String msg) {
		if(QuavodorApplication.getInstance().getDebuggingStatus()){
			Log.i(TAG, msg);
		}
	}

	/**
	 * Logs native heap figures from Debug and Java heap figures from Runtime, in megabytes, under
	 * the tag "heap_size".
	 */
	public static void logHeapMemory(){
		
		long totalNativeAllocated = Debug.getNativeHeapAllocatedSize();
		long totalNativeHeapSize = Debug.getNativeHeapSize();
		long totalNativeHeapFree = Debug.getNativeHeapFreeSize();
		// 1048576 is 1024 × 1024 bytes. Dividing as doubles keeps the fraction, so 3,670,016 bytes
		// shows as 3.50.
		Double nativeAllocated = new Double(totalNativeAllocated) / new Double(1048576);
		Double nativeTotalHeap = new Double(totalNativeHeapSize) / new Double(1048576);
		Double nativeTotalFree = new Double(totalNativeHeapFree) / new Double(1048576);
		
		// Long division truncates before the conversion to Double, so a Java heap of 3.9 MB shows
		// as 3.00.
		Long totalAllocated = Runtime.getRuntime().totalMemory() / 1048576;
		Long totalFree = Runtime.getRuntime().freeMemory() / 1048576;
		Long totalPossibleSize = Runtime.getRuntime().maxMemory() / 1048576;
		Double totalAllocatedMemory = new Double(totalAllocated);
		Double totalFreeMemory = new Double(totalFree);
		Double totalPossibleMemory = new Double(totalPossibleSize);
		
		// Exactly two fraction digits, with grouping and decimal separators taken from the default
		// locale.
		DecimalFormat df = new DecimalFormat(); 
		df.setMaximumFractionDigits(2); 
		df.setMinimumFractionDigits(2);
		
		Log.e("heap_size","debug. =================================");
		Log.e("heap_size","debug.heap native: allocated " + df.format(nativeAllocated) + "MB of " + df.format(nativeTotalHeap) + "MB (" + df.format(nativeTotalFree) + "MB free)");
		// "allocated" is the heap the runtime currently holds, "of" is its maximum, and "free" is
		// the unused part of the held heap.
		Log.e("heap_size","debug.memory: allocated: " + df.format(totalAllocatedMemory) + "MB of " + df.format(totalPossibleMemory) + "MB (" + df.format(totalFreeMemory)+ "MB free)");
	}
}
