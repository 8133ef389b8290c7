/*
 * Maps numeric ids to VideoEffect entries, each pairing an effect class with a resource
 * identifier, in four groups with disjoint id ranges: visual fx 101–131, speed 201–202, equalizer
 * 301–307 and transitions 401–410. Provider factories wrap those entries, or longer hard-coded
 * lists, in provider objects bound to a Context; the equalizer, speed and enabled-fx factories
 * keep only ids listed in the current license's postProcessingEffects. getEffectName and
 * getEffectId search the merged groups by class. Drawable factories wrap a bitmap, a GIF uri or a
 * decoded image file; the GIF path reads the notNull gifDecoderProvider delegate, which must be
 * assigned first.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import com.fenriro.sdk.core.effects.RectParams;
import com.fenriro.sdk.effects.ve.equalizer.BaritoneEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.EchoEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.ElfEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.EqualizerEffectProvider;
import com.fenriro.sdk.effects.ve.equalizer.GiantEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.RobotEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.SquirrelEqualizerEffect;
import com.fenriro.sdk.effects.ve.equalizer.VibratoEqualizerEffect;
import com.fenriro.sdk.effects.ve.speed.RapidEffect;
import com.fenriro.sdk.effects.ve.speed.SlowMotionEffect;
import com.fenriro.sdk.effects.ve.speed.SpeedEffectProvider;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProviderImpl;
import com.fenriro.sdk.effects.ve.transitions.blink.AutoCutBlinkTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.fade.FadeTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.fadingfromwhite.AutoCutFadingFromWhiteTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.fromDark.AutoCutFromDarkTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.infinityminus.AutoCutInfinityMinusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.infinityplus.AutoCutInfinityPlusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.intoDark.AutoCutIntoDarkTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.retractionminus.AutoCutRetractionMinusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.retractionplus.AutoCutRetractionPlusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.rotationminus.AutoCutRotationMinusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.rotationplus.AutoCutRotationPlusTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrolldown.ScrollDownTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollleft.ScrollLeftTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollmirroreddown.AutoCutScrollMirroredDownTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollmirroredleft.AutoCutScrollMirroredLeftTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollmirroredright.AutoCutScrollMirroredRightTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollmirroredup.AutoCutScrollMirroredUpTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollright.ScrollRightTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.scrollup.ScrollUpTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.spinright.SpinTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.stretching2.AutoCutStretching2TransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.stretchleft.AutoCutStretchLeftTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.stretchright.AutoCutStretchRightTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.whipdown.WhipDownTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.whipleft.WhipLeftTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.whipright.WhipRightTransitionDrawable;
import com.fenriro.sdk.effects.ve.transitions.whipup.WhipUpTransitionDrawable;
import com.fenriro.sdk.effects.ve.visual.FxEffectProvider;
import com.fenriro.sdk.effects.ve.visual.acid.AcidDrawable;
import com.fenriro.sdk.effects.ve.visual.blackwhiteflash.AutoCutBlackWhiteFlashDrawable;
import com.fenriro.sdk.effects.ve.visual.cathode.CathodeDrawable;
import com.fenriro.sdk.effects.ve.visual.coloring.AutoCutColoringDrawable;
import com.fenriro.sdk.effects.ve.visual.electricaldiagram.AutoCutElectricalDiagramDrawable;
import com.fenriro.sdk.effects.ve.visual.film.AutoCutFilmDrawable;
import com.fenriro.sdk.effects.ve.visual.fireflies.AutoCutFirefliesDrawable;
import com.fenriro.sdk.effects.ve.visual.flash.FlashDrawable;
import com.fenriro.sdk.effects.ve.visual.frames2.AutoCutFrames2Drawable;
import com.fenriro.sdk.effects.ve.visual.frames3.AutoCutFrames3Drawable;
import com.fenriro.sdk.effects.ve.visual.frames4.AutoCutFrames4Drawable;
import com.fenriro.sdk.effects.ve.visual.frames6.AutoCutFrames6Drawable;
import com.fenriro.sdk.effects.ve.visual.frames9.AutoCutFrames9Drawable;
import com.fenriro.sdk.effects.ve.visual.fromdark4.AutoCutFromDark4Drawable;
import com.fenriro.sdk.effects.ve.visual.glitch.Glitch2Drawable;
import com.fenriro.sdk.effects.ve.visual.glitch.Glitch3Drawable;
import com.fenriro.sdk.effects.ve.visual.glitch.GlitchDrawable;
import com.fenriro.sdk.effects.ve.visual.greyspin4.AutoCutGreySpin4Drawable;
import com.fenriro.sdk.effects.ve.visual.heatmap.HeatMapDrawable;
import com.fenriro.sdk.effects.ve.visual.kaleidoscope.DSLRKaleidoscopeDrawable;
import com.fenriro.sdk.effects.ve.visual.kaleidoscope.KaleidoscopeDrawable;
import com.fenriro.sdk.effects.ve.visual.lumiere.LumiereDrawable;
import com.fenriro.sdk.effects.ve.visual.mirror.AutoCutMirrorDrawable;
import com.fenriro.sdk.effects.ve.visual.pendulum.AutoCutPendulumDrawable;
import com.fenriro.sdk.effects.ve.visual.pixel.PixelDynamicDrawable;
import com.fenriro.sdk.effects.ve.visual.pixel.PixelStaticDrawable;
import com.fenriro.sdk.effects.ve.visual.polaroid.PolaroidDrawable;
import com.fenriro.sdk.effects.ve.visual.randommonochrome.AutoCutRandomMonochromeDrawable;
import com.fenriro.sdk.effects.ve.visual.rave.RaveDrawable;
import com.fenriro.sdk.effects.ve.visual.revers2.AutoCutRevers2Drawable;
import com.fenriro.sdk.effects.ve.visual.soul.SoulDrawable;
import com.fenriro.sdk.effects.ve.visual.stars.StarsDrawable;
import com.fenriro.sdk.effects.ve.visual.threeframewb.AutoCutThreeFrameWBDrawable;
import com.fenriro.sdk.effects.ve.visual.threelayermirror.AutoCutThreeLayerMirrorDrawable;
import com.fenriro.sdk.effects.ve.visual.transition.Transition1Drawable;
import com.fenriro.sdk.effects.ve.visual.transition.Transition4Drawable;
import com.fenriro.sdk.effects.ve.visual.transition.TransitionDefocusDrawable;
import com.fenriro.sdk.effects.ve.visual.transition.TransitionDiagonalDrawable;
import com.fenriro.sdk.effects.ve.visual.transition.TransitionTunnelMirroredDrawable;
import com.fenriro.sdk.effects.ve.visual.transition.TransitionTunnelVisionDrawable;
import com.fenriro.sdk.effects.ve.visual.tvfoam.TVFoamDrawable;
import com.fenriro.sdk.effects.ve.visual.twitch.TwitchDrawable;
import com.fenriro.sdk.effects.ve.visual.vhs.DVCamDrawable;
import com.fenriro.sdk.effects.ve.visual.vhs.VHS2Drawable;
import com.fenriro.sdk.effects.ve.visual.vhs.VHSDrawable;
import com.fenriro.sdk.effects.ve.visual.zoom.Zoom2Drawable;
import com.fenriro.sdk.effects.ve.visual.zoom.ZoomDrawable;
import com.fenriro.sdk.ve.media.GifDecoderFactory;

import kotlin.reflect.KProperty;

import effects2.GifEffectDrawable;

import app.license.License;
import app.license.LicenseSession;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import sequences.MapFactory;

import kotlin.Pair;

import app.editor4.EffectUtils;

import kotlin.collections.CollectionsKt;

import lut.effect.LutEffect;

import effects2.BaseEffectDrawable;

import collections.CollectionUtils;
import collections.ListUtils;

import sorting.CaseComparator;

import reflectimpl.PropertyReference;
import kotlin.jvm.internal.Reflection;

/**
 * Every member is static, so no per-call state lives on an instance; the single instance below
 * exists only as the receiver the gifDecoderProvider delegate is read against.
 */
public final class EffectRegistry {

    // Reference to the delegated gifDecoderProvider property
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference(EffectRegistry.class,
            "gifDecoderProvider",
            "getGifDecoderProvider()Lcom/fenriro/sdk/effects/ve/object/GifDecoderProvider;"))};

    /**
     * Passed as the receiver argument when createVideoEffect reads gifDecoderProvider through
     * properties[0].
     */
    public static final EffectRegistry instance = new EffectRegistry();

    /**
     * Twenty-nine visual effects keyed 101–117 and 120–131, with no entries for 118 or 119. The
     * four transition_* drawables (128–131) sit in this fx group rather than in transitionEffects,
     * so getEffectId on TransitionDefocusDrawable.class returns 128.
     */
    public static final Map fxEffects = MapFactory.mapOf(
            new Pair(101L, new VideoEffect(AcidDrawable.class, "acid_whip")),
            new Pair(102L, new VideoEffect(CathodeDrawable.class, "cathode")),
            new Pair(103L, new VideoEffect(FlashDrawable.class, "flash")),
            new Pair(104L, new VideoEffect(GlitchDrawable.class, "glitch")),
            new Pair(105L, new VideoEffect(Glitch2Drawable.class, "glitch2")),
            new Pair(106L, new VideoEffect(Glitch3Drawable.class, "glitch3")),
            new Pair(107L, new VideoEffect(HeatMapDrawable.class, "heat_map")),
            new Pair(108L, new VideoEffect(DSLRKaleidoscopeDrawable.class, "dslr_kaleidoscope")),
            new Pair(109L, new VideoEffect(KaleidoscopeDrawable.class, "kaleidoscope")),
            new Pair(110L, new VideoEffect(LumiereDrawable.class, "lumiere")),
            new Pair(111L, new VideoEffect(PixelDynamicDrawable.class, "pixel_dynamic")),
            new Pair(112L, new VideoEffect(PixelStaticDrawable.class, "pixel_static")),
            new Pair(113L, new VideoEffect(PolaroidDrawable.class, "polaroid")),
            new Pair(114L, new VideoEffect(RaveDrawable.class, "rave")),
            new Pair(115L, new VideoEffect(SoulDrawable.class, "soul")),
            new Pair(116L, new VideoEffect(StarsDrawable.class, "stars")),
            new Pair(117L, new VideoEffect(Transition1Drawable.class, "transition1")),
            new Pair(120L, new VideoEffect(Transition4Drawable.class, "transition4")),
            new Pair(121L, new VideoEffect(TVFoamDrawable.class, "tv_foam")),
            new Pair(122L, new VideoEffect(DVCamDrawable.class, "dv_cam")),
            new Pair(123L, new VideoEffect(VHSDrawable.class, "vhs")),
            new Pair(124L, new VideoEffect(VHS2Drawable.class, "vhs2")),
            new Pair(125L, new VideoEffect(ZoomDrawable.class, "zoom")),
            new Pair(126L, new VideoEffect(Zoom2Drawable.class, "zoom2")),
            new Pair(127L, new VideoEffect(TwitchDrawable.class, "twitch")),
            new Pair(128L, new VideoEffect(TransitionDefocusDrawable.class, "transition_defocus")),
            new Pair(129L, new VideoEffect(TransitionDiagonalDrawable.class, "transition_diagonal")),
            new Pair(130L, new VideoEffect(TransitionTunnelMirroredDrawable.class, "transition_tunnel_mirrored")),
            new Pair(131L, new VideoEffect(TransitionTunnelVisionDrawable.class, "transition_tunnel_vision"))
    );

    /**
     * The two speed effects; getSpeedProviders re-sorts them with a comparator instead of keeping
     * this order.
     */
    public static final Map speedEffects = MapFactory.mapOf(
            new Pair(201L, new VideoEffect(RapidEffect.class, "rapid")),
            new Pair(202L, new VideoEffect(SlowMotionEffect.class, "slow_motion"))
    );

    /**
     * Key 303 is listed before 301, and getEqualizerProviders builds providers in this map's
     * iteration order without sorting by id.
     */
    public static final Map equalizerEffects = MapFactory.mapOf(
            new Pair(303L, new VideoEffect(ElfEqualizerEffect.class, "elf")),
            new Pair(301L, new VideoEffect(BaritoneEqualizerEffect.class, "baritone")),
            new Pair(302L, new VideoEffect(EchoEqualizerEffect.class, "echo")),
            new Pair(304L, new VideoEffect(GiantEqualizerEffect.class, "giant")),
            new Pair(305L, new VideoEffect(RobotEqualizerEffect.class, "robot")),
            new Pair(306L, new VideoEffect(SquirrelEqualizerEffect.class, "squirrel")),
            new Pair(307L, new VideoEffect(VibratoEqualizerEffect.class, "vibrato"))
    );

    /**
     * Ten transitions keyed 401–410; getTransitionProviders repeats these ten and adds seventeen
     * AutoCut transitions that have no id in any map.
     */
    public static final Map transitionEffects = MapFactory.mapOf(
            new Pair(401L, new VideoEffect(WhipUpTransitionDrawable.class, "whip_up")),
            new Pair(402L, new VideoEffect(WhipDownTransitionDrawable.class, "whip_down")),
            new Pair(403L, new VideoEffect(WhipLeftTransitionDrawable.class, "whip_left")),
            new Pair(404L, new VideoEffect(WhipRightTransitionDrawable.class, "whip_right")),
            new Pair(405L, new VideoEffect(ScrollUpTransitionDrawable.class, "scroll_up")),
            new Pair(406L, new VideoEffect(ScrollDownTransitionDrawable.class, "scroll_down")),
            new Pair(407L, new VideoEffect(ScrollLeftTransitionDrawable.class, "scroll_left")),
            new Pair(408L, new VideoEffect(ScrollRightTransitionDrawable.class, "scroll_right")),
            new Pair(409L, new VideoEffect(SpinTransitionDrawable.class, "spin")),
            new Pair(410L, new VideoEffect(FadeTransitionDrawable.class, "fade"))
    );

    /**
     * Because the four key ranges are disjoint, merging replaces nothing and the result holds 29 +
     * 2 + 7 + 10 = 48 entries; getEffectId searches this map.
     */
    public static final LinkedHashMap allEffects = MapFactory.plus(
            MapFactory.plus(
                    MapFactory.plus(fxEffects, speedEffects),
                    equalizerEffects
            ),
            transitionEffects
    );

    // Resource identifiers of the visual effects
    public static final ArrayList effectNames;

    static {
        // Sized to fxEffects, 29 entries, so the list does not grow while it is filled.
        ArrayList names = new ArrayList(fxEffects.size());
        // Only fxEffects is read here, so speed, equalizer and transition identifiers never appear
        // in effectNames.
        for (Map.Entry entry : (Set<Map.Entry>) fxEffects.entrySet()) {
            // Only the resource identifier is kept; ids and classes are dropped, so a position in
            // effectNames is not an effect id.
            names.add(((VideoEffect) entry.getValue()).resourceIdentifier);
        }
        // Static fields and this block initialise in textual order, so fxEffects must stay
        // declared above this block or the loop would read a null map.
        effectNames = names;
    }

    /**
     * Read in createVideoEffect through getValue(instance, properties[0]), whose result is cast to GifDecoderFactory.
     */
    public static final ReadWriteProperty gifDecoderProvider = Delegates.INSTANCE.notNull();

    /**
     * Decodes the image file at pathKey into a Bitmap and wraps it, together with the path and
     * target video size, in a LutEffect.
     */
    public static final LutEffect loadVideoFrame(String pathKey, Size videoSize) {
        try {
            // Both arguments are checked before any file is opened.
            EffectUtils.checkParameterNotNull(pathKey, "pathKey");
            EffectUtils.checkParameterNotNull(videoSize, "videoSize");
            Object requireNonNullMsg;
            // try-with-resources closes the stream as soon as decoding ends, before the null
            // check, so the file is released even when decoding yields nothing. A missing file
            // raises FileNotFoundException, a subclass of IOException, and reaches the catch
            // below.
            try (FileInputStream inputStream = new FileInputStream(pathKey)) {
                requireNonNullMsg = BitmapFactory.decodeStream(inputStream);
            }
            // BitmapFactory.decodeStream returns null rather than throwing when the bytes are not
            // a decodable image, so the result goes through requireNonNullMsg, labelled with the
            // call text, before LutEffect receives it.
            EffectUtils.requireNonNullMsg(requireNonNullMsg, "decodeStream(inputStream)");
            // The LutEffect keeps the source path alongside the decoded bitmap and the size it was
            // asked for.
            return new LutEffect(pathKey, videoSize, (Bitmap) requireNonNullMsg);
        } catch (IOException exception) {
            // The leading throw lets the compiler see that this path ends. Callers receive the
            // IOException itself, even though loadVideoFrame declares no checked
            // exception.
            throw rethrowUnchecked(exception);
        }
    }

    /**
     * Wraps a still bitmap as a drawable, the same as createBitmapEffect with frameNumber 1. Only
     * bitmap is checked; key and rect pass through unchecked.
     */
    public static final BaseEffectDrawable createImageEffect(UUID key, Bitmap bitmap, RectParams rect) {
        EffectUtils.checkParameterNotNull(bitmap, "bitmap");
        return new BaseEffectDrawable(key, bitmap, rect, 1);
    }

    /**
     * Reading gifDecoderProvider goes through a Kotlin notNull delegate, which throws
     * IllegalStateException while nothing has been assigned, so the decoder factory has to be set
     * before the first GIF effect is created. The uri is checked; uuid and rectParams pass through
     * unchecked.
     */
    public static final GifEffectDrawable createVideoEffect(UUID uuid, Uri uri, RectParams rectParams) {
        EffectUtils.checkParameterNotNull(uri, "uri");
        return new GifEffectDrawable(uuid, (GifDecoderFactory) gifDecoderProvider.getValue(instance, properties[0]), uri, rectParams);
    }

    /**
     * General form of createImageEffect; frameNumber goes to BaseEffectDrawable unchanged, with no
     * range check here.
     */
    public static final BaseEffectDrawable createBitmapEffect(UUID key, Bitmap bitmap, RectParams rect, int frameNumber) {
        EffectUtils.checkParameterNotNull(bitmap, "bitmap");
        return new BaseEffectDrawable(key, bitmap, rect, frameNumber);
    }

    /**
     * Builds one FxEffectProvider for each of 43 hard-coded entries, with no license filter. The
     * first 25 repeat fxEffects entries; the 18 AutoCut drawables carry camelCase identifiers and
     * have no id in any map, so getEffectId returns -1 and getEffectName returns null for them.
     * The four transition_* fx entries are not in this list.
     */
    public static final ArrayList getFxEffectProviders(Context context) {
        EffectUtils.checkParameterNotNull(context, "context");
        Iterable effects = CollectionsKt.listOf(new VideoEffect[]{new VideoEffect(AcidDrawable.class, "acid_whip"),
                new VideoEffect(CathodeDrawable.class, "cathode"),
                new VideoEffect(FlashDrawable.class, "flash"),
                new VideoEffect(GlitchDrawable.class, "glitch"),
                new VideoEffect(Glitch2Drawable.class, "glitch2"),
                new VideoEffect(Glitch3Drawable.class, "glitch3"),
                new VideoEffect(HeatMapDrawable.class, "heat_map"),
                new VideoEffect(DSLRKaleidoscopeDrawable.class, "dslr_kaleidoscope"),
                new VideoEffect(KaleidoscopeDrawable.class, "kaleidoscope"),
                new VideoEffect(LumiereDrawable.class, "lumiere"),
                new VideoEffect(PixelDynamicDrawable.class, "pixel_dynamic"),
                new VideoEffect(PixelStaticDrawable.class, "pixel_static"),
                new VideoEffect(PolaroidDrawable.class, "polaroid"),
                new VideoEffect(RaveDrawable.class, "rave"),
                new VideoEffect(SoulDrawable.class, "soul"),
                new VideoEffect(StarsDrawable.class, "stars"),
                new VideoEffect(Transition1Drawable.class, "transition1"),
                new VideoEffect(Transition4Drawable.class, "transition4"),
                new VideoEffect(TVFoamDrawable.class, "tv_foam"),
                new VideoEffect(DVCamDrawable.class, "dv_cam"),
                new VideoEffect(VHSDrawable.class, "vhs"),
                new VideoEffect(VHS2Drawable.class, "vhs2"),
                new VideoEffect(ZoomDrawable.class, "zoom"),
                new VideoEffect(Zoom2Drawable.class, "zoom2"),
                new VideoEffect(TwitchDrawable.class, "twitch"),
                new VideoEffect(AutoCutElectricalDiagramDrawable.class, "electricalDiagram"),
                new VideoEffect(AutoCutFrames2Drawable.class, "frames2"),
                new VideoEffect(AutoCutFrames3Drawable.class, "frames3"),
                new VideoEffect(AutoCutFrames4Drawable.class, "frames4"),
                new VideoEffect(AutoCutFrames6Drawable.class, "frames6"),
                new VideoEffect(AutoCutFrames9Drawable.class, "frames9"),
                new VideoEffect(AutoCutThreeFrameWBDrawable.class, "threeFrameWB"),
                new VideoEffect(AutoCutThreeLayerMirrorDrawable.class, "threeLayerMirror"),
                new VideoEffect(AutoCutPendulumDrawable.class, "pendulum"),
                new VideoEffect(AutoCutRevers2Drawable.class, "revers2"),
                new VideoEffect(AutoCutColoringDrawable.class, "coloring"),
                new VideoEffect(AutoCutFromDark4Drawable.class, "fromDark4"),
                new VideoEffect(AutoCutGreySpin4Drawable.class, "greySpin4"),
                new VideoEffect(AutoCutRandomMonochromeDrawable.class, "randomMonochrome"),
                new VideoEffect(AutoCutFirefliesDrawable.class, "fireflies"),
                new VideoEffect(AutoCutBlackWhiteFlashDrawable.class, "blackWhiteFlash"),
                new VideoEffect(AutoCutFilmDrawable.class, "film"),
                new VideoEffect(AutoCutMirrorDrawable.class, "mirror")});
        // collectionSizeOrDefault only sets the initial capacity; the list still receives exactly
        // one provider per entry.
        ArrayList sourceCollection = new ArrayList(CollectionUtils.collectionSizeOrDefault(effects, 10));
        Iterator it = effects.iterator();
        while (it.hasNext()) {
            // Providers are created afresh on every call and bound to the given context, in the
            // order the entries are listed above.
            sourceCollection.add(new FxEffectProvider(context, (VideoEffect) it.next()));
        }
        return sourceCollection;
    }

    /**
     * Builds one TransitionEffectProviderImpl for each of 27 entries: the ten from
     * transitionEffects followed by seventeen AutoCut transitions without ids. Like
     * getFxEffectProviders, it applies no license filter.
     */
    public static ArrayList getTransitionProviders(Context context) {
        EffectUtils.checkParameterNotNull(context, "context");
        Iterable effects = CollectionsKt.listOf(new VideoEffect[]{new VideoEffect(WhipUpTransitionDrawable.class, "whip_up"),
                new VideoEffect(WhipDownTransitionDrawable.class, "whip_down"),
                new VideoEffect(WhipLeftTransitionDrawable.class, "whip_left"),
                new VideoEffect(WhipRightTransitionDrawable.class, "whip_right"),
                new VideoEffect(ScrollUpTransitionDrawable.class, "scroll_up"),
                new VideoEffect(ScrollDownTransitionDrawable.class, "scroll_down"),
                new VideoEffect(ScrollLeftTransitionDrawable.class, "scroll_left"),
                new VideoEffect(ScrollRightTransitionDrawable.class, "scroll_right"),
                new VideoEffect(SpinTransitionDrawable.class, "spin"),
                new VideoEffect(FadeTransitionDrawable.class, "fade"),
                new VideoEffect(AutoCutBlinkTransitionDrawable.class, "blink"),
                new VideoEffect(AutoCutStretching2TransitionDrawable.class, "stretching2"),
                new VideoEffect(AutoCutInfinityPlusTransitionDrawable.class, "infinityPlus"),
                new VideoEffect(AutoCutInfinityMinusTransitionDrawable.class, "infinityMinus"),
                new VideoEffect(AutoCutRetractionPlusTransitionDrawable.class, "retractionPlus"),
                new VideoEffect(AutoCutRetractionMinusTransitionDrawable.class, "retractionMinus"),
                new VideoEffect(AutoCutStretchLeftTransitionDrawable.class, "stretchLeft"),
                new VideoEffect(AutoCutStretchRightTransitionDrawable.class, "stretchRight"),
                new VideoEffect(AutoCutRotationPlusTransitionDrawable.class, "rotationPlus"),
                new VideoEffect(AutoCutRotationMinusTransitionDrawable.class, "rotationMinus"),
                new VideoEffect(AutoCutScrollMirroredDownTransitionDrawable.class, "scrollMirroredDown"),
                new VideoEffect(AutoCutScrollMirroredUpTransitionDrawable.class, "scrollMirroredUp"),
                new VideoEffect(AutoCutScrollMirroredRightTransitionDrawable.class, "scrollMirroredRight"),
                new VideoEffect(AutoCutScrollMirroredLeftTransitionDrawable.class, "scrollMirroredLeft"),
                new VideoEffect(AutoCutFadingFromWhiteTransitionDrawable.class, "fadingFromWhite"),
                new VideoEffect(AutoCutFromDarkTransitionDrawable.class, "fromDark"),
                new VideoEffect(AutoCutIntoDarkTransitionDrawable.class, "intoDark")});
        // Capacity hint only; one provider is added for each of the 27 entries.
        ArrayList sourceCollection = new ArrayList(CollectionUtils.collectionSizeOrDefault(effects, 10));
        Iterator it = effects.iterator();
        while (it.hasNext()) {
            // Every provider receives the same float, produced by c_2.A from the constant 500 as a
            // long, alongside the context and its own VideoEffect.
            sourceCollection.add(new TransitionEffectProviderImpl(context, (float) com.bumptech.glide.c_2.A((long) 500), (VideoEffect) it.next()));
        }
        return sourceCollection;
    }


    /**
     * Equalizer providers limited to effects the current license lists, in equalizerEffects'
     * iteration order.
     */
    public static final ArrayList getEqualizerProviders(Context context) {
        // The license is fetched from the session on each call, so a change in the session shows
        // up on the next call with nothing cached here.
        License license = LicenseSession.getLicense();
        LinkedHashMap filterMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) EffectRegistry.equalizerEffects.entrySet()) {
            // The key is boxed as a Long for the contains check; for example, if
            // postProcessingEffects lists 301 and 305, only the baritone and robot entries
            // survive.
            Long effectId = ((Number) entry.getKey()).longValue();
            if (license.postProcessingEffects.contains(effectId)) {
                filterMap.put(entry.getKey(), entry.getValue());
            }
        }
        // LinkedHashMap keeps insertion order, so these values follow the order the equalizer map
        // was walked in.
        Iterable effects = filterMap.values();
        ArrayList sourceCollection2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(effects, 10));
        for (VideoEffect effect : (Iterable<VideoEffect>) effects) {
            sourceCollection2.add(new EqualizerEffectProvider(context, effect));
        }
        return sourceCollection2;
    }

    /**
     * Applies two filters in sequence, the license first and then the caller's enabledEffects, so
     * an effect must pass both; an empty enabledEffects list gives an empty result.
     */
    public static final ArrayList getEnabledFxProviders(Context context, List list) {
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(list, "enabledEffects");
        License license = LicenseSession.getLicense();
        LinkedHashMap filterMap = new LinkedHashMap();
        // Only the 29 keyed fxEffects are considered, so the AutoCut visuals offered by
        // getFxEffectProviders can never come back from this method.
        for (Map.Entry entry : (Set<Map.Entry>) fxEffects.entrySet()) {
            Long effectId = ((Number) entry.getKey()).longValue();
            if (license.postProcessingEffects.contains(effectId)) {
                filterMap.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable effects = filterMap.values();
        int i = 10;
        // A provider is built for every licensed effect before the enabled filter runs, so some
        // are created only to be dropped below.
        ArrayList sourceCollection = new ArrayList(CollectionUtils.collectionSizeOrDefault(effects, i));
        for (VideoEffect videoEffect : (Iterable<VideoEffect>) effects) {
            sourceCollection.add(new FxEffectProvider(context, videoEffect));
        }
        ArrayList enabledProviders = new ArrayList();
        for (Object provider : sourceCollection) {
            // Each provider is cast to EffectItem and kept when its getId() value is contained in
            // list. Output order follows the licensed fx order, not the order of list, and a
            // repeated id in list does not repeat a provider.
            if (list.contains(((EffectItem) provider).getId())) {
                enabledProviders.add(provider);
            }
        }
        return enabledProviders;
    }

    /**
     * Licensed speed effects, sorted before they are wrapped in providers.
     */
    public static final ArrayList getSpeedProviders(Context context) {
        EffectUtils.checkParameterNotNull(context, "context");
        License license = LicenseSession.getLicense();
        // Same license filter as the equalizer and fx factories: an entry survives only if its id
        // is in postProcessingEffects.
        LinkedHashMap filterMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) speedEffects.entrySet()) {
            Long effectId = ((Number) entry.getKey()).longValue();
            if (license.postProcessingEffects.contains(effectId)) {
                filterMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Sorted with CaseComparator(8), so provider order comes from that comparator rather than
        // from speedEffects; if the license lists neither 201 nor 202 the result is empty.
        Iterable effects = ListUtils.sortedWith(filterMap.values(), new CaseComparator(8));
        ArrayList sourceCollection = new ArrayList(CollectionUtils.collectionSizeOrDefault(effects, 10));
        for (VideoEffect videoEffect : (Iterable<VideoEffect>) effects) {
            sourceCollection.add(new SpeedEffectProvider(context, videoEffect));
        }
        return sourceCollection;
    }

    /**
     * Reverse lookup by the class's simple name; for example "FadeTransitionDrawable" yields
     * "fade". The first match in merge order wins, and an unmatched name returns null.
     */
    public static final String getEffectName(String effectClassName) {
        String str = null;
        // Builds the same four-group merge as allEffects, so both lookups see the same 48 entries.
        LinkedHashMap effects = MapFactory.plus(MapFactory.plus(MapFactory.plus(fxEffects, speedEffects), equalizerEffects), transitionEffects);
        for (Map.Entry entry : (Set<Map.Entry>) effects.entrySet()) {
            // Compares getSimpleName(), which omits the package, so the match depends only on the
            // short class name.
            if (EffectUtils.areEqual(((VideoEffect) entry.getValue()).clazz.getSimpleName(), (Object) effectClassName)) {
                VideoEffect vData = (VideoEffect) entry.getValue();
                // vData is the matched entry's value; the loop stops at the first match.
                str = vData != null ? vData.resourceIdentifier : null;
                break;
            }
        }
        return str;
    }

    /**
     * Compares classes by equality and returns the first matching key; for example
     * ScrollUpTransitionDrawable.class gives 405, while any class not keyed in allEffects, such as
     * AutoCutBlinkTransitionDrawable, gives -1.
     */
    public static long getEffectId(Class clazz) {
        for (Map.Entry entry : (Set<Map.Entry>) allEffects.entrySet()) {
            if (EffectUtils.areEqual(((VideoEffect) entry.getValue()).clazz, clazz)) {
                return ((Number) entry.getKey()).longValue();
            }
        }
        return -1L;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type erasure means this cast to T is never checked at run time, so the original
        // Throwable object, checked or not, leaves the method as it is. T is inferred as
        // RuntimeException at the call site, so the caller needs no throws clause.
        throw (T) thrown;
    }
}
