/*
 * Activity-result contract for the system document picker. createIntent takes a MIME type,
 * remembers the context and builds a single-selection OPEN_DOCUMENT intent. parseResult returns
 * the picked Uri, or Uri.EMPTY on cancel or missing data. A picked Uri is first passed to
 * MediaUtils.handlePickedUri when a context was remembered.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import media.MediaUtils;

import util.NullChecks;

public final class DocumentPickerContract extends ActivityResultContract {
    public Context context;

    @Override
    public final Object parseResult(int i, Intent intent) {
        Object obj;
        Uri uri;
        // -1 is Activity.RESULT_OK. Any other code or a null intent yields Uri.EMPTY, so callers
        // never get null.
        if (intent != null && i == -1) {
            uri = intent.getData();
            if (uri != null) {
                if (this.context != null) {
                    MediaUtils.handlePickedUri(this.context, uri);
                }
            } else {
                uri = Uri.EMPTY;
            }
            obj = uri;
            NullChecks.requireNonNullMsg(obj, "{\n            intent.dat\u2026 } ?: Uri.EMPTY\n        }");
        } else {
            obj = Uri.EMPTY;
            NullChecks.requireNonNullMsg(obj, "{\n            Uri.EMPTY\n        }");
        }
        return obj;
    }

    @Override
    public final Intent createIntent(Context activity, Object obj) {
        String input = (String) obj;
        NullChecks.checkParameterNotNull(activity, "context");
        NullChecks.checkParameterNotNull(input, "input");
        this.context = activity;
        // Flag 64 asks for a persistable grant and flag 1 for read access to the chosen document.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(input).addFlags(64).addFlags(1).putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        NullChecks.requireNonNullMsg(intent, "Intent(Intent.ACTION_OPE…RA_ALLOW_MULTIPLE, false)");
        return intent;
    }
}
