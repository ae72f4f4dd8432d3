/*
 * Stand-in for the SlidingMenu UI library, which no registry serves: a small sliding menu written
 * from MainActivity's calls. The menu lies on the left behind the activity's content; showing it
 * slides the content aside by the menu's width, with the shadow at the content's edge. With
 * TOUCHMODE_FULLSCREEN a fling anywhere on the content opens or closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	//菜单在内容的左边
	public static final int LEFT = 0;
	//取代activity的内容（标题栏之下）
	public static final int SLIDING_CONTENT = 1;
	//整个内容区都可以滑动
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private static final int DURATION = 250;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final View shadow;
	private final GestureDetector gestureDetector;
	private View menuView;
	private boolean menuShowing;
	private int mode = LEFT;
	private int touchModeAbove;
	private int shadowWidth;
	private float fadeDegree;

	public SlidingMenu(Activity activity) {
		super(activity);
		behind = new FrameLayout(activity);
		behind.setVisibility(View.GONE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		above = new FrameLayout(activity);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		shadow = new View(activity);
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (touchModeAbove != TOUCHMODE_FULLSCREEN || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				if (velocityX > 0) {
					showMenu(true);
				} else {
					showContent(true);
				}
				return true;
			}
		});
	}

	/**
	 * Moves the activity's content into this menu's content frame and puts the menu in its place.
	 * Only SLIDING_CONTENT is offered.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored and the content is always moved, unlike the library, which also
		// takes SLIDING_WINDOW to slide the whole window with the title bar.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		menuView = LayoutInflater.from(getContext()).inflate(layoutId, behind, false);
		behind.removeAllViews();
		behind.addView(menuView);
	}

	public View getMenu() {
		return menuView;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBehindWidth(int width) {
		behind.getLayoutParams().width = width;
		behind.requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		shadow.getLayoutParams().width = width;
		shadow.setTranslationX(-width);
		shadow.requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	/**
	 * How dark the menu starts when it slides in: 0 not at all, 1 black.
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		behind.setAlpha(animate ? 1 - fadeDegree : 1);
		behind.animate().alpha(1).setDuration(animate ? DURATION : 0);
		slideTo(behind.getLayoutParams().width, animate);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		// The menu is hidden at once even when animated, whereas the library keeps it visible
		// while the content slides back.
		behind.setVisibility(View.GONE);
		slideTo(0, animate);
	}

	private void slideTo(int x, boolean animate) {
		int duration = animate ? DURATION : 0;
		// Only LEFT moves anything in this stub; the library also slides for RIGHT and LEFT_RIGHT.
		if (mode == LEFT) {
			above.animate().translationX(x).setDuration(duration);
			shadow.animate().translationX(x - shadowWidth).setDuration(duration);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}
}
