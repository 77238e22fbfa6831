/*
 * Shows the about screen with the app version, plus two rows that start a phone call or open a web
 * link using the text shown in the layout. Calling needs the CALL_PHONE permission. Without it,
 * the call is held back and the permission is requested. onRequestPermissionsResult then retries
 * the call once the user grants it.
 */
package com.zenraren.luckybike.personal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Matches the permission reply to the call attempt. The value fits in the 16 bits that
     * support-library request codes are limited to.
     */
    private static final int REQUEST_PHONE_CALL = 65534;
    /**
     * Passing no extra flags to getPackageInfo fetches only basic package data.
     */
    private static final int NO_FLAG = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        baseTitleText.setText(getString(R.string.about_us_title_text));
        //APP version
        ((TextView)findViewById(R.id.versions_text)).setText(getString(R.string.about_us_version_number, getVersionName()));
    }

    /**
     * Only forwards to BaseActivity; the phone and link rows get their own listeners in onCreate.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.phoneRl).setOnClickListener(new CallPhoneClickListener(this));
        findViewById(R.id.webLinkRl).setOnClickListener(new OpenWebLinkClickListener(this));
    }

    /**
     * Dials whatever number phoneTv currently shows, prefixed with tel:; the view argument is not
     * read.
     */
    public void callPhoneAction(View view) {
        String phoneNumber = ((TextView) findViewById(R.id.phoneTv)).getText().toString();
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        } else {
            startActivity(phoneIntent);
        }
    }

    /**
     * Parses the link text as a URI and hands it to an app that handles ACTION_VIEW; the view
     * argument is not read.
     */
    public void openWebLinkAction(View view) {
        String webLink = ((TextView) findViewById(R.id.webLinkTv)).getText().toString();
        Intent webLinkIntent = new Intent("android.intent.action.VIEW", Uri.parse(webLink));
        startActivity(webLinkIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the call is retried through callPhoneAction, which now passes the permission
        // check. A denial leaves the screen as it is.
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // the arrays are empty when the request was interrupted
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneAction(findViewById(R.id.phoneRl));
                }
                break;
        }
    }

    /**
     * Falls back to the no_data string when the package lookup fails, so the version line still
     * gets text.
     */
    private String getVersionName() {
        String versionName = getString(R.string.no_data);
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), NO_FLAG);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
