/*
 * Hosts five bottom tabs (home, category, favorites, search, more) and swaps one fragment per tab
 * into a shared container. Each show method records the tab in static currentTab and creates its
 * fragment on first use. It then switches to that fragment through switchFragment and sets the
 * title and the selected state of every tab label and icon. The category tab has a detail level
 * tracked by CategoryFragment.pageLevel: the title back button and the back key both step up from
 * it, and back anywhere else asks whether to quit. Several views, the context and the bar heights
 * are static, so the last instance created sets what other code reads.
 */
package com.telsanix.main;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.h;

import com.b.a.g;
import com.baidu.mobads.AdView;
import com.baidu.mobads.c;
import com.taltavo.babylearn.R;
import com.telsanix.common.CategoryState;
import com.telsanix.fragment.CategoryFragment;
import com.telsanix.fragment.FavoritesFragment;
import com.telsanix.fragment.HomeFragment;
import com.telsanix.fragment.MoreFragment;
import com.telsanix.fragment.SearchFragment;
import com.telsanix.util.PopupUtils;
import com.telsanix.util.ScreenUtils;
import com.telsanix.util.ViewUtils;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static tab state, readable from other classes. currentTab is 0 home, 1 category, 2
	 * favorites, 3 search, 4 more.
	 */
	public static int selectedIndex = 0;
	public static int currentTab = 0;
	private int previousTab = 0;
	public static int tabIndexReserved = 0;

	private RelativeLayout firstPageLayout, categoryLayout,
			favoritesLayout, searchLayout, moreLayout;
	/**
	 * Static, so each new MainActivity overwrites them with its own views, and they outlive the
	 * activity that set them.
	 */
	static TextView titleView, backView;
	private TextView firstPageTab,categoryTab,favoritesTab,searchTab,moreTab;
	private TextView firstPageIcon,categoryIcon,favoritesIcon,searchIcon,moreIcon;
	private TextView menuButton;
	private LinearLayout bottomBar,titleBar;
	private AdView adView;
	/**
	 * Set to this activity in onCreate and passed to CategoryState.reset when leaving the category
	 * detail level.
	 */
	static Context context;

	private View popupView;
	private RelativeLayout popupItem1, popupItem2, popupItem3;

	private CategoryFragment categoryFragment;
	private FavoritesFragment favoritesFragment;
	private SearchFragment searchFragment;
	private MoreFragment moreFragment;
	HomeFragment homeFragment;

	private Fragment currentFragment;

	public static Handler handler = new MainHandler();
	private int titleBarHeight, bottomBarHeight;
	/**
	 * Title bar plus bottom bar height, computed once in initViews; bars of 48 and 56 give 104.
	 */
	public static int barHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//所有activity的集合
		((MyApplication)getApplication()).registerActivity(this);
		context = this;

		setContentView(R.layout.fragment_main);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication)getApplication()).unregisterActivity(this);
		h.b(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		g.a(this); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.b(this);
	}

	private void initViews() {
		//添加百度广告
		c.a(this);

		// 获得标题id
		titleBar = (LinearLayout) findViewById(R.id.main_title_lin);
		// 获得主界面
		firstPageLayout = (RelativeLayout)findViewById(R.id.firstpage_relative);
		// 获得分类界面
		categoryLayout = (RelativeLayout) findViewById(R.id.fenlei_relative);
		// 获得收藏界面
		favoritesLayout = (RelativeLayout) findViewById(R.id.wode_relative);
		// 获得搜索界面
		searchLayout = (RelativeLayout) findViewById(R.id.souling_relative);
		// 获得更多界面
		moreLayout = (RelativeLayout) findViewById(R.id.more_relative);
		// 主界面标题
		titleView = (TextView) findViewById(R.id.main_title);
		// 主界面返回
		backView = (TextView) findViewById(R.id.title_bak);

		// 获得主页底部
		bottomBar = (LinearLayout) findViewById(R.id.main_bottom);
		//首页tab键
		firstPageTab = (TextView) findViewById(R.id.firstpage);
		// 分类tab键
		categoryTab = (TextView) findViewById(R.id.fenlei);
		// 收藏tab键
		favoritesTab = (TextView) findViewById(R.id.wode);
		// 搜索tab键
		searchTab = (TextView) findViewById(R.id.souling);
		//首页tab图标
		firstPageIcon = (TextView) findViewById(R.id.shou_ye);
		// 分类tab图标
		categoryIcon = (TextView) findViewById(R.id.fen_lei_de);
		// 收藏tab图标
		favoritesIcon = (TextView) findViewById(R.id.wo_de_de);
		// 搜索tab图标
		searchIcon = (TextView) findViewById(R.id.sou_ge_de);
		// 更多tab图标
		moreIcon = (TextView) findViewById(R.id.geng_duo_de);
		// 更多
		moreTab = (TextView) findViewById(R.id.more);
		// 菜单
		menuButton = (TextView) findViewById(R.id.menu);

		adView = (AdView)findViewById(R.id.adView);

		titleBarHeight = ViewUtils.measureHeight(titleBar);
		bottomBarHeight = ViewUtils.measureHeight(bottomBar);
		barHeight = titleBarHeight + bottomBarHeight;

		// Placeholder so currentFragment is non-null on the first switch. showFirstPage creates
		// homeFragment, which differs from it, so the placeholder is hidden and homeFragment is
		// added; the placeholder itself is never added.
		currentFragment = new HomeFragment();
		showFirstPage();

		bindListeners();
	}

	private void bindListeners() {
		firstPageLayout.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		favoritesLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		menuButton.setOnClickListener(this);
	}



	/**
	 * Each show method ends with one tab label and one icon selected and the other four cleared.
	 * Adding a tab means clearing it in every show method.
	 */
	private synchronized void showFirstPage() {//显示主界面
		menuButton.setVisibility(View.GONE);
		currentTab = 0;
		if(homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		switchFragment(currentFragment, homeFragment);
		adView.setVisibility(View.VISIBLE);
		titleView.setText("首页");
		firstPageTab.setSelected(true);
		categoryTab.setSelected(false);
		favoritesTab.setSelected(false);
		searchTab.setSelected(false);
		moreTab.setSelected(false);
		firstPageIcon.setSelected(true);
		categoryIcon.setSelected(false);
		favoritesIcon.setSelected(false);
		searchIcon.setSelected(false);
		moreIcon.setSelected(false);
		backView.setVisibility(View.GONE);	
	}

	private synchronized void showCategory() {//显示分类界面
		menuButton.setVisibility(View.GONE);
		currentTab = 1;
		adView.setVisibility(View.VISIBLE);
		// A new CategoryFragment is built whenever the category list is at its top level
		// (pageLevel 0), dropping the old instance's state. At pageLevel 1 the existing one is
		// reused, so its detail view comes back.
		if(categoryFragment == null || CategoryFragment.pageLevel == 0) {
			categoryFragment = new CategoryFragment();
		}
		switchFragment(currentFragment, categoryFragment);
		titleView.setText("分类");
		firstPageTab.setSelected(false);
		categoryTab.setSelected(true);
		favoritesTab.setSelected(false);
		searchTab.setSelected(false);
		moreTab.setSelected(false);
		firstPageIcon.setSelected(false);
		categoryIcon.setSelected(true);
		favoritesIcon.setSelected(false);
		searchIcon.setSelected(false);
		moreIcon.setSelected(false);
		// backView is only made visible here, never hidden; the handlers that leave the detail
		// level hide it before calling this.
		if(CategoryFragment.pageLevel == 1) {
			backView.setVisibility(View.VISIBLE);
		}
	}

	private synchronized void showFavorites() {//显示收藏界面
		// The popup menu button is visible only on the favorites tab; every other show method
		// hides it.
		menuButton.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		currentTab = 2;
		if(favoritesFragment == null) {
			favoritesFragment = new FavoritesFragment();
		}
		switchFragment(currentFragment, favoritesFragment);
		titleView.setText("我的收藏");
		firstPageTab.setSelected(false);
		categoryTab.setSelected(false);
		favoritesTab.setSelected(true);
		searchTab.setSelected(false);
		moreTab.setSelected(false);
		firstPageIcon.setSelected(false);
		categoryIcon.setSelected(false);
		favoritesIcon.setSelected(true);
		searchIcon.setSelected(false);
		moreIcon.setSelected(false);
		backView.setVisibility(View.GONE);
	}

	private synchronized void showSearch() {//显示搜索界面
		menuButton.setVisibility(View.GONE);
		adView.setVisibility(View.VISIBLE);
		currentTab = 3;
		if(searchFragment == null) {
			searchFragment = new SearchFragment();
		}
		switchFragment(currentFragment, searchFragment);
		titleView.setText("儿歌搜索");
		firstPageTab.setSelected(false);
		categoryTab.setSelected(false);
		favoritesTab.setSelected(false);
		searchTab.setSelected(true);
		moreTab.setSelected(false);
		firstPageIcon.setSelected(false);
		categoryIcon.setSelected(false);
		favoritesIcon.setSelected(false);
		searchIcon.setSelected(true);
		moreIcon.setSelected(false);
		backView.setVisibility(View.GONE);
	}
	
	private synchronized void showMore() {//显示更多界面
		menuButton.setVisibility(View.GONE);
		adView.setVisibility(View.VISIBLE);
		currentTab = 4;
		if(moreFragment == null) {
			moreFragment = new MoreFragment();
		}
		switchFragment(currentFragment, moreFragment);
		titleView.setText("更多");
		firstPageTab.setSelected(false);
		categoryTab.setSelected(false);
		favoritesTab.setSelected(false);
		searchTab.setSelected(false);
		moreTab.setSelected(true);
		firstPageIcon.setSelected(false);
		categoryIcon.setSelected(false);
		favoritesIcon.setSelected(false);
		searchIcon.setSelected(false);
		moreIcon.setSelected(true);
		backView.setVisibility(View.GONE);
	}

	/**
	 * Does nothing when to is already current. Otherwise from is hidden, not removed, so each
	 * tab's fragment keeps its view and state. to is added into main_viewpage on first use and
	 * only shown afterwards. Callers always pass currentFragment as from.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (currentFragment != to) {
			currentFragment = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.main_viewpage, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.firstpage_relative:
			showFirstPage();
			break;
		case R.id.fenlei_relative:
			showCategory();
			break;
		case R.id.wode_relative:
			showFavorites();
			break;
		case R.id.souling_relative:
			showSearch();
			break;
		case R.id.more_relative:
			showMore();
			break;
		case R.id.title_bak:
			// Steps from category detail back to the top level. It clears the detail view, calls
			// CategoryState.reset with 1 and sets pageLevel 0. showCategory then sees pageLevel 0
			// and builds a new CategoryFragment.
			if(categoryFragment != null && categoryFragment.detailView != null) {
				categoryFragment.detailView.reset();
			}
			CategoryState.reset(1, context);
			CategoryFragment.pageLevel = 0;
			backView.setVisibility(View.GONE);
			showCategory();
			break;
		case R.id.menu:
			// Each menu click inflates a new popup view and builds a new PopupWindow a third of
			// the screen each way, e.g. 360 by 640 on a 1080 by 1920 screen. The item listeners
			// are attached after it is shown.
			popupView = LayoutInflater.from(this).inflate(
					R.layout.popupview, null);
			popupItem1 = (RelativeLayout) popupView.findViewById(R.id.popupview_liner1);
			popupItem2 = (RelativeLayout) popupView.findViewById(R.id.popupview_liner2);
			popupItem3 = (RelativeLayout) popupView.findViewById(R.id.popupview_liner3);
			PopupWindow popupWindow = PopupUtils.createPopupWindow(this, popupView,ScreenUtils.getScreenWidth(this)/3, ScreenUtils.getScreenHeight(this)/3);
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(v);
			}
			// One listener, given this activity and the window, serves all three items.
			View.OnClickListener listener = new PopupMenuClickListener(this, popupWindow);
			popupItem1.setOnClickListener(listener);
			popupItem2.setOnClickListener(listener);
			popupItem3.setOnClickListener(listener);

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so the system neither changes the volume nor closes the
		// activity itself; volume and back are handled here instead.
		AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch(keyCode){
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Raises the music stream one step from its current level and shows the system volume
			// UI, e.g. 7 becomes 8.
			volume++;
			//参数 ： 调整的类型，当前的音量，是否显示UI界面(1为显示)
			am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);	
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volume--;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);	
			break;
		}
		
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back at the category detail level, meaning pageLevel 1 with the category tab
			// current, repeats the title back button's steps instead of asking to quit.
			if(CategoryFragment.pageLevel == 1 && currentTab == 1) {
				if(categoryFragment != null && categoryFragment.detailView != null) {
					categoryFragment.detailView.reset();
				}
				CategoryState.reset(1, context);
				CategoryFragment.pageLevel = 0;
				backView.setVisibility(View.GONE);
				showCategory();
			}
			else {
			// Elsewhere back asks for confirmation: the positive button runs ExitClickListener and
			// the negative button only closes the dialog.
			new AlertDialog.Builder(this)
			.setTitle("提示")
					.setMessage("是否退出？")
					.setPositiveButton("是", new ExitClickListener(this))
					.setNegativeButton("否",null).show();
			}
		}
		return true;
	}
}
