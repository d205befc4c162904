/*
 * Base class whose constructor always passes null to ColorSkinViewModel.
 */
package util2;

import app.ui5.ColorSkinViewModel;

public abstract class ComponentBase extends ColorSkinViewModel {
    protected ComponentBase() {
        super(null);
    }
}
