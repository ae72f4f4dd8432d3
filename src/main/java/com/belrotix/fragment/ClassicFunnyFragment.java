/*
 * A fragment that inflates the classicfunny list layout and calls the host's setFullTouch before
 * returning it. Its item-click callback does nothing.
 */
package com.belrotix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrotix.activity.MainActivity;
import com.belrotix.activity.base.BaseFragment;
import com.welvilio.jiankang.R;

public class ClassicFunnyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	public ClassicFunnyFragment() {
	}

	public static Fragment getInstance() {
		return (new ClassicFunnyFragment());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout_view = (ListView) inflater.inflate(R.layout.classicfunny, container, false);
		// The host must be a MainActivity, or this cast throws ClassCastException.
		MainActivity father = (MainActivity) getActivity();
		father.setFullTouch();
		return layout_view;
	}

	/**
	 * Left empty, so a tap that reaches this listener has no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
