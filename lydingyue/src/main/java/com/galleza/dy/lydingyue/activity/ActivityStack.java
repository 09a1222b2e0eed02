/*
 * Keeps a process-wide list of open activities so they can all be closed at once; activities add
 * themselves with push and leave with remove.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	public static List<BaseActivity> activities = new ArrayList<BaseActivity>();

	public static void push(BaseActivity activity) {
		activities.add(activity);
	}

	public static int count() {
		return activities.size();
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing())
				activity.finish();
		}
		// The list is emptied after the loop rather than inside it, because removing from an
		// ArrayList during a for-each throws ConcurrentModificationException.
		activities.clear();
	}
}
