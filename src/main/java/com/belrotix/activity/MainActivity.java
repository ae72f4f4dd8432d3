/*
 * Hosts the app's single screen: a content frame whose fragment is swapped through
 * UIFragmentManager, a left sliding menu built from the list returned by initMenuRaw, and a top
 * bar whose button toggles that menu. onCreate must run its steps in this order, since the left
 * menu needs both the menu list and the SlidingMenu, and the title needs the top bar views.
 * AppConnect supplies banner and mini ads, feedback, the offers wall and a point balance. The
 * balance arrives through getUpdatePoints and reaches the menu label through mHandler. Back must
 * be pressed twice within two seconds to leave.
 */
package com.belrotix.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.belrotix.activity.base.BaseFragmentActivity;
import com.belrotix.activity.base.UIFragmentManager;
import com.belrotix.fragment.AiQingFragment;
import com.welvilio.info.MenuRaw;
import com.welvilio.jiankang.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements
		View.OnClickListener, UpdatePointsNotifier {

	//主体ui
	public SlidingMenu menu;
	private Button btnShow;
	private TextView txtTitle;
	/**
	 * Latest point total from getUpdatePoints; it stays 0 until the first callback arrives.
	 */
	public int currentPoint;
	//左边menu实例
	private TextView textJinBi;
	
	//退出标志
	boolean isExit;
	
	public List<MenuRaw> currentMenuRaw;
	//搜索框
	public SearchView searchContent;
	
	/**
	 * Text for textJinBi, written by the point callbacks and read by mUpdateResults.
	 */
	String displayPointsText;

	/**
	 * Any message delivered here clears isExit, and exit() sends the delayed one. Runnables passed
	 * to post() run their own code instead, so mUpdateResults does not clear the flag.
	 */
	Handler mHandler = new Handler()
			{  
				         @Override  
				         public void handleMessage(Message msg)  
				         {  
				             super.handleMessage(msg);  
				             isExit = false;  
				         }  
			 };
			 
	/**
	 * Sets the menu's point label on the thread that built mHandler, the thread the activity was
	 * constructed on.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			textJinBi.setText(displayPointsText);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_layout_home);
		// Must come before initLeftView and the title line, which both read this list.
		currentMenuRaw = initMenuRaw();
		initFragmentManager();
		// initLeftView reads views from the menu layout set here, so this call has to precede it.
		initSlidingMenu();
		initLeftView();
		initTopView();
		//设置标题为第一个模块的应用名字
		txtTitle.setText(currentMenuRaw.get(0).getMenuName());
		
		AppConnect.getInstance(this);
		// 实例化LinearLayout
		LinearLayout layout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		// 调用Banner接口
		AppConnect.getInstance(this).showBannerAd(this, layout);
		// 实例化LinearLayout
		LinearLayout miniLayout = (LinearLayout) findViewById(R.id.miniAdLinearLayout);
		// 调用迷你广告
		AppConnect.getInstance(this).showMiniAd(this, miniLayout, 10);
		//卸载推广
		AppConnect.getInstance(this).initUninstallAd(this);
		
	}

	 @Override  
	 protected void onNewIntent(Intent intent) {  
	     super.onNewIntent(intent);  
	     /** 
	      * 判断是否是搜索，如果是搜索则得到要搜索的内容 
	      */  
	     if (Intent.ACTION_SEARCH.equals(intent.getAction())) {  
	         intent.getStringExtra(SearchManager.QUERY);  
	     }  
	 }  
	/**
	 * 初始化menulist
	 */
	public List<MenuRaw> initMenuRaw()
	{
		// Order matters: index 0 names the default screen's title, and the left menu shows the
		// entries in this order. Each entry pairs a display name with a raw resource id.
		List<MenuRaw> lst = new ArrayList<MenuRaw>();
		MenuRaw yunqianzhunbei = new MenuRaw("传统养生",R.raw.yunqianzhunbei);
		lst.add(yunqianzhunbei);
		MenuRaw pairuanqi = new MenuRaw("减肥运动",R.raw.pairuanqi);
		lst.add(pairuanqi);
		MenuRaw buyunbuyu = new MenuRaw("生活提示",R.raw.buyunbuyu);
		lst.add(buyunbuyu);
		MenuRaw yanyunbiyun = new MenuRaw("美容",R.raw.yanyunbiyun);
		lst.add(yanyunbiyun);
		MenuRaw yunqianbaojian = new MenuRaw("饮食",R.raw.yunqianbaojian);
		lst.add(yunqianbaojian);
		MenuRaw shengnanshengnv = new MenuRaw("心理",R.raw.shengnanshengnv);
		lst.add(shengnanshengnv);
		return lst;
	}
	/*
	 * 
	 * 初始化内容
	 */
	private void initTopView()
	{
		btnShow = (Button)findViewById(R.id.btnShow);
		btnShow.setOnClickListener(this);
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		txtTitle.setOnClickListener(this);
	}
	
	private void initFragmentManager() {
		/**
		 * 注册fragmentmanager到单例
		 */
		fragmentManager = getSupportFragmentManager();
		// Must happen before addFragmentToStack, which begins its transaction on this manager. The
		// trailing 0 on the next call lands in the unused objects array.
		UIFragmentManager.getInstance().registerFragment(fragmentManager);
		/**
		 * 将默认界面设置到第一个模块
		 */
		UIFragmentManager.getInstance().addFragmentToStack(AiQingFragment.class, 0);
	}

	/**
	 * 设置slidingmenu
	 */
	private void initSlidingMenu() {
		menu = new SlidingMenu(this);
		// Full-screen touch lets a swipe anywhere on the content open the menu; setFullTouch
		// restores this mode.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidth(10);
		menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMode(SlidingMenu.LEFT);
		menu.setMenu(R.layout.layout_left_menu);

		WindowManager wManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		long screenWidth = wManager.getDefaultDisplay().getWidth();

		// The menu takes three fifths of the screen width. A 1080-pixel screen gives 1080 * 3 / 5
		// = 648 pixels. Multiplying before dividing keeps integer division from dropping precision
		// early.
		menu.setBehindWidth((int) (screenWidth * 3 / 5));
	}

	/**
	 * 返回fragmentmanager
	 */
	public FragmentManager getManager() {
		return fragmentManager;
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	/**
	 * 设置完全touch
	 */
	public void setFullTouch() {
		// 重新设置touch
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	@SuppressLint("ResourceAsColor")
	private void initLeftView() {
		View view = menu.getMenu();
		
		// Label for the point balance, filled later by mUpdateResults.
		textJinBi = (TextView) view.findViewById(R.id.textJinBi);
		
		TextView textview = (TextView) view.findViewById(R.id.textadvice);
		textview.setOnClickListener(this);
		TextView tuijianyingyong=(TextView)view.findViewById(R.id.tuijianyingyong);
		tuijianyingyong.setOnClickListener(this);
		//设置左边菜单栏
		LinearLayout currentlayout = (LinearLayout) view
				.findViewById(R.id.linearcontent);
		// One plain TextView per menu entry, all sharing this activity as click listener. onClick
		// recognises them in its default branch because their class is exactly TextView.
		for (int i=0;i<currentMenuRaw.size();i++) {
			TextView currenttitlet=  new TextView(this);
			currenttitlet.setText(currentMenuRaw.get(i).getMenuName());
			currenttitlet.setTextSize(18);

			currenttitlet.setTextColor(this.getResources().getColor(
					R.color.text_color_orange));
			
			currenttitlet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// Padding is in raw pixels, 10 above and 10 below each entry.
			currenttitlet.setPadding(0, 10, 0, 10);
			//添加到父view
			currentlayout.addView(currenttitlet, i);
			currenttitlet.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShow:
			setMenu();
			break;
		case R.id.textadvice:
			AppConnect.getInstance(this).showFeedback(this);
			break;
		case R.id.tuijianyingyong:
			AppConnect.getInstance(this).showOffers(this);
			break;
		default:
			// Reached by the menu entries made in initLeftView and by txtTitle, which also uses
			// this listener; a view counts only if its class is exactly TextView, not a subclass.
			// Every entry shows the same AiQingFragment, so only the title text tells them apart.
			// setMenu then closes the menu, which is open when an entry is tapped.
			if (v.getClass().equals(TextView.class)) {
				txtTitle.setText(((TextView) v).getText());
				UIFragmentManager.getInstance().addFragmentToStack(
						AiQingFragment.class);
				setMenu();
			}
			break;
		}
	}

	/**
	 * 显示menu
	 */
	public void setMenu() {
		// Toggles with animation: an open menu slides back to the content, and a closed one slides
		// open.
		if (menu.isMenuShowing()) {
			menu.showContent(true);
		} else {
			menu.showMenu(true);
		}
	}

	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isprevent = false;
		// Back never reaches the superclass: exit() handles it and false is returned. Other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			isprevent = false;
		} else {
			isprevent = super.onKeyDown(keyCode, event);
		}

		return isprevent;
	}

	public void exit() {
		// The first press warns and arms isExit, and mHandler clears it 2000 ms later. A second
		// press inside that window opens the home screen, finishes this activity and ends the
		// process with System.exit(0).
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
			System.exit(0);
		}
	}

	   //得到积分
		@Override
		public void getUpdatePoints(String currencyName, int pointTotal) {
			// Example: a pointTotal of 5 gives "5金币". Posting through mHandler moves the label
			// update onto the handler's thread.
			displayPointsText =String.valueOf(pointTotal)+"金币";
			currentPoint = pointTotal;
			mHandler.post(mUpdateResults);
		}

		//得到积分失败
		@Override
		public void getUpdatePointsFailed(String error) {
			// The error text is stored for mUpdateResults, but nothing is posted here, so the
			// label keeps its earlier text until a later successful update.
			displayPointsText=error;
		}
		@Override  
		protected void onResume() {  
			// Asks for the balance each time the screen returns to the foreground. The answer
			// comes back to this notifier through getUpdatePoints or getUpdatePointsFailed.
			AppConnect.getInstance(this).getPoints(this); //更新积分  
		    super.onResume();
		}  

		 @Override
		 protected void onDestroy() {  
		        // Closes AppConnect when the activity is destroyed.
		        AppConnect.getInstance(this).close();  
		        super.onDestroy();
		 }  
		 public void showDiaglog()  
		    {  
		        // Confirm opens the AppConnect offers wall. Cancel has no listener, so it only
		        // dismisses the dialog.
		        new AlertDialog.Builder(this)  
		        .setTitle("提示")  
		        .setMessage("只需一金币可查看内容和获得喜欢的应用")  
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() 
		        {  
		            @Override  
		            public void onClick(DialogInterface dialog, int which) 
		            {  
		                //显示积分墙  
		            	  AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
		            }  
		        }).setNegativeButton("取消", null).show();  
		          
		    }
}
