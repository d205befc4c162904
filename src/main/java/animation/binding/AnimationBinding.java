/*
 * Immutable pair holding a PopupMenuView as target and a ProfileRemoteDataSource as animation; the
 * constructor takes the view first and sets both final fields.
 */
package animation.binding;

import com.bravara.lib.data.datasource.profile.remote.ProfileRemoteDataSource;

import menu.PopupMenuView;

public final class AnimationBinding {
    public final ProfileRemoteDataSource animation;
    public final PopupMenuView target;

    public AnimationBinding(PopupMenuView popupMenuView, ProfileRemoteDataSource genericDelegate) {
        this.target = popupMenuView;
        this.animation = genericDelegate;
    }
}
