package confirmation

/** The editor a back-press confirmation is asked from: the V1 editor or the V2 editor. */
enum class ConfirmationSource {
  EDITOR,
  EDITOR_V2
}
