/*
 * Live wallpaper that draws a background and an analog clock on the wallpaper surface: a dial,
 * hour and minute hands, and an optional second hand. onCreateEngine loads the bitmaps for the
 * saved background and clock style and scales the clock parts to a square sized from the saved
 * clock size. Each drawFrame re-reads those settings and reloads bitmaps only when a value differs
 * from the static last-seen copies. It then draws and reschedules itself on a Handler while
 * visible. Visibility and surface events start and stop that loop, and size changes rescale the
 * background to the surface.
 */
package comida.clock.wallpaper.butterfly;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

import java.util.Calendar;

public class MyWallpaperService extends WallpaperService {
    static Context appContext;
    /**
     * Static, so they start at 0 and outlive any one engine. drawFrame compares settings against
     * the last-* values, and the screen sizes come from onSurfaceChanged.
     */
    static int lastBackground, lastHandSet, lastSize, screenWidth, screenHeight;
    WallpaperEngine engine;
    Bitmap dial, hourHand, minuteHand, secondHand;
    ClockBitmaps bitmapProvider;
    Bitmap background;

    @Override
    public Engine onCreateEngine() {
        appContext = this;
        engine = new WallpaperEngine();
        bitmapProvider = new ClockBitmaps(appContext);
        int back = SettingsPrefs.getBackground(appContext);
        Log.e("TAG", "onCreateEngine: " + back );
        background = bitmapProvider.getBackground(back);
        dial = bitmapProvider.getDial(SettingsPrefs.getClockStyle(appContext));
        hourHand = bitmapProvider.getHourHand(SettingsPrefs.getClockStyle(appContext));
        minuteHand = bitmapProvider.getMinuteHand(SettingsPrefs.getClockStyle(appContext));
        secondHand = bitmapProvider.getSecondHand(SettingsPrefs.getClockStyle(appContext));
        // The side is 160 dp plus 3 per size step; size 10 gives 190 dp, which is 380 px at
        // density 2.
        int dimens = dpToPx(160 + SettingsPrefs.getClockSize(appContext) * 3);
        dial = setSize(dial, dimens, dimens);
        hourHand = setSize(hourHand, dimens, dimens);
        minuteHand = setSize(minuteHand, dimens, dimens);
        secondHand = setSize(secondHand, dimens, dimens);
        return engine;

    }

    /**
     * Scales x and y separately to hit the exact size, e.g. 500×400 to 380×380 uses factors 0.76
     * and 0.95. Callers always pass a square, so argument order does not matter.
     */
    private Bitmap setSize(Bitmap bitmap, final int desiredHeight, final int desiredWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) desiredWidth / width, (float) desiredHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    private int dpToPx(float dp) {
        Resources r = getResources();
        // Adding 0.5 before the int cast rounds to nearest instead of truncating.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()) + 0.5f);
    }


    private class WallpaperEngine extends Engine {
        private final Handler handler = new Handler();
        int handSet = 0, background = 0, size = 0;
        private Paint paint = new Paint();
        private boolean visible = true;
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        public WallpaperEngine() {
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The first frame is posted at construction; if no surface exists yet, lockCanvas
            // returns null and nothing is drawn, but the loop still reschedules because visible
            // starts true.
            handler.post(drawRunnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunnable);

            } else {
                handler.removeCallbacks(drawRunnable);

            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            screenWidth = width;
            screenHeight = height;
            // drawFrame later scales reloaded backgrounds to these same dimensions.
            MyWallpaperService.this.background = Bitmap.createScaledBitmap(MyWallpaperService.this.background, width, height, true);
            Log.i("OnsurfaceChange", "called");
            super.onSurfaceChanged(holder, format, width, height);
        }

        private void drawFrame() {
            handSet = SettingsPrefs.getClockStyle(appContext);
            background = SettingsPrefs.getBackground(appContext);
            size = SettingsPrefs.getClockSize(appContext);
            // lastBackground starts at 0, so background 0 keeps the bitmap from onCreateEngine and
            // any other value reloads on the first frame.
            if (lastBackground != background) {
                Bitmap temp = bitmapProvider.getBackground(SettingsPrefs.getBackground(appContext));
                MyWallpaperService.this.background = Bitmap.createScaledBitmap(temp, screenWidth, screenHeight, true);
                lastBackground = background;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {

                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    int millis = calendar.get(Calendar.MILLISECOND);

                    // Drawn first so the clock sits on top; after scaling it covers the whole
                    // surface and erases the previous frame.
                    c.drawBitmap(MyWallpaperService.this.background, 0f, 0f, paint);

                    // Reload and resize the hands when the clock style or size setting changed
                    if (lastHandSet != handSet || lastSize != size) {
                        dial = bitmapProvider.getDial(SettingsPrefs.getClockStyle(appContext));
                        hourHand = bitmapProvider.getHourHand(SettingsPrefs.getClockStyle(appContext));
                        minuteHand = bitmapProvider.getMinuteHand(SettingsPrefs.getClockStyle(appContext));
                        secondHand = bitmapProvider.getSecondHand(SettingsPrefs.getClockStyle(appContext));
                        int dimens = dpToPx(160 + SettingsPrefs.getClockSize(appContext) * 3);

                        dial = setSize(dial, dimens, dimens);
                        hourHand = setSize(hourHand, dimens, dimens);
                        minuteHand = setSize(minuteHand, dimens, dimens);
                        secondHand = setSize(secondHand, dimens, dimens);
                        lastHandSet = handSet;
                        lastSize = size;
                    }
                    // Each part is centred by subtracting half its size from the screen centre,
                    // e.g. a 380 px dial on a 1080 px wide screen starts at x = 350.
                    c.drawBitmap(dial, (screenWidth / 2) - dial.getWidth() / 2, (screenHeight / 2) - dial.getHeight() / 2, paint);
                    // 30° per hour (HOUR is 0–11) plus half a degree per minute, in integer
                    // division: 3:30 gives 90 + 15 = 105°.
                    float hAngle = hour * 30 + minute / 2;
                    c.rotate(hAngle, screenWidth / 2, screenHeight / 2);
                    c.drawBitmap(hourHand, (screenWidth / 2) - hourHand.getWidth() / 2, (screenHeight / 2) - hourHand.getHeight() / 2, paint);
                    // Rotation is cumulative, so the hour angle is subtracted
                    float mAngle = minute * 6 + second / 10 - hAngle;
                    // At 3:30:45 the minute angle is 180 + 45/10 = 184°; rotating by 184 − 105 =
                    // 79 on top of the hour rotation yields 184°.
                    c.rotate(mAngle, screenWidth / 2, screenHeight / 2);
                    c.drawBitmap(minuteHand, (screenWidth / 2) - minuteHand.getWidth() / 2, (screenHeight / 2) - minuteHand.getHeight() / 2, paint);
  
                    if (SettingsPrefs.isShowSecond(appContext)) {
                        if (SettingsPrefs.isSecondAnimation(appContext)) {
                            // Smooth mode adds 6° per 1000 ms, so 45.5 s gives 273°; subtracting
                            // both earlier rotations leaves the canvas at exactly that angle.
                            float sAngle = second * 6 + 6.0f * millis / 1000.0f - hAngle - mAngle;
                            c.rotate(sAngle, screenWidth / 2, screenHeight / 2);
                            c.drawBitmap(secondHand, (screenWidth / 2) - secondHand.getWidth() / 2, (screenHeight / 2) - secondHand.getHeight() / 2, paint);
                        } else {
                            // Whole seconds only, so the hand jumps 6° each second.
                            float sAngle = second * 6 - hAngle - mAngle;
                            c.rotate(sAngle, screenWidth / 2, screenHeight / 2);
                            c.drawBitmap(secondHand, (screenWidth / 2) - secondHand.getWidth() / 2, (screenHeight / 2) - secondHand.getHeight() / 2, paint);
                        }
                    }

                }
            } finally {
                if (c != null) {
                    try {
                        // An IllegalArgumentException here is swallowed so the rescheduling below
                        // still runs.
                        holder.unlockCanvasAndPost(c);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            // Clearing any pending run first keeps at most one frame queued, even when
            // onVisibilityChanged has also posted one.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                // Smooth mode redraws after 1 ms, as fast as the main thread allows; step mode
                // redraws every 200 ms, often enough to catch each second change.
                if (SettingsPrefs.isSecondAnimation(appContext))
                    handler.postDelayed(drawRunnable, 1);
                else handler.postDelayed(drawRunnable, 200);
            }


        }
    }
}
