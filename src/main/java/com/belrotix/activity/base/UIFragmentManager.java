/*
 * Keeps one FragmentManager, registered by the activity, in a lazily created shared instance, and
 * swaps the fragment shown in layout_frame. registerFragment has to be called before
 * addFragmentToStack, which begins its transaction on that manager.
 */
package com.belrotix.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrotix.fragment.AiQingFragment;
import com.belrotix.fragment.Fragment1;
import com.belrotix.fragment.Fragment2;
import com.welvilio.jiankang.R;

/**
 * ui界面管理类
 * 
 */
public class UIFragmentManager {

	private static UIFragmentManager instance;

	private FragmentManager fragmentManager = null;

	
	//当前的框架
	public Fragment currentFagment;

	private UIFragmentManager() {

	}

	/**
	 * The instance is created on the first call, and every later call returns the same object.
	 */
	public static UIFragmentManager getInstance() {
		if (instance == null) {
			instance = new UIFragmentManager();
		}
		return instance;
	}

	/**
	 * 注册fragmentmanager
	 * 
	 * @param fragmentManager
	 */
	public void registerFragment(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * 新的fragment替换到界面
	 * 
	 * @param fragmentClass
	 *            fragment类
	 * @param objects
	 *            附加参数，当前未使用
	 */
	public void addFragmentToStack(Class<?> fragmentClass, Object... objects) {
		Fragment newFragment = null;
		try {
			//按类型取对应的单例fragment
			if(fragmentClass==Fragment1.class)
			{
				newFragment = Fragment1.getInstance();
			}
			else if(fragmentClass==Fragment2.class)
			{
				newFragment = Fragment2.getInstance();
			}
			else if(fragmentClass==AiQingFragment.class)
			{
				newFragment = AiQingFragment.getInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// replace removes whatever fragment sits in layout_frame. The transaction is not added to
		// the back stack, so Back does not restore the previous fragment. currentFagment then
		// records the fragment just shown.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.layout_frame, newFragment);
		ft.commit();
		currentFagment = newFragment;
	}
}
