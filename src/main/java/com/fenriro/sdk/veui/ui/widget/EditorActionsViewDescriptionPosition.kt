package com.fenriro.sdk.veui.ui.widget

/**
 * Where the action buttons' descriptions sit, by the ordinal of the editorActionButtonStyle's descriptionPosition
 * attribute (the same values TitledImageView reads): left of the icon, under it, right of it, or none.
 * EditorActionsView centres its icons column on the guideline only for MODE_UNDER_ICON.
 */
enum class EditorActionsViewDescriptionPosition {
    MODE_LEFT_OF_ICON,
    MODE_UNDER_ICON,
    MODE_RIGHT_OF_ICON,
    MODE_NONE
}
