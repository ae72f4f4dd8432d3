/*
 * Starts MainActivity under Robolectric and prints its title, menu rows and the first sheet's
 * article titles, reading the views through Screens.
 */
package com.belrotix.activity;

import android.widget.TextView;

import com.welvilio.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts MainActivity as Android does, lets the list load and prints
 * what the screen shows. Run it with mvn test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.txtTitle)).getText());
		for (String row : Screens.menuRows(activity)) {
			System.out.println("menu: " + row);
		}
		// loadedList throws AssertionError if the list does not fill within about 4 seconds, so
		// the run fails before any article is printed.
		for (String title : Screens.titles(Screens.loadedList(activity))) {
			System.out.println("article: " + title);
		}
	}
}
