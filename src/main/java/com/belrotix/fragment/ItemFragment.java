/*
 * A fragment whose list layout holds a TextView showing the "index" argument, and setText later
 * replaces that text.
 */
package com.belrotix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotix.activity.base.BaseFragment;
import com.welvilio.jiankang.R;

public class ItemFragment extends BaseFragment {
	TextView textView;
	/**
	 * 创建Fragment的方法
	 */
	public static Fragment getInstance() {
		return new ItemFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout_view = (ListView) inflater.inflate(R.layout.layout_item_fragment, container, false);

		textView = (TextView) layout_view.findViewById(R.id.txt);

		// The arguments bundle must be set before the view is created, because getInstance
		// supplies none. A missing "index" key yields null text.
		String arg = getArguments().getString("index");
		textView.setText(arg);
		
		return layout_view;
	}
	
	/**
	 * Only works after onCreateView has assigned textView.
	 */
	public void setText(String arg) {
		textView.setText(arg);
	}
}
