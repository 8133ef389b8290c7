package dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import editor.alert.EditorAlertDialogKt
import media.SelectionParams
import java.lang.ref.WeakReference

/** The editor's choice dialogs (the view model's dialogManager). */
object SelectionDialogs

/** Asks [params]'s question in the editor's alert dialog: yes runs [editorMode], no runs [defaultMode]. */
fun SelectionDialogs.showSelection(
    context: WeakReference<Context>,
    fragmentManager: FragmentManager,
    params: SelectionParams,
    editorMode: () -> Unit,
    defaultMode: () -> Unit,
) = EditorAlertDialogKt.show(context, fragmentManager, params.alert, true, editorMode, defaultMode, {})
