/*
 * Backs a RecyclerView list in the editor with one row kind per adapter instance, picked by the
 * integer viewType fixed in the constructor. The constructor also chooses the DiffUtil item
 * callback for that kind through callbackMap, and for kinds 1, 5, 10 and 11 turns on stable ids
 * taken from item hash codes. onCreateViewHolder inflates the kind's layout, checks that each
 * required child view exists and wraps the views in a holder. onBindViewHolder then casts the item
 * to the kind's data type and fills the views and click listeners. Holders read the shared
 * callback field, and the colour rows cast it to a one-argument function and invoke it on a click.
 */
package app.garnerex

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.u1_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenriro.sdk.core.ui.widget.BorderedImageView
import com.fenriro.sdk.core.ui.widget.ColorView
import com.fenriro.sdk.ve.demo.R
import androidx.recyclerview.widget.ListAdapter
import app.audio2.AudioCategory
import app.camera.reset.SwitchClickListener
import app.captions2.StyleViewHolder
import app.captions3.CaptionsLanguageItem
import androidx.core.content.ContextCompat
import app.draft.CheckableData
import app.captions5.EffectViewHolder
import app.captions5.EditorAction
import app.captions5.EditMenuType
import app.editor.binding.TextPairBinding
import app.editor3.ColorViewHolder
import app.editor3.EditorEffectClickHandler
import app.editor3.EffectTextViewHolder
import app.effects.ui.ActionItem
import app.effects.ui.BaseStyle
import app.effects.ui.ClickListener
import app.effects.ui.DefaultStyle
import app.effects.ui.ItemHolder
import app.effects.ui.ItemViewHolder
import app.effects.ui.StyleItem
import app.text2.TextStyle
import app.photoeditor.effects.ColorViewHolder as TextColorHolder
import app.jallalio.style.JallaLioTypeface
import app.ui2.FrameViewHolder
import app.ui2.AdapterViewHolder
import viewbinding.ItemColorsBinding
import app.ui.holders.EffectItemHolder
import app.util.AppUtils
import androidx.viewbinding.ViewBindings as BindingHelper
import ui.bindings.ActionItemBinding
import ui.bindings.DialogTitleBinding
import ui.bindings.ConcatRecyclerBinding

class EditorItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Fixed row kind for this adapter. Every create, bind and id decision switches on it rather
     * than on RecyclerView's per-position view type.
     */
    val viewType: Int
    /**
     * Held as an untyped Function so the two constructors can store different listener types. Code
     * that calls it casts it to (Any?) -> Any?, so it must accept one argument of the row's value
     * type.
     */
    @JvmField
    val callback: Function<*>

    /**
     * Builds the edit-menu adapter. Kind 12 has no case of its own, so it takes every else branch
     * (EffectViewHolder, EditMenuType binding, NO_ID) and uses ItemDiffCallback2(26) instead of
     * callbackMap. Stable ids stay off.
     */
    constructor(callback: EditorEffectClickHandler) : super(ItemDiffCallback2(26) as DiffUtil.ItemCallback<Any>) {
        this.viewType = 12
        this.callback = callback
    }

    /**
     * The diff callback has to come from the companion because super-constructor arguments are
     * evaluated before this instance exists.
     */
    constructor(viewType: Int, callback: Function1<*, *>) : super(
        callbackMap(viewType)
    ) {
        this.viewType = viewType
        this.callback = callback
        // These types take their item ids from the items' hash codes
        if (viewType == 1 ||
            viewType == 5 ||
            viewType == 10 ||
            viewType == 11
        ) {
            // setHasStableIds throws once the adapter has observers, so it is called here, before
            // the adapter can be attached. getItemId supplies the matching ids for these same four
            // kinds.
            setHasStableIds(true)
        }
    }

    /**
     * Shared bind for the holder-driven kinds 1, 5, 10 and 11. Every branch does the same thing,
     * passing the raw item to the holder's own bind, so kind 11 simply reaches the else branch.
     */
    fun bindItem(holder: ItemViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                val item = getItem(position)
                holder.bind(item)
            }

            5 -> {
                val item = getItem(position)
                holder.bind(item)
            }

            10 -> {
                val item = getItem(position)
                holder.bind(item)
            }

            else -> {
                val item = getItem(position)
                holder.bind(item)
            }
        }
    }

    /**
     * Inflates the row for kinds 1, 5 and 10, and item_transition for any other kind that calls it
     * (kind 11). missingId is advanced before each lookup, so the thrown NullPointerException
     * names the first absent child. For example, if pipLayoutSettingDescription exists but
     * pipLayoutSettingImage does not, the message names the image id.
     */
    fun createItemHolder(parent: ViewGroup): ItemViewHolder {
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pip_layout, parent, false)
                var missingId = R.id.pipLayoutSettingDescription
                val description = BindingHelper.findChildViewById(view, R.id.pipLayoutSettingDescription) as TextView?
                if (description != null) {
                    missingId = R.id.pipLayoutSettingImage
                    val image = BindingHelper.findChildViewById(view, R.id.pipLayoutSettingImage) as BorderedImageView?
                    if (image != null) {
                        // The root LinearLayout fills both the binding's root slot and its fourth
                        // view slot.
                        val root = view as LinearLayout
                        val binding = DialogTitleBinding(root, description as View, image, root as Any, 2)
                        return MultiTypeViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_aspect_settings_v2, parent, false)
                val root = view as LinearLayout
                var missingId = R.id.imageView
                val image = BindingHelper.findChildViewById(view, R.id.imageView) as ImageView?
                if (image != null) {
                    missingId = R.id.textView
                    val text = BindingHelper.findChildViewById(view, R.id.textView) as TextView?
                    if (text != null) {
                        // Unlike kind 1, the root fills the second slot and the TextView the
                        // fourth.
                        val binding = DialogTitleBinding(root, root as View, image, text as Any, 9)
                        return MultiTypeViewHolder(this, binding, 0)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_aspect_settings, parent, false)
                var missingId = R.id.aspectSettingsDescription
                val description = BindingHelper.findChildViewById(view, R.id.aspectSettingsDescription) as TextView?
                if (description != null) {
                    missingId = R.id.aspectSettingsImage
                    val image = BindingHelper.findChildViewById(view, R.id.aspectSettingsImage) as BorderedImageView?
                    if (image != null) {
                        val root = view as FrameLayout
                        val binding = DialogTitleBinding(root, description as View, image, root as Any, 8)
                        return MultiTypeViewHolder(this, binding, null as Any?)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // item_transition needs three children, checked in the order image, thumb, title,
                // so missingId reports the earliest one that is absent.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transition, parent, false)
                var missingId = R.id.transitionItemImage
                val image = BindingHelper.findChildViewById(view, R.id.transitionItemImage) as AppCompatImageView?
                if (image != null) {
                    missingId = R.id.transitionItemThumb
                    val thumb = BindingHelper.findChildViewById(view, R.id.transitionItemThumb) as FrameLayout?
                    if (thumb != null) {
                        missingId = R.id.transitionItemTitle
                        val title = BindingHelper.findChildViewById(view, R.id.transitionItemTitle) as TextView?
                        if (title != null) {
                            val root = view as LinearLayout
                            val binding = EffectItemHolder(root, image, thumb, title, root)
                            return MultiTypeViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Ids are the item's hashCode widened to Long, so they stay within the Int range and two items
     * with equal hash codes share an id. The casts assume these lists hold only CheckableData.
     * Kinds without stable ids return NO_ID.
     */
    override fun getItemId(position: Int): Long = when (viewType) {
        1 -> (getItem(position) as CheckableData).hashCode()
            .toLong()
        5 -> (getItem(position) as CheckableData).hashCode()
            .toLong()
        10 -> (getItem(position) as CheckableData).hashCode()
            .toLong()
        11 -> (getItem(position) as CheckableData).hashCode()
            .toLong()
        else -> RecyclerView.NO_ID
    }

    /**
     * Full bind. viewType selects both the holder class and the item type, so each cast here
     * matches the holder that onCreateViewHolder built for the same kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val categoryHolder = holder as BrowserItemHolder
                // currentList[position] and getItem(position) read the same submitted list.
                val item = currentList[position] as AudioCategory
                val binding = categoryHolder.binding
                (binding.content as AppCompatTextView).setText(item.data.title)
                val root = binding.root as LinearLayoutCompat
                AppUtils.setThrottledClickListener(root, 3, BrowserClickHandler(categoryHolder.adapter, 8, item) as (Any?) -> Unit)
            }

            1 -> bindItem(holder as ItemViewHolder, position)

            2 -> {
                val actionHolder = holder as ItemHolder
                val item = getItem(position) as ActionItem
                // The editor's actions (captions5.EditorAction) and its effect-type actions (EffectTypeAction) each
                // hold an icon, a title and a colour.
                val effectType = item as? app.editor.EffectTypeAction
                // One of these two casts is expected to succeed. An ActionItem of neither type
                // throws at the action!! dereferences below.
                val action = item as? EditorAction
                // The enabled flag changes only the icon's enabled state, while the title colour
                // always comes from colorRes. The payload bind refreshes just this flag.
                val enabled = item.isEnabled
                val binding = actionHolder.binding
                (binding.image as ImageView).isEnabled = enabled
                (binding.image as ImageView).setImageResource(effectType?.iconRes ?: action!!.iconRes)
                val label = binding.text as TextView
                label.setText(effectType?.titleRes ?: action!!.titleRes)
                val root: View = binding.root as RelativeLayout
                val context = root.context
                label.setTextColor(ContextCompat.getColor(context, effectType?.colorRes ?: action!!.colorRes))
                // The whole RelativeLayout row is the click target, and it is reset on every full
                // bind along with the item it reports.
                root.setOnClickListener(ClickListener(binding, actionHolder.presenter, item, 0))
            }

            3 -> {
                val colorHolder = holder as TextColorHolder
                // Items of this kind are Numbers holding colour ints, narrowed with toInt(). The
                // same int colours the ColorView and is what the callback receives.
                val color = (currentList[position] as Number).toInt()
                val binding = colorHolder.binding
                (binding.content as ColorView).color = color
                val root = binding.root as ColorView
                // The callback is this adapter's field, reached through the holder. It receives
                // the colour value, not the position.
                AppUtils.setThrottledClickListener(root, 3) { (colorHolder.adapter.callback as (Any?) -> Any?).invoke(color) }
            }

            4 -> {
                val languageHolder = holder as StyleViewHolder
                val item = getItem(position) as CaptionsLanguageItem
                val binding = languageHolder.binding
                (binding.text as TextView).setText(item.captionsLanguage.labelRes)
                // Selection drives both the checkbox and the label colour. Selected rows use
                // neutralLight; the others use the neutralLightOpacity50 resource.
                val selected = item.isSelected
                val languageView = binding.text
                val textColor = if (selected) {
                    val context = (languageView as TextView).context
                    ContextCompat.getColor(context, R.color.neutralLight)
                } else {
                    val context = (languageView as TextView).context
                    ContextCompat.getColor(context, R.color.neutralLightOpacity50)
                }
                (languageView as TextView).setTextColor(textColor)
                (binding.image as CheckBox).isChecked = selected
                // The whole row is clickable, not only the checkbox. The listener gets the
                // holder's listener and the item.
                binding.root.setOnClickListener(SwitchClickListener(languageHolder.listener, 12, item))
            }

            5 -> bindItem(holder as ItemViewHolder, position)

            6 -> {
                val colorHolder = holder as ColorViewHolder
                val item = currentList[position] as CheckableData
                val binding = colorHolder.binding
                val colorView = binding.colorView
                val context = binding.root.context
                // Kind 6 stores colour resource ids, not colour ints, so they are resolved against
                // the row's context here. The click callback still receives the unresolved
                // resource id from item.data.
                val colorRes = (item.data as Number).toInt()
                colorView.color = ContextCompat.getColor(context, colorRes)
                val root = binding.root
                AppUtils.setThrottledClickListener(root, 3) { (colorHolder.listener!!.callback as (Any?) -> Any?).invoke(item.data) }
                // updateSize receives only the checked flag. The payload bind calls just this when
                // a TRUE payload arrives.
                colorHolder.updateSize(item.checked)
            }

            7 -> {
                val typefaceHolder = holder as EffectTextViewHolder
                val item = currentList[position] as CheckableData
                val binding = typefaceHolder.binding
                // Clicks are taken on firstText, while the typeface and name are applied to
                // secondText.
                binding.firstText.setOnClickListener(SwitchClickListener(typefaceHolder.host, 14, item))
                val textPair = item.data as JallaLioTypeface
                val typeface: Typeface = textPair.typeface
                val text = binding.secondText
                text.typeface = typeface
                text.setText(textPair.name)
                // bindSelection gets the checked flag, which is also all that the payload bind
                // refreshes for this kind.
                typefaceHolder.bindSelection(item.checked)
            }

            8 -> {
                val styleHolder = holder as AdapterViewHolder
                val item = getItem(position) as CheckableData
                val data = item.data
                val style = data as BaseStyle
                // DefaultStyle shows the shared no-style icon and StyleItem its own preview. Any
                // other BaseStyle leaves the image as it is.
                val isDisableStyle = style is DefaultStyle
                val binding = styleHolder.item
                if (isDisableStyle) {
                    (binding.content as ImageView).setImageResource(R.drawable.ic_textstyle_none)
                } else if (style is StyleItem) {
                    (binding.content as ImageView).setImageResource((data as StyleItem).textStylePreview)
                }
                // The chosen style is marked with the activated state rather than the selected
                // state. The payload path sets only this flag.
                binding.root.isActivated = item.checked
                binding.root.setOnClickListener(SwitchClickListener(styleHolder.adapter, 17, item))
            }

            9 -> {
                val groupHolder = holder as FrameViewHolder
                val item = getItem(position) as CheckableData
                val binding = groupHolder.item
                (binding.text as TextView).setText((item.data as TextStyle).labelRes)
                val label = binding.text as TextView
                val checked = item.checked
                // The checked state drives two views: the label's selected state and the
                // indicator, which is GONE when the row is unchecked.
                label.isSelected = checked
                val indicator = binding.image
                indicator.visibility = if (!checked) View.GONE else View.VISIBLE
                // Both branches cast the root to FrameLayout. Type 13 is the value
                // onCreateViewHolder passes for this kind.
                val root: View = when (binding.type) {
                    13 -> binding.root as FrameLayout
                    else -> binding.root as FrameLayout
                }
                root.setOnClickListener(SwitchClickListener(groupHolder.adapter, 18, item))
            }

            10 -> bindItem(holder as ItemViewHolder, position)

            11 -> bindItem(holder as ItemViewHolder, position)

            else -> {
                val menuHolder = holder as EffectViewHolder
                val item = getItem(position) as CheckableData
                val checked = item.checked
                val data = item.data
                // A checked item shows its selected icon when it has one
                val iconRes = if (checked) {
                    val menuType = data as EditMenuType
                    menuType.highlightIconRes ?: menuType.iconRes
                } else {
                    (data as EditMenuType).iconRes
                }
                // The dimmed neutralLightOpacity50 colour applies only when the item is checked
                // and has a highlight icon. Every other case takes the literal colour int -1.
                val textColor = if (checked && (data as EditMenuType).highlightIconRes != null) {
                    val context = menuHolder.itemView.context
                    ContextCompat.getColor(context, R.color.neutralLightOpacity50)
                } else {
                    -1
                }
                val binding = menuHolder.binding
                (binding.image as ImageView).setImageResource(iconRes)
                val label = binding.text as TextView
                label.setText((data as EditMenuType).titleRes)
                // The text colour is set on every bind, so a recycled row that was dimmed goes
                // back to -1 when it is rebound in the other state.
                label.setTextColor(textColor)
                (binding.root as RelativeLayout).setOnClickListener(ClickListener(menuHolder.listener, menuHolder, item, 1))
            }
        }
    }

    // A TRUE payload refreshes only the item's state instead of rebinding it
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Only payloads[0] is inspected. For kinds 2, 6, 7, 8 and 9, a non-empty list whose first
        // entry is not TRUE leaves the row unchanged. All other kinds ignore payloads and always
        // rebind fully.
        when (viewType) {
            2 -> {
                val actionHolder = holder as ItemHolder
                // An empty payload list is what RecyclerView passes when no change payload was
                // supplied, so it gets the full bind.
                if (payloads.isEmpty()) {
                    onBindViewHolder(actionHolder, position)
                } else if (payloads[0] == true) {
                    // For action rows the partial refresh is the enabled flag, not a checked
                    // state.
                    val enabled = (getItem(position) as ActionItem).isEnabled
                    (actionHolder.binding.image as ImageView).isEnabled = enabled
                }
            }

            6 -> {
                val colorHolder = holder as ColorViewHolder
                if (payloads.isEmpty()) {
                    onBindViewHolder(colorHolder, position)
                } else if (payloads[0] == true) {
                    colorHolder.updateSize((getItem(position) as CheckableData).checked)
                }
            }

            7 -> {
                val typefaceHolder = holder as EffectTextViewHolder
                if (payloads.isEmpty()) {
                    onBindViewHolder(typefaceHolder, position)
                } else if (payloads[0] == true) {
                    typefaceHolder.bindSelection((getItem(position) as CheckableData).checked)
                }
            }

            8 -> {
                val styleHolder = holder as AdapterViewHolder
                if (payloads.isEmpty()) {
                    onBindViewHolder(styleHolder, position)
                } else if (payloads[0] == true) {
                    val checked = (getItem(position) as CheckableData).checked
                    styleHolder.item.root.isActivated = checked
                }
            }

            9 -> {
                val groupHolder = holder as FrameViewHolder
                if (payloads.isEmpty()) {
                    onBindViewHolder(groupHolder, position)
                } else if (payloads[0] == true) {
                    val checked = (getItem(position) as CheckableData).checked
                    val binding = groupHolder.item
                    (binding.text as TextView).isSelected = checked
                    val indicator = binding.image
                    // Same two updates as kind 9's full bind, without touching the label text or
                    // the click listener.
                    indicator.visibility = if (!checked) View.GONE else View.VISIBLE
                }
            }

            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Switches on this.viewType, not the parameter. getItemViewType is not overridden, so
     * RecyclerView always passes 0 and the adapter's fixed kind decides the layout.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder { return when (this.viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_category, parent, false)
            // A missing required child ends in a NullPointerException naming its resource id. A
            // layout mismatch therefore shows up when the holder is created, not later when it is
            // bound.
            val categoryName = BindingHelper.findChildViewById(view, R.id.categoryName) as AppCompatTextView?
            if (categoryName == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.categoryName)
                )
            }
            val root = view as LinearLayoutCompat
            val binding = ConcatRecyclerBinding(root, categoryName, 1)
            BrowserItemHolder(this, binding)
        }

        1 -> createItemHolder(parent)

        2 -> {
            // ActionItemBinding.inflate takes the parent as a RecyclerView, and the cast holds
            // because RecyclerView passes itself as the parent here.
            val binding = ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
            ItemHolder(this, binding)
        }

        3 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_edit_color, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The layout's root is the ColorView itself, so it fills both the root and content
            // slots that kind 3's bind reads.
            val colorView = view as ColorView
            val binding = ConcatRecyclerBinding(colorView, colorView, 3)
            TextColorHolder(this, binding)
        }

        4 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.captions_language_list_item, parent, false)
            var missingId = R.id.checkBox
            val checkBox = BindingHelper.findChildViewById(view, R.id.checkBox) as CheckBox?
            if (checkBox != null) {
                missingId = R.id.languageTV
                val languageTV = BindingHelper.findChildViewById(view, R.id.languageTV) as TextView?
                if (languageTV != null) {
                    val root = view as ConstraintLayout
                    // The CheckBox goes in the binding's image slot and the TextView in its text
                    // slot, matching the casts in kind 4's bind.
                    val binding = ActionItemBinding(root, checkBox, languageTV, 10, 0)
                    return StyleViewHolder(this, binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        5 -> createItemHolder(parent)

        6 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_editor_text_color, parent, false)
            val colorView = BindingHelper.findChildViewById(view, R.id.colorView) as ColorView?
            if (colorView == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.colorView)
                )
            }
            val root = view as FrameLayout
            // Kind 6 uses the editor3 ColorViewHolder, not the aliased TextColorHolder that kind 3
            // uses.
            val binding = ItemColorsBinding(root, colorView)
            ColorViewHolder(this, binding)
        }

        7 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_editor_text_teypeface, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The inflated root is a single TextView, passed as both views of the pair binding.
            val text = view as TextView
            val binding = TextPairBinding(text, text, 1)
            EffectTextViewHolder(this, binding)
        }

        8 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_style, parent, false)
            val image = BindingHelper.findChildViewById(view, R.id.image) as ImageView?
            if (image == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
                )
            }
            val root = view as FrameLayout
            // The ImageView goes in the content slot, which kind 8's bind casts to ImageView.
            val binding = ConcatRecyclerBinding(root, image, 6)
            AdapterViewHolder(this, binding)
        }

        9 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_style_group, parent, false)
            var missingId = R.id.selectionIndicator
            val selectionIndicator: View? = BindingHelper.findChildViewById(view, R.id.selectionIndicator)
            if (selectionIndicator != null) {
                missingId = R.id.text
                val text = BindingHelper.findChildViewById(view, R.id.text) as TextView?
                if (text != null) {
                    val root = view as FrameLayout
                    // Type 13, with the indicator in the image slot and the label in the text
                    // slot, matches what kind 9's bind reads.
                    val binding = ActionItemBinding(root, selectionIndicator, text, 13, 0)
                    return FrameViewHolder(this, binding)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        10 -> createItemHolder(parent)

        11 -> createItemHolder(parent)

        else -> {
            // Every unlisted kind, including 12 from the first constructor, gets the edit-menu
            // row.
            val binding = ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
            EffectViewHolder(this, binding)
        }
    } }

    companion object {
        /**
         * Lives in the companion because the constructor calls it from its super arguments. Kinds
         * 1 and 11 both use ItemDiffCallback2(3), and kinds 5 and 10 both use
         * ItemDiffCallback2(27). Kind 0 and any unlisted kind fall through to
         * ItemDiffCallback3.INSTANCE.
         */
        @Suppress("UNCHECKED_CAST")
        private fun callbackMap(type: Int): DiffUtil.ItemCallback<Any> = when (type) {
            // CheckableData rows: 3 and 27 compare without a payload, 22 and 24 send a TRUE
            // payload when only the checked state changed.
            1 -> ItemDiffCallback2(3)
            2 -> ItemDiffCallback2(5)
            3 -> ItemDiffCallback2(9)
            4 -> ItemDiffCallback2(21)
            5 -> ItemDiffCallback2(27)
            6 -> ItemDiffCallback2(28)
            7 -> ItemDiffCallback2(29)
            8 -> ItemDiffCallback2(22)
            9 -> ItemDiffCallback2(24)
            10 -> ItemDiffCallback2(27)
            11 -> ItemDiffCallback2(3)
            else -> ItemDiffCallback3.INSTANCE
        } as DiffUtil.ItemCallback<Any>
    }
}
