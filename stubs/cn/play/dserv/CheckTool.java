package cn.play.dserv;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the operator SDK's "more games" page (cn.play.dserv.CheckTool), which is not
 * available. It opens nothing: each call is recorded in {@link #calls} and printed.
 */
public class CheckTool {
	/** The calls made so far, in order. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void more(Context context) {
		calls.add("more");
		System.out.println("CheckTool more");
	}
}
