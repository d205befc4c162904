package drawer;

import android.view.View;

/**
 * Lets an implementer receive the view that serves as its drawer menu button.
 */
public interface DrawerMenuHost {
    void setOnDrawerMenuButton(View drawerMenuButton);
}
