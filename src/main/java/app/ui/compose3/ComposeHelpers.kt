/*
 * Gathers stateless helpers in the companion of an abstract class: small Compose widgets built
 * from theme locals, bit packing of two floats into one Long, Airship JSON parsing, autofill
 * population, input-method setup and a DTO-to-domain mapping. None of the helpers keeps state
 * between calls, so they can be called in any order. parsePredicate calls findPredicateType and
 * recurses into itself for nested operators. populateViewStructure reads a layout node's semantics
 * in two passes before writing to the ViewStructure. setInitialSurroundingText trims the text and
 * then hands off to setSurroundingText, and halve unpacks and repacks the same bit layout that
 * packFloats produces.
 */
package app.ui.compose3

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.inputmethod.EditorInfo
import androidx.collection.MutableObjectList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import autofill.AutofillBoundsProvider
import com.bravara.ev.R
import com.bravara.lib.data.chargingstation.model.response.ChargingEntryHistoryDto
import com.urbanairship.Predicate
import com.urbanairship.contacts.Scope
import com.urbanairship.contacts.ScopedSubscriptionListMutation
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonMatcher
import com.urbanairship.json.JsonPredicate
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import data.mapper.toGeoPoint
import domain.charging.ChargeAuthType
import domain.charging.ChargePointType
import domain.charging.ChargingHistoryEntry
import domain.plug.PlugTypeGroup
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import layout.entry.ViewInfoEntry
import layout.info.ButtonViewInfo
import layout.info.ContainerViewInfo
import layout.info.InputViewInfo
import layout.info.SpacerViewInfo
import layout.info.ViewInfo
import layout.parsing.BorderParser
import layout.parsing.ColorParser
import layout.property.ItemStyle
import app.pager.Margin
import layout.sizing.SizeParser
import theme.LocalPrineNo
import theme.LocalTextStyles
import theme.LocalThemeColors
import theme.LocalTypography
import theme.color.toComposeColor
import ui.banner.Banner
import ui.button.BannerButton

/**
 * Declares two abstract members, but every helper lives in the companion and none of them calls
 * value or map, so the helpers can be used without an instance.
 */
abstract class ComposeHelpers {

    abstract fun value(): Any?

    abstract fun map(key: String, transform: Function1<Any?, Any?>): ComposeHelpers

    companion object {

        /** Tag whose tint follows the sign of [value]; neutral when [value] is null. */
        @Composable
        @JvmStatic
        fun TagButton(value: Int?, secondaryValue: Int?, isSelected: Boolean) {
            // The sign of value picks the tint, and zero falls into the last branch. For example,
            // value 5 uses the positive surface colour, while both 0 and -3 use the negative one.
            val tagColor: Color? = if (value == null) {
                null
            } else if (value > 0) {
                toComposeColor(LocalThemeColors.current?.surface?.positive)
            } else {
                toComposeColor(LocalThemeColors.current?.surface?.negative)
            }
            // The neutral tag colour is used only when value is null. The same colour is then
            // drawn at 15% alpha as the surface fill, so the fill and the content always share one
            // hue.
            val contentColor = tagColor ?: toComposeColor(LocalThemeColors.current?.neutral?.tag)
            Surface(
                modifier = Modifier,
                shape = RoundedCornerShape(dimensionResource(R.dimen.tag_button_radius)),
                color = contentColor.copy(alpha = 0.15f),
            ) {
                // The chosen content colour is passed down along with the raw values and the
                // selection flag, and TagContent decides how to render them.
                TagContent(isSelected, value, secondaryValue, contentColor)
            }
        }

        /**
         * Converts an offset and a size into edge coordinates. For example, offset (10, 20) with
         * size (30, 40) gives left 10, top 20, right 40 and bottom 60.
         */
        @JvmStatic
        fun intRect(offset: IntOffset, size: IntSize): IntRect =
            IntRect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

        @Composable
        @JvmStatic
        fun LoadingIndicatorBox(modifier: Modifier = Modifier, isLoading: Boolean) {
            // The box keeps its padded, required height whether or not isLoading is true, so the
            // same space is reserved in both states and only the indicator appears or disappears.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.margin_medium))
                    .requiredHeight(dimensionResource(R.dimen.margin_large)),
                contentAlignment = Alignment.Center,
            ) {
                if (isLoading) {
                    // The indicator colour comes from the LocalPrineNo theme local and goes
                    // through the same nullable-colour conversion used elsewhere in this class.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_very_tiny)),
                        color = toComposeColor(LocalPrineNo.current?.colors?.progress?.indicator),
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun TemporaryPriceReductionBadge(reducedPrice: String, modifier: Modifier = Modifier) {
            Row(
                modifier = modifier
                    .height(dimensionResource(R.dimen.input_field_height))
                    .background(
                        color = toComposeColor(LocalThemeColors.current?.surface?.badge),
                        shape = CircleShape,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both styles are forced to bold, so they differ only in whatever badge and
                // badgeHighlight set apart from weight.
                val regularStyle = LocalTypography.current.badge.copy(fontWeight = FontWeight.Bold).toSpanStyle()
                val highlightStyle =
                    LocalTypography.current.badgeHighlight.copy(fontWeight = FontWeight.Bold).toSpanStyle()
                val template = stringResource(R.string.tariffs_details_section_temporary_price_reduction_badge)
                // Only the first "%s" is located, and any later "%s" stays in the text literally.
                val placeholderIndex = template.indexOf("%s")
                // The price replaces the "%s" placeholder and is drawn in the highlight style.
                val text = buildAnnotatedString {
                    // When the template has no placeholder, it is shown whole in the regular style
                    // and reducedPrice is not shown at all.
                    if (placeholderIndex < 0) {
                        withStyle(regularStyle) {
                            append(template)
                        }
                    } else {
                        withStyle(regularStyle) {
                            append(template.substring(0, placeholderIndex))
                        }
                        withStyle(highlightStyle) {
                            append(reducedPrice)
                        }
                        withStyle(regularStyle) {
                            // Adding 2 skips both characters of "%s". For the template "Now %s
                            // off" the index is 4, so "Now " is regular, the price is highlighted,
                            // and " off" is regular.
                            append(template.substring(placeholderIndex + 2))
                        }
                    }
                }
                Text(
                    text = text,
                    color = toComposeColor(LocalThemeColors.current?.text?.badge),
                    textAlign = TextAlign.Center,
                )
            }
        }

        @Composable
        @JvmStatic
        fun PaymentAboutExpiredBanner(modifier: Modifier, expiryDate: String?, onButtonClick: () -> Unit) {
            val title = stringResource(R.string.profile_overview_payment_about_expired_banner_title)
            // A null expiryDate is formatted into the description as an empty string rather than
            // the text "null".
            val description = stringResource(
                R.string.profile_overview_payment_about_expired_banner_description,
                expiryDate ?: "",
            )
            // The button gets its label, a fixed identifier string and the click callback, in the
            // order the BannerButton constructor expects.
            val button = BannerButton(
                stringResource(R.string.profile_overview_payment_about_expired_banner_button_title),
                "profile_overview.payment_about_expired.banner.update_button",
                onButtonClick,
            )
            // Title and description share the banner text colour, and the description also gets a
            // fixed line height of 18.2sp on top of the bannerBody style.
            val backgroundColor = toComposeColor(LocalThemeColors.current?.surface?.banner)
            val titleStyle = LocalTextStyles.current.bannerTitle.copy(
                color = toComposeColor(LocalThemeColors.current?.text?.banner),
            )
            val descriptionStyle = LocalTextStyles.current.bannerBody.copy(
                color = toComposeColor(LocalThemeColors.current?.text?.banner),
                lineHeight = 18.2.sp,
            )
            Banner(
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                title = title,
                titleStyle = titleStyle,
                description = description,
                descriptionStyle = descriptionStyle,
                backgroundColor = backgroundColor,
                button = button,
            )
        }

        /**
         * Stores first in the high 32 bits and second in the low 32 bits. The mask stops sign
         * extension: -1.0f has raw bits 0xBF800000, which toLong turns into 0xFFFFFFFFBF800000,
         * and masking leaves 0x00000000BF800000. So packFloats(1f, -1f) gives 0x3F800000BF800000.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun TonalSurface(
            modifier: Modifier,
            shape: Shape = RectangleShape,
            color: Color,
            contentColor: Color,
            tonalElevation: Dp = 0.dp,
            content: @Composable () -> Unit,
        ) {
            // Elevation adds up through nesting. A TonalSurface with 1dp inside another with 1dp
            // sees an absolute elevation of 2dp, and its own children inherit that sum through the
            // provided local.
            val absoluteElevation = LocalAbsoluteTonalElevation.current + tonalElevation
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalAbsoluteTonalElevation provides absoluteElevation,
            ) {
                // SurfaceBox receives both the accumulated elevation and this surface's own
                // increment, and it runs inside the provider so the content sees the new content
                // colour.
                SurfaceBox(modifier, shape, color, absoluteElevation, tonalElevation, content)
            }
        }

        /** Closes [closeable], attaching a failure while closing to [cause] when one is given. */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            // A null closeable is ignored.
            if (closeable != null) {
                // When a cause is given, a failure while closing is recorded on that cause and is
                // not thrown, so the original error stays primary. Without a cause, an exception
                // from close propagates to the caller.
                if (cause != null) {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                    return
                }
                closeable.close()
            }
        }

        /** Keeps only the latest mutation per scope and list id, in the original order. */
        @JvmStatic
        fun collapseMutations(
            mutations: ArrayList<ScopedSubscriptionListMutation>,
        ): List<ScopedSubscriptionListMutation> {
            val result = ArrayList<ScopedSubscriptionListMutation>()
            val keys = LinkedHashSet<String>()
            // Walking the list backwards means the first mutation seen for each key is the latest
            // one. For example, [A:x1, B:y, A:x2] reversed is [A:x2, B:y, A:x1], which keeps A:x2
            // and B:y; reversing again gives [B:y, A:x2].
            for (mutation in mutations.reversed()) {
                // The key joins the string forms of scope and list id with a colon, so two
                // mutations collide only when both string forms match.
                val key = "${mutation.scope}:${mutation.listId}"
                if (keys.contains(key)) {
                    continue
                }
                keys.add(key)
                result.add(mutation)
            }
            return result.reversed()
        }

        /**
         * For example, valueMessage(5, "Bad") returns "Bad value: 5".
         */
        @JvmStatic
        fun valueMessage(value: Any, prefix: String): String = "$prefix value: $value"

        @JvmStatic
        @Throws(JsonException::class)
        fun parseItemStyle(json: JsonValue): ItemStyle {
            val map = json.optMap()
            // Size is read with require, while margin, border and background colour are all
            // optional and become null when their keys are absent.
            val size = SizeParser.parse(map.require("size"))
            val margin = map.get("margin")?.let { marginJson ->
                val marginMap = marginJson.optMap()
                // Each missing side defaults to 0, and the arguments are passed as top, bottom,
                // start, end. For example, {"top": 4} gives Margin(4, 0, 0, 0).
                Margin(
                    marginMap.opt("top").getInt(0),
                    marginMap.opt("bottom").getInt(0),
                    marginMap.opt("start").getInt(0),
                    marginMap.opt("end").getInt(0),
                )
            }
            val border = map.get("border")?.let { BorderParser.parse(it) }
            val backgroundColor = map.get("background_color")?.let { ColorParser.parse(it) }
            return ItemStyle(size, margin, border, backgroundColor)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseMutation(input: JsonValue): ScopedSubscriptionListMutation {
            val json = input.optMap()

            // action, list_id and scope are mandatory, and a missing key throws a JsonException
            // that names the field.
            val actionValue = json.get("action") ?: throw JsonException("Missing required field: 'action'")
            val actionType: KClass<*> = String::class
            val action: String = when (actionType) {
                // With the type fixed to String just above, the action is read through optString.
                String::class -> actionValue.optString()
                CharSequence::class -> actionValue.optString()
                Boolean::class -> actionValue.getBoolean(false) as String
                Long::class -> actionValue.getLong(0L) as String
                ULong::class -> actionValue.getLong(0L).toULong() as String
                Double::class -> actionValue.getDouble(0.0) as String
                Float::class -> actionValue.getFloat(0.0f) as String
                Int::class -> actionValue.getInt(0) as String
                UInt::class -> actionValue.getInt(0).toUInt() as String
                JsonList::class -> actionValue.getList() as String
                JsonMap::class -> actionValue.getMap() as String
                JsonValue::class -> actionValue as String
                else -> throw JsonException("Invalid type 'String' for field 'action'")
            }

            val listIdValue = json.get("list_id") ?: throw JsonException("Missing required field: 'list_id'")
            val listIdType: KClass<*> = String::class
            val listId: String = when (listIdType) {
                // With the type fixed to String just above, the list id is read the same way as
                // the action.
                String::class -> listIdValue.optString()
                CharSequence::class -> listIdValue.optString()
                Boolean::class -> listIdValue.getBoolean(false) as String
                Long::class -> listIdValue.getLong(0L) as String
                ULong::class -> listIdValue.getLong(0L).toULong() as String
                Double::class -> listIdValue.getDouble(0.0) as String
                Float::class -> listIdValue.getFloat(0.0f) as String
                Int::class -> listIdValue.getInt(0) as String
                UInt::class -> listIdValue.getInt(0).toUInt() as String
                JsonList::class -> listIdValue.getList() as String
                JsonMap::class -> listIdValue.getMap() as String
                JsonValue::class -> listIdValue as String
                else -> throw JsonException("Invalid type 'String' for field 'list_id'")
            }

            val scopeValue = json.get("scope") ?: throw JsonException("Missing required field: 'scope'")
            val scopeType: KClass<*> = Scope::class
            val scope: Scope = when (scopeType) {
                String::class -> scopeValue.optString() as Scope
                CharSequence::class -> scopeValue.optString() as Scope
                Boolean::class -> scopeValue.getBoolean(false) as Scope
                Long::class -> scopeValue.getLong(0L) as Scope
                ULong::class -> scopeValue.getLong(0L).toULong() as Scope
                Double::class -> scopeValue.getDouble(0.0) as Scope
                Float::class -> scopeValue.getFloat(0.0f) as Scope
                Int::class -> scopeValue.getInt(0) as Scope
                UInt::class -> scopeValue.getInt(0).toUInt() as Scope
                JsonList::class -> scopeValue.getList() as Scope
                JsonMap::class -> scopeValue.getMap() as Scope
                JsonValue::class -> scopeValue as Scope
                // With the type fixed to Scope, this branch is the one taken, and Scope.fromJson
                // converts the value.
                Scope::class -> Scope.fromJson(scopeValue)
                else -> throw JsonException(
                    "Invalid type '" + Scope::class.java.simpleName + "' for field 'scope'"
                )
            }

            // timestamp is optional, so an absent key gives a null timestamp instead of an
            // exception.
            val timestampValue = json.get("timestamp")
            val timestamp: String? = if (timestampValue == null) {
                null
            } else {
                val timestampType: KClass<*> = String::class
                when (timestampType) {
                    String::class -> timestampValue.optString()
                    CharSequence::class -> timestampValue.optString()
                    Boolean::class -> timestampValue.getBoolean(false) as String
                    Long::class -> timestampValue.getLong(0L) as String
                    ULong::class -> timestampValue.getLong(0L).toULong() as String
                    Double::class -> timestampValue.getDouble(0.0) as String
                    Float::class -> timestampValue.getFloat(0.0f) as String
                    Int::class -> timestampValue.getInt(0) as String
                    Int::class -> timestampValue.getInt(0) as String
                    UInt::class -> timestampValue.getInt(0).toUInt() as String
                    JsonList::class -> timestampValue.getList() as String?
                    JsonMap::class -> timestampValue.getMap() as String?
                    JsonValue::class -> timestampValue as String
                    else -> throw JsonException("Invalid type 'String' for field 'timestamp'")
                }
            }
            // The constructor arguments are positional, in the order action, list id, scope,
            // timestamp.
            return ScopedSubscriptionListMutation(action, listId, scope, timestamp)
        }

        @JvmStatic
        fun halve(packed: Long): Long {
            // Splits the Long back into two floats using the high/low layout of packFloats, halves
            // each one and repacks them. For example, halving packFloats(4f, 6f) gives the same
            // value as packFloats(2f, 3f).
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun collectEntries(info: ViewInfo): List<ViewInfoEntry> {
            // Walks the tree depth-first and keeps children in their order. Inputs are tagged 0
            // and buttons 1, and spacers or unknown types add nothing. For example,
            // container[input, spacer, container[button]] gives [(input, 0), (button, 1)].
            if (info is InputViewInfo) {
                return listOf(ViewInfoEntry(info, 0))
            }
            if (info is ButtonViewInfo) {
                return listOf(ViewInfoEntry(info, 1))
            }
            if (info is SpacerViewInfo) {
                return emptyList()
            }
            if (info is ContainerViewInfo) {
                val result = ArrayList<ViewInfoEntry>()
                // Iterates over a snapshot of the children taken with toList and flattens each
                // child's entries into the result.
                for (item in info.children.toList()) {
                    result.addAll(collectEntries(item.info))
                }
                return result
            }
            return emptyList()
        }

        @JvmStatic
        fun findPredicateType(map: JsonMap): JsonPredicate.PredicateType? {
            // Returns the first enum entry whose rawValue is a key of the map. When several
            // operator keys are present, the enum's declaration order decides, not the order of
            // the JSON. If none is present, the result is null.
            for (type in JsonPredicate.PredicateType.entries) {
                if (map.containsKey(type.rawValue)) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parsePredicate(value: JsonValue?): JsonPredicate {
            // A null value, a non-object value or an empty object is rejected before any parsing
            // starts.
            if (value == null || value.value !is JsonMap || value.optMap().isEmpty()) {
                throw JsonException("Unable to parse empty JsonValue: $value")
            }
            val map = value.optMap()
            // OR is only the default. A map without any operator key is parsed as one matcher and
            // wrapped in an OR with that single item.
            var type = JsonPredicate.PredicateType.OR
            val items = ArrayList<Predicate<JsonSerializable>>()
            val foundType = findPredicateType(map)
            if (foundType != null) {
                val child = map.opt(foundType.rawValue)
                var children = child.optList()
                // A NOT predicate may hold a single object instead of a list.
                if (JsonPredicate.PredicateType.NOT == foundType && child.value is JsonMap) {
                    children = JsonList(listOf(child.optMap().toJsonValue()))
                }
                val objects = ArrayList<JsonValue>()
                // Non-object children are dropped silently. For example, {"and": [1, 2]} ends up
                // with no items and fails the emptiness check below.
                for (item in children!!) {
                    if (item.value is JsonMap) {
                        objects.add(item)
                    }
                }
                for (item in objects) {
                    // A child that holds an operator key is parsed recursively as a nested
                    // predicate, and any other object is parsed as a matcher.
                    if (findPredicateType(item.optMap()) != null) {
                        items.add(parsePredicate(item))
                        continue
                    }
                    items.add(JsonMatcher.parse(item))
                }
                type = foundType
            } else {
                items.add(JsonMatcher.parse(value))
            }
            // The IllegalArgumentException thrown here, or one thrown by the JsonPredicate
            // constructor, is rethrown as a JsonException that keeps it as the cause, so callers
            // only have to handle JsonException.
            try {
                if (type == JsonPredicate.PredicateType.NOT && items.size > 1) {
                    throw IllegalArgumentException("`NOT` predicate type only supports a single matcher or predicate.")
                }
                if (items.isEmpty()) {
                    throw IllegalArgumentException("Predicate must contain at least 1 matcher or child predicate.")
                }
                return JsonPredicate(type, items)
            } catch (e: IllegalArgumentException) {
                throw JsonException("Unable to parse JsonPredicate.", e)
            }
        }

        @JvmStatic
        fun populateViewStructure(
            structure: ViewStructure,
            layoutNode: LayoutNode,
            autofillId: AutofillId,
            packageName: String,
            boundsProvider: AutofillBoundsProvider,
        ) {
            // The first pass reads only this node's own semantics. Some flags, such as content
            // description, focus, click, long click and focusability, are written to the structure
            // right away, and the rest are collected for later.
            var contentDataTypeFound: ContentDataType? = null
            var isEditableFound = false
            var toggleableStateFound: ToggleableState? = null
            var editableTextFound: AnnotatedString? = null
            var fillableDataFound: AndroidFillableData? = null
            var contentTypeFound: ContentType? = null
            var isSelectedFound: Boolean? = null
            var roleFound: Role? = null
            var hasPasswordProperty = false
            // Sensitivity starts as true, and only an explicit IsSensitiveData of false lowers it.
            // So a node without that property is still marked sensitive at the end.
            var isSensitiveFound = true
            var maxTextLengthFound: Int? = null
            layoutNode.semanticsConfiguration?.props?.forEach { key, value ->
                when (key) {
                    SemanticsProperties.ContentDataType -> contentDataTypeFound = value as ContentDataType
                    SemanticsProperties.ContentDescription -> {
                        // Only the first content description is used, and an empty list sets none.
                        val description = (value as List<String>).firstOrNull()
                        if (description != null) {
                            structure.setContentDescription(description)
                        }
                    }
                    SemanticsProperties.ContentType -> contentTypeFound = value as ContentType
                    SemanticsProperties.FillableData -> fillableDataFound = value as AndroidFillableData
                    SemanticsProperties.EditableText -> editableTextFound = value as AnnotatedString
                    SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
                    SemanticsProperties.MaxTextLength -> maxTextLengthFound = value as Int
                    SemanticsProperties.Password -> hasPasswordProperty = true
                    SemanticsProperties.IsSensitiveData -> isSensitiveFound = value as Boolean
                    SemanticsProperties.Role -> roleFound = value as Role
                    SemanticsProperties.Selected -> isSelectedFound = value as Boolean
                    SemanticsProperties.ToggleableState -> toggleableStateFound = value as ToggleableState
                    SemanticsActions.OnClick -> structure.setClickable(true)
                    SemanticsActions.OnLongClick -> structure.setLongClickable(true)
                    SemanticsActions.RequestFocus -> structure.setFocusable(true)
                    SemanticsActions.SetText -> isEditableFound = true
                }
            }
            // Copies the captured vars into vals because Kotlin cannot smart-cast a var that a
            // lambda modifies, and the null checks below depend on smart casts.
            val contentDataType = contentDataTypeFound
            val isEditable = isEditableFound
            val toggleableState = toggleableStateFound
            val editableText = editableTextFound
            val fillableData = fillableDataFound
            val contentType = contentTypeFound
            val isSelected = isSelectedFound
            val role = roleFound
            val isSensitive = isSensitiveFound
            val maxTextLength = maxTextLengthFound

            // Merge the semantics of descendants that do not merge their own.
            var mergedConfig = layoutNode.semanticsConfiguration
            if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants &&
                !mergedConfig.isClearingSemantics
            ) {
                // Works on a copy so that merging children never changes the node's own
                // configuration.
                mergedConfig = mergedConfig.copy()
                val stack = MutableObjectList<LayoutNode>(layoutNode.children.size)
                stack.addAll(layoutNode.children)
                while (stack.isNotEmpty()) {
                    // Pops from the end of a stack, so the tree is walked depth-first starting
                    // from the last child. A descendant that merges its own descendants is skipped
                    // together with its subtree. A clearing descendant is merged itself, but its
                    // children are not visited.
                    val child = stack.removeAt(stack.size - 1)
                    val childConfig = child.semanticsConfiguration
                    if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                        mergedConfig.mergeChild(childConfig)
                        if (!childConfig.isClearingSemantics) {
                            stack.addAll(child.children)
                        }
                    }
                }
            }
            var textsFound: List<AnnotatedString>? = null
            // The second pass reads the merged configuration, so a Disabled flag or Text from any
            // merged descendant applies to this node. When no merging happened, this is simply the
            // node's own configuration.
            mergedConfig?.props?.forEach { key, value ->
                if (key == SemanticsProperties.Disabled) {
                    structure.setEnabled(false)
                } else if (key == SemanticsProperties.Text) {
                    textsFound = value as List<AnnotatedString>
                }
            }
            val texts = textsFound

            // The root node gets -1, and every other node uses its semantics id for both the
            // autofill id and the view id.
            val viewId = if (layoutNode.parent == null) -1 else layoutNode.semanticsId
            structure.setAutofillId(autofillId, viewId)
            structure.setId(viewId, packageName, null, null)

            // The autofill type is chosen by priority: an explicit content data type first, then
            // editability, then toggleability. A node with none of these gets no autofill type.
            val autofillType: Int? = if (contentDataType != null) {
                contentDataType.dataType
            } else if (isEditable) {
                1
            } else if (toggleableState != null) {
                2
            } else {
                null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType)
            }
            if (editableText != null) {
                structure.setAutofillValue(AutofillValue.forText(editableText.text))
            }
            // fillableData is applied after editableText, so when both are present the fillable
            // value is the one that stays.
            if (fillableData != null) {
                structure.setAutofillValue(fillableData.autofillValue)
            }
            if (contentType != null) {
                val hints = contentHints(contentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            // Bounds are looked up by semantics id through the provider and written via
            // ViewStructureDimens.
            boundsProvider.rects.withRect(layoutNode.semanticsId, ViewStructureDimens(structure))
            if (isSelected != null) {
                structure.setSelected(isSelected)
            }
            // A toggleable node is checked only when its state is On, so Indeterminate is reported
            // as unchecked. Without a toggle state, a selected flag makes the node checkable,
            // except for tabs. For example, a selected tab is marked selected but not checkable.
            if (toggleableState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleableState == ToggleableState.On)
            } else if (isSelected != null && role != Role.Tab) {
                structure.setCheckable(true)
                structure.setChecked(isSelected)
            }
            // The password hint is the first hint of ContentType.Password. A node counts as a
            // password when it has the Password property or when its content type's hints include
            // that hint.
            val passwordHint = contentHints(ContentType.Password)!!.first()
            val contentTypeHints = if (contentType != null) contentHints(contentType) else null
            val hasPasswordContentType = contentTypeHints != null && contentTypeHints.contains(passwordHint)
            val isPassword = hasPasswordProperty || hasPasswordContentType
            structure.setDataIsSensitive(isPassword || isSensitive)
            structure.setVisibility(if (!layoutNode.outerCoordinator.isTransparent()) 0 else 4)
            // Each text is followed by a newline, so ["Hi", "There"] becomes "Hi\nThere\n".
            if (texts != null) {
                var text = ""
                for (index in 0 until texts.size) {
                    text = text + texts[index].text + '\n'
                }
                structure.setText(text)
                structure.setClassName("android.widget.TextView")
            }
            // The class name is assigned in steps, and each later step overrides an earlier one.
            // Text gives TextView, then a role on a leaf node gives the role's class if one is
            // known, and finally editability always ends as EditText.
            if (layoutNode.children.isEmpty() && role != null) {
                val className = roleToClassName(role)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                // setMaxTextLength exists on ViewStructure only from API 28 on, which is why it is
                // guarded by the SDK check.
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    structure.setMaxTextLength(maxTextLength)
                }
                if (isPassword) {
                    structure.setInputType(129)
                }
            }
        }

        @JvmStatic
        fun roundToIntRect(rect: Rect): IntRect =
            IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))

        @JvmStatic
        fun setInitialSurroundingText(editorInfo: EditorInfo, sourceText: CharSequence) {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 30 on, the platform method handles the text. Below that, the text, the
            // selection head and the selection end go into the EditorInfo extras through
            // setSurroundingText.
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingText(sourceText)
                return
            }
            if (sdkInt >= 30) {
                editorInfo.setInitialSurroundingText(sourceText)
                return
            }
            val initialSelStart = editorInfo.initialSelStart
            val initialSelEnd = editorInfo.initialSelEnd
            // Orders the selection so that start is never greater than end. A reversed selection
            // from 7 to 3 is treated as 3 to 7.
            val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
            val length = sourceText.length
            // A negative start or an end past the text makes the selection invalid, and then null
            // text with a selection of 0, 0 is stored.
            if (selStart >= 0 && selEnd <= length) {
                val inputType = editorInfo.inputType and 0xfff
                // Password fields never expose their surrounding text.
                if (inputType != 129 && inputType != 225 && inputType != 18) {
                    // Text of up to 2048 characters is passed whole, with the selection unchanged.
                    if (length <= 2048) {
                        setSurroundingText(editorInfo, sourceText, selStart, selEnd)
                        return
                    }
                    val selLength = selEnd - selStart
                    // A selection longer than 1024 characters is dropped from the excerpt. Its
                    // length counts as 0, so the whole budget of 2048 goes to the text around it.
                    val keptSelLength = if (selLength > 1024) 0 else selLength
                    val textAfterLength = sourceText.length - selEnd
                    val surroundingLength = 2048 - keptSelLength
                    // Gives the text before the selection up to 80% of the budget, and what is
                    // left goes after it. For text of 5000 characters with a selection from 3000
                    // to 3010, the budget is 2038, before is min(3000, 1630) = 1630 and after is
                    // min(1990, 408) = 408.
                    var afterLength = Math.min(
                        textAfterLength,
                        surroundingLength - Math.min(selStart, (surroundingLength * 0.8).toInt()),
                    )
                    // Continuing the example, before is min(3000, 2038 - 408) = 1630, so the
                    // excerpt starts at 1370 and ends at 3418, which is exactly 2048 characters
                    // with the selection at 1630 to 1640.
                    var beforeLength = Math.min(selStart, surroundingLength - afterLength)
                    var subStart = selStart - beforeLength
                    // The excerpt must not start with the second half of a surrogate pair, so the
                    // start moves forward by one and before shrinks to match.
                    if (Character.isLowSurrogate(sourceText[subStart])) {
                        subStart++
                        beforeLength--
                    }
                    // Likewise, if the last kept character is the first half of a pair, that half
                    // is dropped from the end.
                    if (Character.isHighSurrogate(sourceText[selEnd + afterLength - 1])) {
                        afterLength--
                    }
                    val subSelEnd = beforeLength + keptSelLength
                    val subLength = subSelEnd + afterLength
                    setSurroundingText(
                        editorInfo,
                        if (keptSelLength != selLength) {
                            TextUtils.concat(
                                sourceText.subSequence(subStart, subStart + beforeLength),
                                sourceText.subSequence(selEnd, afterLength + selEnd),
                            )
                        } else {
                            sourceText.subSequence(subStart, subLength + subStart)
                        },
                        beforeLength,
                        subSelEnd,
                    )
                    return
                }
                setSurroundingText(editorInfo, null, 0, 0)
                return
            }
            setSurroundingText(editorInfo, null, 0, 0)
        }

        @JvmStatic
        fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
            // On API 35 and later the platform flag is set, and the compat extra is written on
            // every API level as well.
            if (Build.VERSION.SDK_INT >= 35) {
                editorInfo.setStylusHandwritingEnabled(enabled)
            }
            // Creates the extras Bundle if there is none, because the puts below need one to
            // exist.
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras.putBoolean(
                "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
                enabled,
            )
        }

        @JvmStatic
        fun setSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // The text is copied into a new SpannableStringBuilder. A null text is stored as null,
            // and the two selection offsets are relative to the text passed in.
            val surroundingText = if (text != null) SpannableStringBuilder(text) else null
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surroundingText,
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                selectionHead,
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                selectionEnd,
            )
        }

        @JvmStatic
        fun ChargingEntryHistoryDto.toChargingHistoryEntry(): ChargingHistoryEntry {
            // Enum fields are parsed by their exact constant name. A null or unknown string gives
            // null instead of an exception, so unexpected server values only leave that field
            // empty.
            val chargeAuthType = authIdentifier?.chargeAuthType
            val authType = if (chargeAuthType != null) {
                try {
                    ChargeAuthType.valueOf(chargeAuthType)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            val zendaVoNr = authIdentifier?.zendaVoNr
            val profileId = authIdentifier?.profileId
            val geoPoint = location?.toGeoPoint()
            // The timestamps are converted to their time values with a safe call, so a missing
            // time stays null.
            val startedAtMillis = startedAt?.time
            val stoppedAtMillis = stoppedAt?.time
            val plugTypeGroupValue = plugTypeGroup
            val plugType = if (plugTypeGroupValue != null) {
                try {
                    PlugTypeGroup.valueOf(plugTypeGroupValue)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            val chargePointTypeValue = chargePointType
            val pointType = if (chargePointTypeValue != null) {
                try {
                    ChargePointType.valueOf(chargePointTypeValue)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            val connectionStartedAtMillis = connectionStartedAt?.time
            val connectionStoppedAtMillis = connectionStoppedAt?.time
            // The arguments are positional and must follow the order of the ChargingHistoryEntry
            // constructor. Every field that is not converted above is passed through unchanged.
            return ChargingHistoryEntry(
                authType,
                zendaVoNr,
                profileId,
                evseId,
                operator,
                address,
                geoPoint,
                startedAtMillis,
                stoppedAtMillis,
                durationInSeconds,
                blockingFeeCostsInEur,
                chargingCostsInEur,
                totalCostsInEur,
                energyInKwh,
                plugType,
                pointType,
                batteryStateOfChargeInPercent,
                lastChargingPowerInKw,
                transactionId,
                chargingPricePerKwhInCent,
                connectionStartedAtMillis,
                connectionStoppedAtMillis,
                connectionDurationInSeconds,
            )
        }
    }
}
