/*
 * TextView subclass in which every constructor applies a font loaded from an asset file. Layouts
 * and code that create it get the same typeface without setting it themselves.
 */
package comida.clock.wallpaper.butterfly.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import comida.clock.wallpaper.butterfly.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        applyCustomFont(null);
    }

    private void applyCustomFont(AttributeSet attrs) {
        // A new Typeface is created from the asset each time a view is constructed. If the asset
        // file is absent, createFromAsset throws a RuntimeException.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf"));
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            a.recycle();
        }
    }

}
