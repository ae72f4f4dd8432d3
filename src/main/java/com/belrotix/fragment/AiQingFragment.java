/*
 * Shows one spreadsheet's rows as a list and opens a row's detail screen on tap. A background task
 * passes the host's title text to readExcel, which finds a raw resource id through getCurrentRaw
 * and parses the first sheet into beiyuninfo items. onPostExecute binds those items to the list
 * and closes the loading dialog. The lst field feeds both the adapter and the click handler.
 */
package com.belrotix.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotix.activity.MainActivity;
import com.belrotix.activity.base.BaseFragment;
import com.belrotix.adapter.CommonAdapter;
import com.welvilio.common.MyProgressDialog;
import com.welvilio.duanxin.DetailActivity;
import com.welvilio.info.MenuRaw;
import com.welvilio.info.beiyuninfo;
import com.welvilio.jiankang.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class AiQingFragment extends BaseFragment {

	/**
	 * The background task replaces this list, and the click handler indexes it by position, so it
	 * must be the same list the adapter shows.
	 */
	private List<beiyuninfo> lst = new ArrayList<beiyuninfo>();
	private static AiQingFragment currentfragment;
	public MainActivity father;

	public AiQingFragment() {
	}

	public static Fragment getInstance() {
		return (new AiQingFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout_view = (ListView) inflater.inflate(R.layout.aiqingfragment, container, false);
		// The host must be a MainActivity, or this cast throws ClassCastException.
		father = (MainActivity) getActivity();
		// Its text is read when the task runs and picks the spreadsheet by matching a menu name in
		// getCurrentRaw.
		final TextView currentTextView = (TextView) father.findViewById(R.id.txtTitle);
		layout_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(father, DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("currentvalue", lst.get(position));
				intent.putExtras(bundle);
				father.startActivity(intent);
				father.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			}
		});
		// The dialog shown here is closed through MyProgressDialog.loadingDialog once the list is
		// bound in onPostExecute.
		MyProgressDialog.show(father, true, false);
		new AsyncTask<Void, Void, List<beiyuninfo>>() {

			@Override
			protected List<beiyuninfo> doInBackground(Void... params) {
				lst = readExcel(father,currentTextView.getText().toString());
				return lst;
			}

			@Override
			protected void onPostExecute(List<beiyuninfo> result) {
				super.onPostExecute(result);
				CommonAdapter adapter = new CommonAdapter(father, lst);
				layout_view.setAdapter(adapter);
				father.setFullTouch();
				MyProgressDialog.loadingDialog.dismiss();
			}
		}.execute((Void) null, (Void) null);
		return layout_view;
	}

	/**
	 * 读取Excel的内容，第一维序号表示列，第二维序号表示行
	 */
	public List<beiyuninfo> readExcel(MainActivity father,String currentTitle) {
		// Row 0 is skipped as a header, and each later row becomes one item with column 0 as title
		// and column 1 as content. Any exception raised while reading is caught, and the result is
		// reset to an empty list.
		List<beiyuninfo> lstbeiyun = new ArrayList<beiyuninfo>();
		InputStream is =null;
		Workbook book = null;
		try {
			int currentrawid = getCurrentRaw(currentTitle);
			// A value of -1 means no menu entry matched, and the stream then stays null.
			if(currentrawid != -1){
				is = father.getResources().openRawResource(currentrawid);
			}
			book = Workbook.getWorkbook(is);
			book.getNumberOfSheets();
			// 获得了Workbook对象之后，就可以通过它得到Sheet（工作表）对象了
			Sheet sheet = book.getSheet(0);
			// 获得行数和列数
			int Rows = sheet.getRows();
			int Cols = sheet.getColumns();
			System.out.println("当前工作表的名字:" + sheet.getName());
			System.out.println("总行数:" + Rows);
			System.out.println("总列数:" + Cols);
			for (int j = 1; j < Rows; j++) {
				beiyuninfo info = new beiyuninfo();
				// 通过Sheet的getCell(int x,int y)方法可以得到单元格对象
				// 然后可以通过Cell对象的getContents()方法来得到Excel单元格中的内容
				info.setTitle(sheet.getCell(0, j).getContents().toString());
				info.setCurrentdate(sheet.getCell(2, j).getContents().toString());
				info.setSource(sheet.getCell(2, j).getContents().toString());
				info.setContent(sheet.getCell(1, j).getContents().toString());
				// Rows are dropped when column 1 is blank after trimming. For example, a row with
				// a title but only spaces in column 1 is built but never added.
				if(!TextUtils.isEmpty(sheet.getCell(1, j).getContents().toString().trim())){
					lstbeiyun.add(info);
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			lstbeiyun = new ArrayList<beiyuninfo>();
		} finally {
			// Both are closed in finally, so they are released whether parsing succeeds or fails.
			if (book != null) {
				book.close();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					System.out.println(e);
				}
			}
		}
		return lstbeiyun;
	}

	/**
	 * Searches the host's currentMenuRaw in order for the first entry whose name equals the title
	 * exactly, and returns its raw id, or -1 when none matches. It reads the father field, so
	 * onCreateView must have run first.
	 */
	private int getCurrentRaw(String currentTitle) {
		int returnvalue = -1;
		List<MenuRaw> menulst = father.currentMenuRaw;
		for (int i = 0; i < menulst.size(); i++) {
			String menutitle = menulst.get(i).getMenuName();
			if (currentTitle.equals(menutitle)) {
				returnvalue = menulst.get(i).getRawId();
				break;
			}
		}
		return returnvalue;
	}
}
