package com.zalbetia.mxo.internal.ui.views

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.binding.ViewBinding
import com.zalbetia.mxo.internal.ui.text.createLabelWithCaption

/**
 * The abstract base class for [RecyclerView.ViewHolder]'s used to display item's in the [CheckableList].
 */
@CheckableList
internal sealed class CheckableListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Bind a [Configuration] to the view's data represented in the [CheckableListViewHolder].
     *
     * @param config The [Configuration] to bind.
     */
    abstract fun bind(config: Configuration)

    /**
     * The data configuration used only in the [CheckableList] classes.
     */
    @CheckableList
    data class Configuration(
        val primaryText: String?,
        val secondaryText: String?,
        val rightFontIcon: FontIcon?,
        val onRightFontIconClick: (() -> Unit)?,
        val onClick: (() -> Unit)?,
        val onLongClick: (() -> Unit)?,
        val isChecked: Boolean,
        val id: Long,
        val isDividerVisible: Boolean
    ) {
        /**
         * The font icon configuration used only in the [CheckableList] classes.
         */
        data class FontIcon(
            val id: Int,
            val color: Int
        )
    }

    /**
     * Builds a [Configuration] for an item from per-item blocks.
     */
    @CheckableList
    class ConfigurationBuilder<T> {
        /**
         * Defaults for unset blocks: empty primary text, no secondary text or icon, unchecked, id
         * -1, and the divider shown.
         */
        private var primaryText: (T) -> String? = { "" }
        private var secondaryText: (T) -> String? = { null }
        private var rightFontIcon: (T) -> Configuration.FontIcon? = { null }
        private var onRightFontIconClick: (T) -> Unit = {}
        private val onClickListeners = mutableListOf<(T) -> Unit>()
        private var isChecked: (T) -> Boolean = { false }
        private val onLongClickListeners = mutableListOf<(T) -> Unit>()
        private var id: (T) -> Long = { -1L }
        private var isDividerVisible: (T) -> Boolean = { true }

        /**
         * Value fields are computed once, at build time. The click lambdas instead read the
         * listener lists and the icon-click block when invoked, so blocks added or replaced after
         * build still take effect.
         */
        fun build(item: T): Configuration = Configuration(
            primaryText.invoke(item),
            secondaryText.invoke(item),
            rightFontIcon.invoke(item),
            { onRightFontIconClick.invoke(item) },
            { onClickListeners.forEach { it(item) } },
            { onLongClickListeners.forEach { it(item) } },
            isChecked.invoke(item),
            id.invoke(item),
            isDividerVisible.invoke(item)
        )

        fun id(block: (T) -> Long): ConfigurationBuilder<T> = apply { id = block }

        fun isChecked(block: (T) -> Boolean): ConfigurationBuilder<T> = apply { isChecked = block }

        fun isDividerVisible(block: (T) -> Boolean): ConfigurationBuilder<T> = apply { isDividerVisible = block }

        /**
         * Listeners accumulate rather than replace each other. All of them run, in registration
         * order, on each click.
         */
        fun onClick(block: (T) -> Unit): ConfigurationBuilder<T> = apply { onClickListeners.add(block) }

        fun onLongClick(block: (T) -> Unit): ConfigurationBuilder<T> = apply { onLongClickListeners.add(block) }

        fun onRightFontIconClick(block: (T) -> Unit): ConfigurationBuilder<T> =
            apply { onRightFontIconClick = block }

        fun primaryText(block: (T) -> String?): ConfigurationBuilder<T> = apply { primaryText = block }

        fun rightFontIcon(block: (T) -> Configuration.FontIcon?): ConfigurationBuilder<T> =
            apply { rightFontIcon = block }

        fun secondaryText(block: (T) -> String?): ConfigurationBuilder<T> = apply { secondaryText = block }
    }

    /**
     * An entry [CheckableListViewHolder].
     *
     * @param binding The view binding that holds the layout for the entry.
     */
    class Entry(private val binding: EntryViewBinding) : CheckableListViewHolder(binding.root) {
        /**
         * The view binding to bind views to the [CheckableListViewHolder].
         *
         * @param parent The parent view group.
         */
        class EntryViewBinding(parent: ViewGroup) :
            ViewBinding(parent.inflate(R.layout.th_view_checkable_list_entry)) {
            /**
             * Whether the entry is checked.
             */
            var isChecked: Boolean
                get() = checkable?.isChecked ?: false
                set(value) {
                    // A missing checkable view makes this a silent no-op, and the getter then
                    // reports false.
                    checkable?.isChecked = value
                }
            /**
             * The [TextView] to display the text.
             */
            val checkable: TTFAppCompatRadioButton?
                get() = root.findViewById(R.id.th_view_checkable)
            /**
             * The horizontal [View] divider UI component.
             */
            val divider: View?
                get() = root.findViewById(R.id.th_divider)
            /**
             * The label/caption text.
             */
            val text: CharSequence?
                get() = checkable?.text
            /**
             * Set the label/caption text.
             *
             * @param label The label/caption text.
             * @param caption The supporting caption.
             */
            fun setText(label: String, caption: String?) {
                // Posting defers the work until after layout, so the width read below is the
                // measured one rather than zero. The text is applied asynchronously, after setText
                // returns.
                checkable?.post {
                    try {
                        checkable?.let { textView ->
                            textView.text = root.context.createLabelWithCaption(
                                label = label,
                                caption = caption,
                                labelAppearance = R.style.QuatatoRadioButton_List_TextSpannable_Label,
                                captionAppearance = R.style.QuatatoRadioButton_List_TextSpannable_Caption,
                                lineHeightRes = R.dimen.th_list_item_line_height_extra,
                                ellipsize = TextUtils.TruncateAt.MIDDLE,
                                paint = checkable?.paint,
                                labelWidth = checkable?.let { (it.width * labelAvailableWidthScale).toFloat() },
                                captionWidth = checkable?.let { (it.width * captionAvailableWidthScale).toFloat() }
                            )
                        }
                    } catch (e: Exception) {
                        // Spannable creation errors are caught here rather than thrown from the
                        // posted runnable on the UI thread. If no locator exists or it returns
                        // something other than a Logger, the companion logger is used.
                        ServiceLocator
                            .instance
                            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
                            .let { if (it is Logger) it else Logger.Companion }
                            .error(e)
                    }
                }
            }

            companion object {
                /**
                 * Fractions of the view width allowed for each part. For a 300 px wide view, the
                 * label gets 198 px and the caption 240 px.
                 */
                private const val captionAvailableWidthScale = 0.8
                private const val labelAvailableWidthScale = 0.66
            }
        }

        /**
         * @param config The [Configuration] to bind to the view holder.
         */
        override fun bind(config: Configuration) {
            binding.isChecked = config.isChecked
            // Null texts become empty strings, so the caption passed on is never null.
            binding.setText(config.primaryText ?: "", config.secondaryText ?: "")
            // GONE removes the divider from layout entirely instead of leaving blank space.
            binding.divider?.visibility = if (config.isDividerVisible) View.VISIBLE else View.GONE

            // Each listener is attached only when its callback is non-null. Configurations from
            // ConfigurationBuilder always carry non-null callbacks.
            binding.checkable?.apply {
                (config.onClick)?.let { onClick ->
                    setOnClickListener { onClick() }
                }
                (config.onLongClick)?.let { onLongClick ->
                    setOnLongClickListener {
                        onLongClick()
                        // Returning true marks the long press as consumed, so the regular click
                        // does not also fire.
                        true
                    }
                }
                // A recycled row first drops the icon and touch listener of the item it showed before.
                setOnTouchListener(null)
                compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], null, it[3]) }
                config.rightFontIcon?.let { icon ->
                    setFontIcon(
                        position = FontIconPosition.RIGHT,
                        icon = icon.id,
                        iconColor = icon.color
                    )

                    // The touch listener is installed only when an icon is configured, because it
                    // relies on the right drawable set just above.
                    config.onRightFontIconClick?.let { iconClick ->
                        this.setOnTouchListener(object : DrawableClickListener.RightDrawableClickListener(this@apply) {
                            // Returning true consumes the touch on the icon after running the
                            // callback.
                            override fun onDrawableClick() = true.also { iconClick() }
                        })
                    }
                }
            }
        }
    }

    /**
     * A header [CheckableListViewHolder].
     *
     * @param binding The view binding that holds the layout for the header.
     */
    class Header(private val binding: HeaderViewBinding) : CheckableListViewHolder(binding.root) {
        /**
         * The view binding to bind views to the [CheckableListViewHolder].
         *
         * @param parent The parent view group.
         */
        class HeaderViewBinding(parent: ViewGroup) :
            ViewBinding(parent.inflate(R.layout.th_view_checkable_list_header)) {
            /**
             * The text to be displayed.
             */
            var text: String?
                get() = root.findViewById<TTFAppCompatRadioButton?>(R.id.th_view_checkable)?.text?.toString()
                set(value) {
                    // A null value shows as empty text in the TextView.
                    root.findViewById<TTFAppCompatRadioButton?>(R.id.th_view_checkable)?.text = value
                }
        }

        /**
         * @param config The [Configuration] to bind to the view holder.
         */
        override fun bind(config: Configuration) {
            // Headers only show primaryText, and every other configuration field is ignored.
            binding.text = config.primaryText
        }
    }
}
