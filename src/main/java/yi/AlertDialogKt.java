package yi;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentManager;

import app.media.DraftAlertConfig;
import editor.alert.EditorAlertDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The editor alert's show() with its default arguments, as the screens call it (the drafts list,
 * the music timeline editor): bit 8 of mask leaves canceledOnTouchOutside at true, bits 32 and 64
 * leave the negative and back actions empty. The first argument is the screen's dialog holder,
 * which the alert does not need.
 */
public final class AlertDialogKt {

    private AlertDialogKt() {
    }

    public static void show$default(Object dialogs, WeakReference reference, FragmentManager fragmentManager,
            DraftAlertConfig alertType, Function0 doOnPositive, Function0 doOnNegative, Function0 doOnBack, int mask) {
        Function0 nothing = () -> Unit.INSTANCE;
        EditorAlertDialogKt.show(reference, fragmentManager, alertType, (mask & 8) != 0,
                doOnPositive, (mask & 32) != 0 || doOnNegative == null ? nothing : doOnNegative,
                (mask & 64) != 0 || doOnBack == null ? nothing : doOnBack);
    }
}
