/*
 * Supplies a random placeholder icon as a resource URI. A fixed list of twenty drawable ids is
 * built once when the class loads, and randomIconUri picks one of them and expresses its resource
 * id as an android.resource URI. The class is abstract and exposes only static members.
 */
package app.audio2;

import android.content.Context;
import android.net.Uri;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public abstract class PlaceholderImages {

    public static final List<Integer> iconResources;

    static {
        iconResources = ArraysKt.asList(new Integer[]{R.drawable.ic_icon1, R.drawable.ic_icon2, R.drawable.ic_icon3,
                R.drawable.ic_icon4, R.drawable.ic_icon5, R.drawable.ic_icon6, R.drawable.ic_icon7, R.drawable.ic_icon8,
                R.drawable.ic_icon9, R.drawable.ic_icon10, R.drawable.ic_icon11, R.drawable.ic_icon12, R.drawable.ic_icon13,
                R.drawable.ic_icon14, R.drawable.ic_icon15, R.drawable.ic_icon16, R.drawable.ic_icon17,
                R.drawable.ic_icon18, R.drawable.ic_icon19, R.drawable.ic_icon20});
    }

    public static final Uri randomIconUri(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Random random = Random.Default;
        Intrinsics.checkNotNullParameter(iconResources, "<this>");
        Intrinsics.checkNotNullParameter(random, "random");
        if (!iconResources.isEmpty()) {
            int intValue = iconResources.get(random.nextInt(iconResources.size())).intValue();
            Uri build = new Uri.Builder().scheme("android.resource").authority(context.getResources().getResourcePackageName(intValue)).appendPath(context.getResources().getResourceTypeName(intValue)).appendPath(context.getResources().getResourceEntryName(intValue)).build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s\u2026ce))\n            .build()");
            return build;
        }
        // Reached only for an empty list, which the static initializer never produces.
        throw new NoSuchElementException("Collection is empty.");
    }
}
