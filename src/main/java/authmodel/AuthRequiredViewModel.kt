package authmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The texts, icon and visibility AuthRequiredView shows for the step the user still has to take
 * (log in, create or complete a profile). The layouts bind these fields.
 */
class AuthRequiredViewModel(val context: Context) : BaseObservable() {
    @JvmField val title = ObservableField<String>()
    @JvmField val body = ObservableField<String>()
    @JvmField val icon = ObservableField<Drawable>()
    @JvmField val button = ObservableField<String>()
    @JvmField val animationName = ObservableField<String>()
    @JvmField val visibility = ObservableInt(View.VISIBLE)

    // The names the card and dialog layouts bind the same fields under.
    @JvmField val subtitle = body
    @JvmField val description = body
    @JvmField val buttonText = button
    @JvmField val buttonVisibility = visibility
}
