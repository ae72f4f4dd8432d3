package com.belrotix.activity.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 继承自fragmentactivity
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {

	//默认的fragmentmanager
	protected FragmentManager fragmentManager = null;

}
