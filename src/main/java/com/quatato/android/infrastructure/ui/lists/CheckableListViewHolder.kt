/*
 * Builds RecyclerView rows for a checkable list with section headers, each drawn from a per-item
 * Configuration. ConfigurationBuilder<T> holds lambdas that map an item to texts, check state, an
 * optional right font icon and click handlers, and build(item) turns them into one Configuration.
 * That Configuration goes to bind on either a Header, which shows only the primary text, or an
 * Entry, which sets check state, label and caption, listeners and the right icon on its radio
 * button. The bindings look views up by id on each access, and EntryBinding sets the Entry's
 * padding once, when the layout is inflated.
 */
package com.quatato.android.infrastructure.ui.lists

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.infrastructure.ui.binding.Binding
import com.quatato.android.infrastructure.ui.inflate
import com.quatato.android.infrastructure.ui.setMarginPadding
import com.quatato.android.infrastructure.ui.text.createLabelWithCaption
import com.quatato.android.infrastructure.ui.views.FontIconPosition
import com.quatato.android.infrastructure.ui.views.TTFAppCompatRadioButton
import com.quatato.utils.DrawableClickListener

@AdminList
sealed class CheckableListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Applies one row's Configuration; each subclass reads only the fields it displays.
     */
    internal abstract fun bind(config: Configuration)

    /**
     * The Header ViewHolder is used to show a section header.
     *
     * @param binding The [HeaderBinding] of th_view_checkable_list_header.
     */
    class Header(private val binding: HeaderBinding) : CheckableListViewHolder(binding.root) {

        override fun bind(config: Configuration) {
            // Only primaryText is used; the header layout shows it through the same radio button
            // id the entry layout uses.
            binding.text = config.primaryText
        }

        /**
         * The [Binding] for the header layout.
         *
         * @param parent The [ViewGroup] that the layout will be inflated into.
         */
        class HeaderBinding(parent: ViewGroup) : Binding(
            parent.inflate(R.layout.th_view_checkable_list_header)
        ) {
            /**
             * The view is looked up on every access, so the getter returns null and the setter
             * does nothing when the layout has no such view.
             */
            var text: String?
                get() {
                    return root
                        .findViewById<TTFAppCompatRadioButton>(R.id.th_view_checkable)
                        ?.text
                        ?.toString()
                }
                set(value) {
                    root.findViewById<TTFAppCompatRadioButton>(R.id.th_view_checkable)
                        ?.setText(value)
                }
        }
    }

    /**
     * The Entry ViewHolder is used to show a list entry.
     *
     * @param binding The [EntryBinding] of the th_view_checkable_list_entry.
     */
    class Entry(private val binding: EntryBinding) : CheckableListViewHolder(binding.root) {

        private companion object {
            /**
             * Share of the right drawable's width used as the radio button's left padding, for
             * example a 48 px drawable gives 7 px (48 * 0.15 = 7.2, truncated by toInt).
             */
            private const val LEFT_PADDING_OFFSET_PERCENTAGE = 0.15F
        }

        override fun bind(config: Configuration) {
            binding.isChecked = config.isChecked
            // Null texts become empty strings before the label and caption are built.
            binding.setText(config.primaryText ?: "", config.secondaryText ?: "")
            binding.checkable?.run {
                config.onClick?.run {
                    setOnClickListener { invoke() }
                }
                config.onLongClick?.run {
                    // Returning true marks the long press as consumed.
                    setOnLongClickListener {
                        invoke()
                        true
                    }
                }
                // A recycled row first drops the icon and touch listener of the item it showed before.
                setOnTouchListener(null)
                // The array holds start, top, end and bottom drawables; only the end one is
                // cleared, so a row whose config has no rightFontIcon shows none.
                compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], null, it[3]) }
                config.rightFontIcon?.let { icon ->
                    setFontIcon(FontIconPosition.RIGHT, icon.id, icon.color)
                    // The touch listener is set only when both an icon and its click handler
                    // exist.
                    config.onRightFontIconClick?.let { iconClick ->
                        setOnTouchListener(
                            object : DrawableClickListener.RightDrawableClickListener(this@run) {

                                override fun onDrawableClick(): Boolean {
                                    iconClick()
                                    return true
                                }
                            }
                        )
                    }
                }
            }
        }

        class EntryBinding(parent: ViewGroup) : Binding(
            parent.inflate(R.layout.th_view_checkable_list_entry)
        ) {

            companion object {
                /**
                 * Applied to the radio button's width at text time, for example a 300 px wide
                 * button gives a label target of 198 px and a caption maximum of 240 px.
                 */
                private const val labelAvailableWidthScale = 0.66
                private const val captionAvailableWidthScale = 0.80
            }

            /**
             * Runs once per inflated layout, so rebinding a recycled row does not add padding
             * again.
             */
            init {
                checkable?.run {
                    val horizontalPaddingMin =
                        getDrawableWidth(FontIconPosition.RIGHT)
                    setPadding(
                        /* left = */ (horizontalPaddingMin * LEFT_PADDING_OFFSET_PERCENTAGE).toInt(),
                        paddingTop,
                        /* right = */ paddingRight,
                        paddingBottom
                    )
                    // Inside this block paddingTop, paddingRight and paddingBottom resolve to the
                    // divider's own values, not the radio button's, and the left value is the full
                    // drawable width rather than 15 percent of it.
                    divider?.run {
                        setMarginPadding(
                            /* left = */ horizontalPaddingMin,
                            paddingTop,
                            /* right = */ paddingRight,
                            paddingBottom
                        )
                    }
                }
            }

            /**
             * Not cached; every use, including the isChecked accessors and setText, does a fresh
             * findViewById.
             */
            internal val checkable: TTFAppCompatRadioButton?
                get() = root.findViewById(R.id.th_view_checkable)

            internal val divider: View?
                get() = root.findViewById(R.id.th_divider)

            internal val text: CharSequence?
                get() = checkable?.text

            /**
             * Reads false when no radio button is found, and writing then has no effect.
             */
            internal var isChecked: Boolean
                get() = checkable?.isChecked ?: false
                set(value) {
                    checkable?.isChecked =
                        value
                }

            internal fun setText(label: String, secondaryText: String?) {
                // The work is posted to the view's queue, so it runs after bind returns; the width
                // read inside is the one the view has at that time.
                checkable?.post {
                    try {
                        checkable?.run {
                            text = createLabelWithCaption(
                                /* context = */ root.context,
                                /* primaryText = */ label,
                                /* secondaryText = */ secondaryText,
                                /* labelAppearance = */ R
                                    .style
                                    .QuatatoRadioButton_List_TextSpannable_Label,
                                /* captionAppearance = */ R
                                    .style
                                    .QuatatoRadioButton_List_TextSpannable_Caption,
                                /* lineHeightExtra = */ R.dimen.th_list_item_line_height_extra,
                                /* ellipsize = */ TextUtils.TruncateAt.MIDDLE,
                                /* text = */ checkable?.paint,
                                /* targetWidth = */
                                checkable?.width?.times(labelAvailableWidthScale)?.toFloat(),
                                /* maxWidth = */
                                checkable?.width?.times(captionAvailableWidthScale)?.toFloat()
                            )
                        }
                    } catch (ex: Exception) {
                        // Any failure while building the label is logged, and the button keeps the
                        // text it had before.
                        OneInternalProvider.getLogger().error(ex)
                    }
                }
            }
        }
    }

    /**
     * Values for one row; the callbacks take no arguments because build has already tied them to
     * the item.
     */
    @AdminList
    data class Configuration(
        val primaryText: String?,
        val secondaryText: String?,
        val rightFontIcon: FontIcon?,
        val onRightFontIconClick: (() -> Unit)?,
        val onClick: (() -> Unit)?,
        val onLongClick: (() -> Unit)?,
        val isChecked: Boolean
    ) {

        /**
         * Passed to setFontIcon as the icon id and its color.
         */
        data class FontIcon(val id: Int, val color: Int)
    }

    @AdminList
    class ConfigurationBuilder<T> {

        /**
         * Defaults used when no setter is called: empty primary text, no caption, no icon,
         * unchecked and an icon click that does nothing.
         */
        private var primaryText: (T) -> String? = { "" }
        private var secondaryText: (T) -> String? = { null }
        private var rightFontIcon: (T) -> Configuration.FontIcon? = { null }
        private var onRightFontIconClick: (T) -> Unit = {}
        /**
         * Click and long-click handlers accumulate, and every one registered runs in registration
         * order; the other setters replace their lambda.
         */
        private val onClickListeners: MutableList<(T) -> Unit> = mutableListOf()
        private var isChecked: (T) -> Boolean = { false }
        private val onLongClickListeners: MutableList<(T) -> Unit> = mutableListOf()

        /**
         * Texts, icon and check state are computed now, while the three callbacks are always
         * non-null lambdas that run the handlers at click time with the captured item, so
         * Entry.bind installs click and long-click listeners even when nothing was registered.
         */
        fun build(item: T) = Configuration(
            primaryText = primaryText(item),
            secondaryText = secondaryText(item),
            rightFontIcon = rightFontIcon(item),
            onRightFontIconClick = { onRightFontIconClick(item) },
            onClick = { onClickListeners.forEach { it(item) } },
            onLongClick = { onLongClickListeners.forEach { it(item) } },
            isChecked = isChecked(item)
        )

        /**
         * Each setter returns the builder so calls can be chained, and a later call replaces the
         * earlier lambda.
         */
        internal fun isChecked(block: (T) -> Boolean) = apply { this.isChecked = block }

        /**
         * Appends to the list instead of replacing, so calling it twice runs both handlers on each
         * click.
         */
        internal fun onClick(block: (T) -> Unit) = apply { onClickListeners += block }

        internal fun onLongClick(block: (T) -> Unit) = apply { onLongClickListeners += block }

        internal fun onRightFontIconClick(block: (T) -> Unit) = apply { onRightFontIconClick = block }

        internal fun primaryText(block: (T) -> String?) = apply { this.primaryText = block }

        internal fun rightFontIcon(block: (T) -> Configuration.FontIcon?) = apply { rightFontIcon = block }

        internal fun secondaryText(block: (T) -> String?) = apply { this.secondaryText = block }
    }
}
