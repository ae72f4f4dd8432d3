/*
 * Checks the article screen opened by a tap on MainActivity's list: the intent extra and slide
 * animations, the shown title, text, date and source, and the options menu. It also checks the
 * favourite star backed by CommonSqlite and that the cursor and database are released when the
 * screen goes away. Robolectric only records a started activity, so openFirstArticle builds
 * DetailActivity itself from the recorded intent. Private state is read by reflection, so these
 * tests depend on field names.
 */
package com.welvilio.duanxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotix.activity.MainActivity;
import com.belrotix.activity.Screens;
import com.welvilio.common.CommonSqlite;
import com.welvilio.info.beiyuninfo;
import com.welvilio.jiankang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	private MainActivity main;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the list's first row and starts the DetailActivity that the tap asks for. */
	private ActivityController<DetailActivity> openFirstArticle() throws Exception {
		ListView list = Screens.loadedList(main);
		// Position 0 with id 0 calls the list's item click listener as a tap on the first row
		// would.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// getNextStartedActivity consumes the recorded intent, so each call of this helper needs
		// its own tap.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		// Building with this intent lets DetailActivity read "currentvalue" as it would when
		// started for real.
		return Robolectric.buildActivity(DetailActivity.class, intent).setup();
	}

	private String text(DetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private int star(DetailActivity detail) {
		ImageView star = (ImageView) detail.findViewById(R.id.shoucangimageView);
		// The resource the star's drawable was created from tells the saved and unsaved states
		// apart.
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The options menu that the window made through onCreateOptionsMenu (ShadowActivity records
	 * only menus that reach Activity.onCreateOptionsMenu itself).
	 */
	private Menu optionsMenu(DetailActivity detail) {
		// Reaches the window's options panel by reflection; getPanelState and the menu field are
		// framework internals, so this helper depends on the Android classes Robolectric runs.
		Object panel = ReflectionHelpers.callInstanceMethod(detail.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		return (Menu) ReflectionHelpers.getField(panel, "menu");
	}

	private int savedRows(String title) {
		// select returns the rows saved under this title: 1 after saving, 0 after unsaving; the
		// cursor is closed once it is counted.
		Cursor cursor = new CommonSqlite(main).select(title);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void tappingRowOpensDetailWithArticle() throws Exception {
		DetailActivity detail = openFirstArticle().get();
		ShadowActivity shadowMain = shadowOf(main);
		assertEquals(R.anim.new_dync_in_from_right, shadowMain.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.new_dync_out_to_left, shadowMain.getPendingTransitionExitAnimationResourceId());
		beiyuninfo info = (beiyuninfo) detail.getIntent().getExtras().get("currentvalue");
		assertEquals("早睡早起顺四时", info.getTitle());

		assertEquals("早睡早起顺四时", text(detail, R.id.txtTitle));
		String content = text(detail, R.id.textContent);
		// The sheet content starts with HTML such as "<p>", and the view must show its text with
		// no tags left.
		assertTrue(content, content.contains("春夏宜晚睡早起") && !content.contains("<"));
		assertEquals("2014-03-02", text(detail, R.id.textDate));
		assertEquals("2014-03-02", text(detail, R.id.textSource));
		assertNotNull(optionsMenu(detail).findItem(R.id.action_settings));
		// A fresh run starts unsaved, so the star shows the plain drawable.
		assertEquals(R.drawable.aio_face_tab_favorite, star(detail));
		assertTrue(Screens.appConnectCalls().contains("showBannerAd DetailActivity true"));
	}

	@Test
	public void starSavesAndUnsavesTitle() throws Exception {
		DetailActivity detail = openFirstArticle().get();
		detail.findViewById(R.id.shoucangimageView).performClick();
		assertEquals(R.drawable.aio_face_tab_favorite_pressed, star(detail));
		assertEquals(1, savedRows("早睡早起顺四时"));

		// A new DetailActivity shows the pressed star, so the saved state comes from the database,
		// not from the first instance.
		detail = openFirstArticle().get();
		assertEquals(R.drawable.aio_face_tab_favorite_pressed, star(detail));
		detail.findViewById(R.id.shoucangimageView).performClick();
		assertEquals(R.drawable.aio_face_tab_favorite, star(detail));
		assertEquals(0, savedRows("早睡早起顺四时"));
	}

	@Test
	public void leavingDetailClosesCursorAndDatabase() throws Exception {
		ActivityController<DetailActivity> controller = openFirstArticle();
		// mCursor and db are private fields; renaming them breaks this test.
		Cursor cursor = ReflectionHelpers.getField(controller.get(), "mCursor");
		CommonSqlite db = ReflectionHelpers.getField(controller.get(), "db");
		controller.pause().stop().destroy();
		assertTrue(cursor.isClosed());
		// A null mDatabase after destroy shows CommonSqlite let go of its database handle.
		assertNull(ReflectionHelpers.getField(db, "mDatabase"));
	}
}
