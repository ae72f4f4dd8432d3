/*
 * Inflates the fragment_2 layout as a ListView, then calls setFullTouch on the host, which must be
 * a MainActivity or the cast throws.
 */
package com.belrotix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrotix.activity.MainActivity;
import com.belrotix.activity.base.BaseFragment;
import com.welvilio.jiankang.R;

public class Fragment2 extends BaseFragment {

	public Fragment2() {
	}

	public static Fragment getInstance() {
		return (new Fragment2());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout_view = (ListView) inflater.inflate(R.layout.fragment_2, container, false);
		MainActivity father = (MainActivity) getActivity();
		father.setFullTouch();
		return layout_view;
	}

}
