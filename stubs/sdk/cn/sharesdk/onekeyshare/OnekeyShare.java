// Stand-in for ShareSDK's OnekeyShare (not served by any registry): only the members the app calls.
// Share: no client app is installed here, so show() shares nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

public class OnekeyShare {
    private String mPlatform;
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mImagePath;
    private Bitmap mImageData;
    private String mUrl;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void show(Context context) {
    }
}
