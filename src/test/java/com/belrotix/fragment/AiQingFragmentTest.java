/*
 * Tests readExcel on the fragment that MainActivity shows first: it turns a named sheet into a
 * list of beiyuninfo, skipping the header row and rows whose content is blank. The activity is
 * started and its first list loaded before each test, so the fragment exists.
 */
package com.belrotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrotix.activity.MainActivity;
import com.belrotix.activity.Screens;
import com.belrotix.activity.base.UIFragmentManager;
import com.welvilio.info.beiyuninfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiQingFragmentTest {

	private MainActivity activity;
	private AiQingFragment fragment;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.loadedList(activity);
		// Once the first list has loaded, the current fragment is an AiQingFragment; the cast
		// fails if another screen comes first.
		fragment = (AiQingFragment) UIFragmentManager.getInstance().currentFagment;
	}

	@Test
	public void readExcelSkipsHeaderAndDropsBlankContent() {
		// 生活提示 has an empty content cell, 传统养生 one of spaces only
		assertEquals(Arrays.asList("手机别放枕边", "开窗通风"), titles(fragment.readExcel(activity, "生活提示")));
		// For the second row, readExcel gives "2014-03-05" as both the date and the source.
		List<beiyuninfo> articles = fragment.readExcel(activity, "传统养生");
		assertEquals(Arrays.asList("早睡早起顺四时", "饭后百步走", "睡前热水泡脚"), titles(articles));
		beiyuninfo second = articles.get(1);
		assertTrue(second.getContent().startsWith("<p>饭后休息"));
		assertEquals("2014-03-05", second.getCurrentdate());
		assertEquals("2014-03-05", second.getSource());
	}

	@Test
	public void readExcelGivesEmptyListForUnknownTitle() {
		// A sheet name that does not exist gives an empty list, not null or an exception.
		assertTrue(fragment.readExcel(activity, "不存在的分类").isEmpty());
	}

	private static List<String> titles(List<beiyuninfo> articles) {
		List<String> titles = new ArrayList<String>();
		for (beiyuninfo info : articles) {
			titles.add(info.getTitle());
		}
		return titles;
	}
}
