/*
 * Lets the user share a screenshot of this screen through the OnekeyShare dialog. When the screen
 * is opened from registration, it also offers a skip button to the main map screen. init reads the
 * isRegister flag that initView then uses for the skip button's visibility, so init must run
 * first. Sharing captures the window, crops off the status and title bars, saves the image with
 * CommonUtils and passes the saved path to the share dialog.
 */
package com.zenraren.luckybike.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.utils.CommonUtils;

public class InviteFriendsActivity extends BaseActivity {
    private static final String TAG = "InviteFriendsActivity";

    private TextView skip;
    /**
     * Defaults to false when the extra is missing, which hides the skip button.
     */
    private boolean isRegister = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void init() {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.common_title));
        baseTitleText.setTextColor(ContextCompat.getColor(this, R.color.main_colors));
        findViewById(R.id.btn_invite_friends).setOnClickListener(this);

        skip = findViewById(R.id.invite_friends_skip);
        skip.setOnClickListener(this);
        if(isRegister){
            skip.setVisibility(View.VISIBLE);
        } else {
            skip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        switch (vId) {
            case R.id.btn_invite_friends:
                showShare(null);
                break;
            // Finishing after the start keeps this screen off the back stack, so going back from
            // the main screen does not return here.
            case R.id.invite_friends_skip:
                Intent intent = new Intent(this, LegacyMainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                Log.e(TAG, "Unexpected view clicked");
        }

    }

    /**
     * The only caller passes null, so no platform is preset.
     */
    private void showShare(String platform) {
        OnekeyShare onekeyShare = new OnekeyShare();
        if (platform != null) {
            onekeyShare.setPlatform(platform);
        }
        //关闭sso授权
        onekeyShare.disableSSOWhenAuthorize();
        // text是分享文本，所有平台都需要这个字段
        onekeyShare.setText(getResources().getString(R.string.share_content));

        // The screenshot is taken and saved before show, so the path is ready when the dialog
        // opens. Each share writes a new image to the gallery.
        String imagesPath = CommonUtils.saveImageToGallery(InviteFriendsActivity.this, myShot());
        onekeyShare.setImagePath(imagesPath);
        // 启动分享GUI
        onekeyShare.show(this);
    }

    /**
     * Copies the decor view's drawing cache, skipping the status bar and a 55dp title bar.
     * Bitmap.createBitmap throws IllegalArgumentException if the crop rectangle does not fit
     * inside the cache.
     */
    private Bitmap myShot() {
        // 获取windows中最顶层的view
        View view = getWindow().getDecorView();
        view.buildDrawingCache();
        Bitmap bitmap = null;
        // 获取屏幕宽和高
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // Crop example: with a 48 px status bar, density 2.0 (55dp = 110 px) and a 1920 px
        // display, the copy starts at y = 158, is 1762 px tall and spans the full display width.
        int statusBarHeights = rect.top;
        Display display = getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);

        // 去掉标题栏
        bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0,
                statusBarHeights + dip2px(55f), widths,
                heights - statusBarHeights - dip2px(55f));
        // Releases the cache once the cropped copy exists.
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 55dp at density 1.5 is 82.5, which
     * gives 83.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
