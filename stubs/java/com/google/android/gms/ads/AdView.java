// Stand-in for Google Mobile Ads' banner view (not the real SDK): a plain View that takes its
// place in the layouts. Ad services are not rebuilt here; loadAd never loads anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
