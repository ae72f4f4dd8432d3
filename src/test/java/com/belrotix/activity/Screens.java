/*
 * Reads MainActivity's views for the tests: it waits for the loading task to fill the list, walks
 * down layout_frame to that list, reads row titles and menu texts, and collects what the
 * AppConnect stub logged.
 */
package com.belrotix.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.jiankang.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what MainActivity shows, for the tests and the start example.
 */
public class Screens {

	/** Waits until the list in layout_frame is filled by its loading task, and returns it. */
	public static ListView loadedList(MainActivity activity) throws InterruptedException {
		// 200 tries with a 20 ms sleep give the task about 4 seconds; each try idles the main
		// looper first so results posted there are applied.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = shownList(activity);
			if (list != null && list.getAdapter() != null) {
				return list;
			}
			// Sleeping gives work outside the main looper time to finish before the next try.
			Thread.sleep(20);
		}
		throw new AssertionError("the list was not filled");
	}

	/** The list that layout_frame shows (the support library wraps a fragment's view), or null. */
	public static ListView shownList(MainActivity activity) {
		View view = activity.findViewById(R.id.layout_frame);
		// Follows only first children and casts every non-list view to ViewGroup; a container with
		// no children ends the walk with null.
		while (!(view instanceof ListView) && ((ViewGroup) view).getChildCount() > 0) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return view instanceof ListView ? (ListView) view : null;
	}

	/** The titles that the list's rows show. */
	public static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so the titles come from the
			// adapter's data rather than from rows on screen.
			View row = list.getAdapter().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.textTitle)).getText().toString());
		}
		return titles;
	}

	/** The texts of the menu's rows, in order. */
	public static List<String> menuRows(MainActivity activity) {
		ViewGroup rows = (ViewGroup) activity.getSlidingMenu().getMenu().findViewById(R.id.linearcontent);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(((TextView) rows.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/** What the AppConnect stand-in logged, call by call. */
	public static List<String> appConnectCalls() {
		List<String> calls = new ArrayList<String>();
		// ShadowLog keeps android.util.Log calls, and the stub logs each call under this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppConnect")) {
			calls.add(item.msg);
		}
		return calls;
	}
}
