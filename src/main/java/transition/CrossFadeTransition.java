/*
 * Fades a newly loaded drawable in over whatever the target currently shows, and acts as its own
 * factory for every data origin.
 */
package transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.target.c_2;

import loading.DataOrigin;

public final class CrossFadeTransition implements TransitionFactory, Transition {
    @Override
    public boolean transition(Object obj, c_2 c2) {
        Drawable drawable = (Drawable) obj;
        Drawable currentDrawable = c2.getCurrentDrawable();
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(0);
        }
        Drawable[] drawableArr = {currentDrawable, drawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArr);
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(100);
        c2.setDrawable(transitionDrawable);
        return true;
    }

    @Override
    public Transition createTransition(DataOrigin origin) {
        return this;
    }
}
