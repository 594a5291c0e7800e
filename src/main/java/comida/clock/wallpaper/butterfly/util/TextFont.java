/*
 * A TextView that always uses the ebrima.ttf asset font, loading it through FontUtils in each
 * constructor; instances built in code pass null attributes and skip the styled-attribute step.
 */
package comida.clock.wallpaper.butterfly.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import comida.clock.wallpaper.butterfly.R;

public class TextFont extends AppCompatTextView {

    public TextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypeface(attrs);
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface(attrs);
    }

    public TextFont(Context context) {
        super(context);

        applyTypeface(null);
    }

    private void applyTypeface(AttributeSet attrs) {
        setTypeface(FontUtils.loadTypeface(getContext()));
        if (attrs != null) {
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MyMainTextView);

            // The TypedArray from obtainStyledAttributes must be recycled after use so the
            // framework can reuse it.
            attributeArray.recycle();
        }
    }
}
