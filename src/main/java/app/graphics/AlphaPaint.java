/*
 * A Paint subclass whose mode, fixed at construction, chooses between remapped alpha with ignored
 * locale changes and plain Paint behaviour. The no-argument and PorterDuff constructors always
 * pick mode 0.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.math.Interpolator2;

// Mode 0 maps alpha through Interpolator2 and ignores text locale changes; other modes behave like Paint.
public final class AlphaPaint extends Paint {
    public final int mode;

    public AlphaPaint() {
        super();
        this.mode = 0;
    }
    public AlphaPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    private final void applyLocales(LocaleList list) {}

    @Override
    public void setAlpha(int i) {
        switch (mode) {
            case 0:
                // Below API 30 the mapped alpha is packed into the color's top byte and the RGB
                // bits are kept. For example, if mapAlpha gives 0x40, then 0x80FF0000 becomes
                // 0x40FF0000.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    setColor((Interpolator2.mapAlpha(i) << 24) | (color & 0xffffff));
                } else {
                    super.setAlpha(Interpolator2.mapAlpha(i));
                }
                return;
            default:
                super.setAlpha(i);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {
        switch (mode) {
            case 0:
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }
    public AlphaPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the given mode then becomes the paint's transfer mode.
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
