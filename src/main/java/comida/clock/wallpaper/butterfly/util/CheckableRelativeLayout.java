/*
 * A RelativeLayout that keeps its own checked flag and, once inflation finishes, passes that flag
 * on to every Checkable view anywhere in its subtree. For example, checking the layout also checks
 * a CheckBox nested inside it. setChecked and toggle first update the flag, then push the change
 * to the collected children, then notify the optional listener. Children added after inflation are
 * not collected.
 */
package comida.clock.wallpaper.butterfly.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private boolean checked;
    /**
     * This list is filled only in onFinishInflate, so for a layout built in code without inflation
     * it stays empty and only the layout's own flag changes.
     */
    private List<Checkable> checkables;
    private OnCheckedChangeListener listener;

    @SuppressWarnings("unused")
    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState(attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState(attrs);
    }

    @SuppressWarnings("unused")
    public CheckableRelativeLayout(Context context, int i) {
        super(context);
        // The int argument is not read, and no attributes reach initState.
        initState(null);
    }

    /**
     * Initialize the default state
     */
    private void initState(AttributeSet attrs) {
        // attrs is not read, so the layout always starts unchecked.
        this.checked = false;
        this.checkables = new ArrayList<Checkable>(5);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {

        this.checked = checked;
        // Every child is set to the same value, so the children match the layout afterwards
        // whatever state they were in before.
        for (Checkable c : checkables) {
            c.setChecked(checked);
        }
        // The listener is called on every setChecked call, even when the value has not changed.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        // Each child is flipped on its own rather than set to the new value, so a child that was
        // out of step with the layout stays out of step.
        for (Checkable c : checkables) {
            c.toggle();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Register the listener which will listen for the check changes
     *
     * @param onCheckedChangeListener the listener
     */
    @SuppressWarnings("unused")
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // Passing null removes the current listener.
        this.listener = onCheckedChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            collectCheckables(getChildAt(i));
        }
    }

    /**
     * Collects all the checkable children of the view
     *
     * @param v The child view to check
     */
    private void collectCheckables(View v) {
        // A view that is both Checkable and a ViewGroup is added to the list, and its children are
        // searched as well.
        if (v instanceof Checkable) {
            checkables.add((Checkable) v);
        }
        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            final int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                collectCheckables(vg.getChildAt(i));
            }
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state has changed
         */
        @SuppressWarnings("unused")
        void onCheckedChanged(CheckableRelativeLayout checkableRelativeLayout, boolean isChecked);
    }
}
