/*
 * Shows the editor's alert dialog: it turns a DraftAlertConfig's resource ids into strings, packs
 * them into AlertDialogParams and attaches that to a new AlertDialogFragment under a fixed tag.
 * Any earlier fragment under the same tag is removed first. The three callbacks are set on the new
 * fragment instance for the positive button, the negative button and dismissal.
 */
package editor.alert;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.media.DraftAlertConfig;

import animation2.UiHelpersKt;

import java.lang.ref.WeakReference;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import app.editor4.p0_2;

public final class EditorAlertDialogKt {

    public static void show(
        WeakReference reference,
        FragmentManager fragmentmanager,
        DraftAlertConfig alerttype,
        boolean canceledOnTouchOutside,
        Function0 doOnPositive,
        Function0 doOnNegative,
        Function0 doOnBack)
    {
        p0_2.x(alerttype, "alertType");
        p0_2.x(doOnPositive, "doOnPositive");
        p0_2.x(doOnNegative, "doOnNegative");
        p0_2.x(doOnBack, "doOnBack");
        // Remove a dialog that is still attached before showing a new one
        Fragment existing = fragmentmanager.findFragmentByTag("EditorAlertDialogFragment");
        if(existing != null)
        {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state, where a plain commit would throw.
            fragmentmanager.beginTransaction().remove(existing).commitAllowingStateLoss();
        }
        Context context = (Context)reference.get();
        // The context is held weakly; if it is gone the call returns with the old dialog already
        // removed and nothing new shown.
        if(context == null)
            return;
        String title = context.getString(alerttype.getTitleRes());
        p0_2.w(title, "context.getString(alertType.messageResId)");
        AlertTitleData alerttitledata = new AlertTitleData(title, UiHelpersKt.resolveResourceId(context, alerttype.getIconRes()));
        String description = context.getString(alerttype.getDescriptionRes());
        p0_2.w(description, "context.getString(alertType.descriptionResId)");
        String positiveButton = context.getString(alerttype.getPositiveButtonRes());
        p0_2.w(positiveButton, "context.getString(alertType.positiveTextResId)");
        String negativeButton =  context.getString(alerttype.getNegativeButtonRes());
        // Dialogs from here are never cancelable and take 85 percent of the screen width; only
        // touch-outside dismissal is left to the caller.
        AlertDialogParams alertdialogparams = new AlertDialogParams(false, canceledOnTouchOutside, 85, alerttitledata, description, positiveButton, negativeButton);
        AlertDialogFragment alertdialogfragment = new AlertDialogFragment();
        alertdialogfragment.setArguments(BundleKt.bundleOf(new Pair[] {
            new Pair("EXTRA_ALERT_PARAMS", alertdialogparams)}
            ));
        alertdialogfragment.setOnPositiveClick(doOnPositive);
        alertdialogfragment.setOnNegativeClick(doOnNegative);
        alertdialogfragment.setOnDismiss(doOnBack);
        // The tag must match the lookup above so the next call can find and remove this dialog.
        alertdialogfragment.show(fragmentmanager, "EditorAlertDialogFragment");
        return;
    }
}
