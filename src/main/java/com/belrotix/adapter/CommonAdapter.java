/*
 * Binds a list of beiyuninfo items to rows of the commontextview layout, one row per item. The
 * title goes in as plain text, and the content is parsed as HTML before display.
 */
package com.belrotix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvilio.info.beiyuninfo;
import com.welvilio.jiankang.R;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter {
	private List<beiyuninfo> lst=new ArrayList<beiyuninfo>();
	private Context context;
	public  CommonAdapter(Context father,List<beiyuninfo> lst)
	{
		this.lst=lst;
		this.context=father;
	}
	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is, and only a null view triggers inflation. Both text views
		// are rebound on every call.
		if (view==null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.commontextview, null);
		}
		TextView text=(TextView) view.findViewById(R.id.textTitle);
		TextView date=(TextView) view.findViewById(R.id.titleDate); 
		text.setText(lst.get(position).getTitle());
		// The item's content, not a date, fills the titleDate view.
		date.setText(Html.fromHtml(lst.get(position).getContent()));
		return view;
	}

}
