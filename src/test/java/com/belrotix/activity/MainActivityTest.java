/*
 * Drives MainActivity under Robolectric and checks what a user sees and what the activity asks of
 * the AppConnect stub. It covers the start screen with its first category, the sliding menu and
 * category switching, the coin label, the two-press back exit, the prompt dialog, the logged
 * AppConnect calls and the fragments shown in layout_frame. Each test gets a freshly started
 * activity from start(). Any check on the article list first goes through Screens.loadedList,
 * because a loading task fills the sheet and may still be running when setup returns.
 */
package com.belrotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotix.activity.base.UIFragmentManager;
import com.belrotix.fragment.ClassicFunnyFragment;
import com.belrotix.fragment.Fragment1;
import com.belrotix.fragment.Fragment2;
import com.welvilio.common.MyProgressDialog;
import com.welvilio.jiankang.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs create, start, resume and makes the activity visible, so the menu, the
		// first sheet's loading and the ad calls have already begun when a test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void startShowsFirstCategoryMenuAndItsArticles() throws Exception {
		assertEquals("传统养生", title());
		assertEquals(Arrays.asList("传统养生", "减肥运动", "生活提示", "美容", "饮食", "心理", "意见反馈", "推荐应用"),
				Screens.menuRows(activity));
		// The loading dialog is the latest dialog Robolectric saw, which shows MyProgressDialog
		// kept the instance it put on screen.
		assertSame(MyProgressDialog.loadingDialog, ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("早睡早起顺四时", "饭后百步走", "睡前热水泡脚"),
				Screens.titles(Screens.loadedList(activity)));
		// After the list has an adapter the dialog is no longer showing, so the loading path
		// dismisses it once the sheet is filled.
		assertFalse(MyProgressDialog.loadingDialog.isShowing());
	}

	@Test
	public void menuButtonOpensAndClosesMenu() {
		// The same button toggles: the first click opens the menu and the second closes it.
		activity.findViewById(R.id.btnShow).performClick();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		activity.findViewById(R.id.btnShow).performClick();
		assertFalse(activity.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void choosingCategoryShowsItsSheetAndClosesMenu() throws Exception {
		// Lets the first sheet finish loading before switching, so the later loadedList cannot
		// hand back the first category's list.
		Screens.loadedList(activity);
		activity.findViewById(R.id.btnShow).performClick();
		ViewGroup rows = (ViewGroup) activity.getSlidingMenu().getMenu().findViewById(R.id.linearcontent);
		// Child 4 is the fifth row, "饮食" in the order checked at start; one click sets the title,
		// closes the menu and loads that sheet.
		rows.getChildAt(4).performClick();
		assertEquals("饮食", title());
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		assertEquals(Arrays.asList("早餐要吃好", "少盐更健康", "细嚼慢咽"),
				Screens.titles(Screens.loadedList(activity)));
	}

	@Test
	public void coinLabelFollowsPoints() {
		// The label is only updated through a message posted to the main looper, so it is idled
		// before reading it and again after the points callback.
		shadowOf(Looper.getMainLooper()).idle();
		TextView label = (TextView) activity.getSlidingMenu().getMenu().findViewById(R.id.textJinBi);
		assertEquals("0金币", label.getText().toString());
		activity.getUpdatePoints("金币", 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5金币", label.getText().toString());
		assertEquals(5, activity.currentPoint);
		// A failure only stores the message in displayPointsText; the label keeps its last value.
		activity.getUpdatePointsFailed("network error");
		assertEquals("network error", activity.displayPointsText);
	}

	@Test
	public void firstBackWarnsAndIsForgottenAfterTwoSeconds() {
		// A first back press shows a toast and sets isExit instead of finishing the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isExit);
		// The flag is reset by a delayed message: still set at 1900 ms, cleared once 1900 + 100 =
		// 2000 ms have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertTrue(activity.isExit);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(activity.isExit);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void promptDialogOpensOffersOrCloses() {
		// The positive button opens the offers wall through AppConnect, while the negative one
		// only dismisses the dialog.
		activity.showDiaglog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Screens.appConnectCalls().contains("showOffers MainActivity"));

		activity.showDiaglog();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void adsFeedbackAndOffersReachAppConnect() {
		List<String> calls = Screens.appConnectCalls();
		// These calls come from setup; "true" means a non-null layout was passed, 10 is the mini
		// ad's seconds and 0 is the stub's starting balance.
		assertTrue(calls.contains("showBannerAd MainActivity true"));
		assertTrue(calls.contains("showMiniAd MainActivity true 10"));
		assertTrue(calls.contains("initUninstallAd MainActivity"));
		assertTrue(calls.contains("getPoints 0"));
		activity.getSlidingMenu().getMenu().findViewById(R.id.textadvice).performClick();
		assertTrue(Screens.appConnectCalls().contains("showFeedback MainActivity"));
		activity.getSlidingMenu().getMenu().findViewById(R.id.tuijianyingyong).performClick();
		assertTrue(Screens.appConnectCalls().contains("showOffers MainActivity"));
		// Destroying the activity is what makes it call AppConnect.close.
		controller.pause().stop().destroy();
		assertTrue(Screens.appConnectCalls().contains("close"));
	}

	@Test
	public void otherContentScreensShowInLayoutFrame() throws Exception {
		Screens.loadedList(activity);
		// UIFragmentManager is a singleton that puts the fragment into layout_frame and records it
		// as currentFagment.
		UIFragmentManager.getInstance().addFragmentToStack(Fragment1.class);
		assertShown(Fragment1.class, UIFragmentManager.getInstance().currentFagment);
		UIFragmentManager.getInstance().addFragmentToStack(Fragment2.class);
		assertShown(Fragment2.class, UIFragmentManager.getInstance().currentFagment);
		Fragment funny = ClassicFunnyFragment.getInstance();
		// ClassicFunnyFragment is shown through a plain transaction on the activity's fragment
		// manager instead of the stack.
		activity.getManager().beginTransaction().replace(R.id.layout_frame, funny).commit();
		assertShown(ClassicFunnyFragment.class, funny);
	}

	private void assertShown(Class<?> type, Fragment fragment) {
		// Idling runs the pending commit. The fragment's view must then be layout_frame's first
		// child, and the ListView that Screens finds must be the first child of that view.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(type.isInstance(fragment));
		assertSame(fragment.getView(), ((ViewGroup) activity.findViewById(R.id.layout_frame)).getChildAt(0));
		assertSame(Screens.shownList(activity), ((ViewGroup) fragment.getView()).getChildAt(0));
	}
}
