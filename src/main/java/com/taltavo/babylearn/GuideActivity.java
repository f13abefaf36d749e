/*
 * Serves as the app's home menu: onCreate loads the guide layout, initialises ShareSDK, looks up
 * seven image buttons and registers this activity as their shared click listener. onClick routes
 * each tap by view id, either to another activity or to a share popup anchored on the root layout.
 * onCreate also builds a banner ad view with a 30-second refresh and parks it on the application
 * object, and onDestroy clears it once the activity is really finishing. The back key is
 * intercepted so that leaving the app needs a confirmation dialog.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

public class GuideActivity extends Activity implements View.OnClickListener {
    private ImageView declareButton;
    private ImageView jianPuModeButton;
    private ImageView moreButton;
    private ImageView studyModeButton;
    private ImageView mainWindowButton;
    private ImageView emigratedModelButton;
    private ImageView sharePopupButton;
    
    /**
     * Anchor view for the share popup; it is passed to showAtLocation so the popup attaches to
     * this activity's window.
     */
    private RelativeLayout rootLayout;
    private OnekeyShare oneKeyShare;

    /**
     * Both dialog listeners get this activity, so the confirm and cancel handlers can act on it;
     * what they do is defined in their own classes.
     */
    public void showExitDialog() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("退出应用");
        dlg.setMessage("是否退出应用？");
        dlg.setPositiveButton("确认", new ExitConfirmListener(this));
        dlg.setNegativeButton("取消", new DialogDismissListener(this));
        AlertDialog ad = dlg.create();
        ad.show();
    }

    @Override
    public void onClick(View view) {
        // Only the seven views wired in bindClickListeners reach this method, so every case here
        // matches one of them; any other id falls to default and does nothing.
        switch (view.getId()) {
        case R.id.declare_button:
            Intent declareIntent = new Intent(this, DeclareActivity.class);
            startActivity(declareIntent);
            break;
        case R.id.jianpu_mode_button:
            Intent intent = new Intent(this, JianPuModeActivity.class);
            startActivity(intent);
            break;
        case R.id.study_mode_button:
            Intent favoriteIntent = new Intent(this, StudyModeActivity.class);
            startActivity(favoriteIntent);
            break;
        case R.id.main_window_button:
            Intent mainWindowIntent = new Intent(this, MainWindow.class);
            startActivity(mainWindowIntent);
            break;
        case R.id.emigrated_mode_button:
            Intent emigrateIntent = new Intent(this, EmigratedmodelActivity.class);
            startActivity(emigrateIntent);
            break;
        case R.id.more_button:
            Intent moreIntent = new Intent(this, MoreActivity.class);
            startActivity(moreIntent);
            break;
        case R.id.share_popup_button:
            showPopupMenu(this, rootLayout);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        // Runs on every creation of this activity, before any share popup can be opened from the
        // share button.
        ShareSDK.initSDK(this);
        
        oneKeyShare = new OnekeyShare();
        
        // initViews must run first: bindClickListeners calls setOnClickListener on the fields it
        // fills, and they would still be null otherwise.
        initViews();
        bindClickListeners();
        
        // Create the adView 
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID");
        
        // 启动广告
        AdRequest adr = new AdRequest();
        // 设置广告轮播时间
        adr.setRefresh(30);
        adView.setAdListener(new GuideAdListener(GuideActivity.this));
        adView.fetchAd(adr);
        
        // The ad view is stored on the application object, which outlives this activity; the
        // other screens keep showing it until this activity finishes for good.
        MyApplication ma = (MyApplication) getApplication();
        ma.setAdView(adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by recreation, such as a rotation, is not finishing, so the stored ad
        // view is left in place until the new instance's onCreate replaces it.
        if (isFinishing()) {
            ((MyApplication) getApplication()).setAdView(null);
        }
    }
    
    private void bindClickListeners() {
        declareButton.setOnClickListener(this);
        jianPuModeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        studyModeButton.setOnClickListener(this);
        mainWindowButton.setOnClickListener(this);
        emigratedModelButton.setOnClickListener(this);
        sharePopupButton.setOnClickListener(this);
    }

    /**
     * Each cast assumes the layout declares that id with that widget type; an id missing from the
     * layout gives null and makes bindClickListeners throw.
     */
    private void initViews() {
        declareButton = (ImageView)findViewById(R.id.declare_button);
        jianPuModeButton = (ImageView)findViewById(R.id.jianpu_mode_button);
        moreButton = (ImageView)findViewById(R.id.more_button);
        studyModeButton = (ImageView)findViewById(R.id.study_mode_button);
        mainWindowButton = (ImageView)findViewById(R.id.main_window_button);
        emigratedModelButton = (ImageView)findViewById(R.id.emigrated_mode_button);
        sharePopupButton = (ImageView)findViewById(R.id.share_popup_button);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default Activity handling
        // below.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            showExitDialog();
            // Consume the key so the activity stays open until the user confirms
            return true;

        default:
            break;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Inflates the share popup, sizes it from the display metrics and gives each of its five
     * controls its own listener holding popMenu, so every handler can dismiss the same window. On
     * a 1080×1920 display the popup is 1080×960. The final true makes the popup focusable, so it
     * receives key events while shown.
     */
    private void showPopupMenu(Context context, View parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.share_popup, null, false);
        /* 取得窗口大小 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Full screen width, half screen height
        final PopupWindow popMenu = new PopupWindow(popupView, width, height / 2, true);
        
        Button backButton = (Button) popupView.findViewById(R.id.exit_button);
        backButton.setOnClickListener(new PopupDismissListener(this, popMenu));
        
        TextView qqTV = (TextView) popupView.findViewById(R.id.popup_qq);
        qqTV.setOnClickListener(new GuideQQShareClickListener(this, popMenu));
        
        TextView qqzoneTV = (TextView) popupView.findViewById(R.id.popup_qqzone);
        qqzoneTV.setOnClickListener(new GuideQZoneShareClickListener(this, popMenu));
        
        TextView shareCloseTV = (TextView) popupView.findViewById(R.id.popup_shareclose);
        shareCloseTV.setOnClickListener(new GuidePopupCloseListener(this, popMenu));
        
        TextView cancelTV = (TextView) popupView.findViewById(R.id.popup_cancel);
        cancelTV.setOnClickListener(new GuidePopupDismissListener(this, popMenu));
        
        /* 显示窗口 */
        popMenu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
