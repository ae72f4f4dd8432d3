/*
 * Shows one beiyuninfo passed in under "currentvalue" and lets the user toggle it as saved in
 * CommonSqlite. onCreate opens the database and queries by title, builds the views, then calls
 * exist to set the star icon from the cursor's row count. Each click inserts or deletes the row,
 * requeries and refreshes the icon. onDestroy closes the last cursor and then the database.
 */
package com.welvilio.duanxin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.welvilio.common.CommonSqlite;
import com.welvilio.info.beiyuninfo;
import com.welvilio.jiankang.R;

public class DetailActivity extends Activity {

	TextView txtTitle;
	TextView textContent;
	TextView textDate;
	TextView textSource;
	private ImageView shoucangimageView;

	beiyuninfo info;
	private CommonSqlite db;

	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		Intent intent = getIntent();
		info = (beiyuninfo) intent.getExtras().get("currentvalue");
		db = new CommonSqlite(this);
		mCursor = db.select(info.getTitle());
		// initView must run before exist, because exist sets the image on shoucangimageView.
		initView();
		initData();
		LinearLayout layout = (LinearLayout)findViewById(R.id.AdLinearLayout);
		AppConnect.getInstance(this).showBannerAd(this, layout);
		exist();
	}

	private Boolean exist() {
		Boolean isexist = false;
		Log.e("sss",String.valueOf(mCursor.getCount()));
		// Because title is the primary key, the count is only ever 0 or 1, and 1 means the entry
		// is saved.
		if(mCursor != null && String.valueOf(mCursor.getCount()).equals("1")){
			isexist = true;
			shoucangimageView.setImageResource(R.drawable.aio_face_tab_favorite_pressed);
			Log.e("sss","true");
		}else{
			isexist = false;
			Log.e("sss","false");
			shoucangimageView.setImageResource(R.drawable.aio_face_tab_favorite);
		}
		return isexist;
	}

	private void initView() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		textContent = (TextView) findViewById(R.id.textContent);
		textDate = (TextView) findViewById(R.id.textDate);
		textSource = (TextView) findViewById(R.id.textSource);
		shoucangimageView = (ImageView) findViewById(R.id.shoucangimageView);
		shoucangimageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(exist()){
					db.delete(info.getTitle());
				}else{
					// The source is stored in the cate column, and content is not saved.
					db.insert(info.getTitle(), info.getSource());
				}
				// 重新查询，使收藏状态反映最新的数据
				mCursor.close();
				mCursor = db.select(info.getTitle());
				exist();
			}
		});
	}

	private void initData() {
		txtTitle.setText(info.getTitle());
		// Content is parsed as HTML, so its tags format the displayed text.
		textContent.setText(Html.fromHtml(info.getContent()));
		textDate.setText(info.getCurrentdate());
		textSource.setText(info.getSource());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.detail, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor before the helper that produced it.
		mCursor.close();
		db.close();
		super.onDestroy();
	}

}
