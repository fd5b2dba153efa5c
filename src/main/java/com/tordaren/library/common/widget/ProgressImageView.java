/*
 * An icon view for a download then push sequence. Each state method sets the stored download and
 * push progress to 0 or 100 and shows the matching icon, and the getters return those stored
 * values.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tordaren.library.common.R;

public class ProgressImageView extends ImageView {

    private int downloadProgress;
    private int pushProgress;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {

    }

    public void setProgress(int progress) {

    }

    public void setDownloadProgress(int progress) {

    }

    public void setPushProgress(int progress) {

    }


    public void setIsDownloaded(){

        // Only the download value is set to 100; push progress is left as it was.
        downloadProgress = 100;
        setImageResource(R.mipmap.theme_icon_installation);
    }

    public void setIsPushed(){

        pushProgress = 100;
        setImageResource(R.mipmap.theme_icon_complete);
    }

    public void setNormal(){

        // Resets both progress values to 0 and shows the download icon.
        downloadProgress = 0;
        pushProgress = 0;
        setImageResource(R.mipmap.theme_icon_download);
    }

    public void setDisable(){

        // Sets the same values and icon as setNormal.
        downloadProgress = 0;
        pushProgress = 0;
        setImageResource(R.mipmap.theme_icon_download);
    }

    public int getDownloadProgress(){

        return downloadProgress;
    }

    public int getPushProgress(){

        return pushProgress;
    }
}
