// Stand-in for ShareSDK's OnekeyShare (Mob's SDK is not served and its platforms need their servers): hands the text and image to Android's share sheet.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class OnekeyShare {
    private static final String FILE_PROVIDER = "android.support.v4.content.FileProvider";

    private String text;
    private String imagePath;

    /** The share sheet lists every app that takes the share, so no platform is picked. */
    public void setPlatform(String platform) {
    }

    /** Nothing signs in through the share sheet. */
    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The image goes along when it is a file the app's FileProvider can hand out; otherwise only
     * the text does.
     */
    public void show(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        Uri image = imageUri(context);
        if (image != null) {
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, image);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(share, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private Uri imageUri(Context context) {
        if (imagePath == null || imagePath.isEmpty() || !new File(imagePath).isFile()) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (FILE_PROVIDER.equals(provider.name)) {
                        return FileProvider.getUriForFile(context, provider.authority, new File(imagePath));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // No provider, or the file lies outside its paths: the text goes alone.
        }
        return null;
    }
}
