/*
 * Bundles several unrelated helpers into one class; each constructor sets type and gives the
 * shared fields payload, extra and index a role. The roles are: a color state list or gradient
 * shader parsed from XML, an image's format and planes, a pair of texture transform matrices, a
 * chain of stack-trace filters capped at 1024 frames, and a frame seeker keyed on a two-byte sync
 * code. Two more are a sorted key-to-value map with a moving cursor and a listener list that load
 * events are posted to. Methods cast payload and extra to the types their role expects, so each
 * works only on an instance built by the matching constructor.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.media.Image;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import androidx.appcompat.widget.y_2;

import actions.ActionRunner;

import app.image.TransitionParams;

import attrs.ViewFinder;

import callbacks.RemovalListener;

import datasource.AdjustTrackDurations;
import datasource.AnimatedPanel;
import datasource.DataSourceException;
import datasource.ExportTask;
import datasource.ReadException;
import datasource.StreamException;

import diagnostics.StackTraceFilter;

import extractor.AutoCutState;
import extractor.ExtractorInput;
import extractor.SampleNumberHolder;
import extractor.TimestampSeeker;

import hosts.Host;

import imaging.PlaneData;

import mathutil.MathUtils;

import media.EffectsAction;

import mediautil.Consumer;
import mediautil.ParsableByteArray;
import mediautil.Util;

import playback.ErrorDispatch;

import seeking.SearchResult;

import source.CaptionsProcessor;
import source.EffectsViewModel;
import source.ExportDoneStep;
import source.LoadEventInfo;
import source.ThumbsState;
import source.TimelineBaseViewModel;

import styleable.Styleables;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColor implements TimestampSeeker, StackTraceFilter {
    public final Object payload; // meaning depends on type
    /**
     * Role-dependent value: the current color for XML colors, the image format, the stack-trace
     * limit, the sync code, or the map cursor, which is -1 until first use.
     */
    public int index;
    public int type; // selects which role this instance plays
    public final Object extra; // meaning depends on type

    public ComplexColor(Image image) {
        this.type = 6;
        this.extra = new ArrayList();
        this.index = image.getFormat();
        // planesNum is null when getPlanes returns null, and extra then stays an empty list.
        this.payload = image.getPlanes() != null ? Integer.valueOf(image.getPlanes().length) : null;
        Image.Plane[] planes = image.getPlanes();
        if (planes != null) {
            for (Image.Plane plane : planes) {
                ((List) this.extra).add(new PlaneData(plane, 0));
            }
        }
    }

    /**
     * General constructor; fromXml uses it with type 0 for both selectors and gradients.
     */
    public ComplexColor(Object payload, Object extra, int index, int type) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
        this.index = index;
    }

    /**
     * Both matrices are 16-float column-major 4x4 arrays filled by buildTransform; index is stored
     * as given.
     */
    public ComplexColor(int firstRotation, int firstFlip, int index, int secondRotation, int secondFlip) {
        this.type = 7;
        this.payload = new float[16];
        this.extra = new float[16];
        buildTransform(firstRotation, (float[]) this.payload, firstFlip);
        buildTransform(secondRotation, (float[]) this.extra, secondFlip);
        this.index = index;
    }

    // Builds a matrix that flips and rotates texture coordinates around the center (0.5, 0.5).
    public static void buildTransform(int rotationDegrees, float[] out, int flipMode) {
        float[] translateForward = new float[16];
        float[] translateBack = new float[16];
        float[] rotation = new float[16];
        float[] rotated = new float[16];
        float[] flipped = new float[16];
        float[] flip = new float[16];
        Matrix.setIdentityM(flip, 0);
        // flipMode 2 mirrors x, 1 mirrors y and 3 mirrors both; any other value leaves the
        // identity.
        if (flipMode == 2) {
            Matrix.scaleM(flip, 0, -1.0f, 1.0f, 1.0f);
        } else if (flipMode == 1) {
            Matrix.scaleM(flip, 0, 1.0f, -1.0f, 1.0f);
        } else if (flipMode == 3) {
            Matrix.scaleM(flip, 0, -1.0f, -1.0f, 1.0f);
        }
        Matrix.setIdentityM(translateForward, 0);
        Matrix.setIdentityM(translateBack, 0);
        Matrix.setIdentityM(rotation, 0);
        Matrix.translateM(translateForward, 0, 0.5f, 0.5f, 0.0f);
        Matrix.translateM(translateBack, 0, -0.5f, -0.5f, 0.0f);
        Matrix.setRotateM(rotation, 0, rotationDegrees, 0.0f, 0.0f, 1.0f);
        // out = translate(+0.5) * rotate * flip * translate(-0.5). Applied to a column vector, the
        // rightmost factor acts first: a coordinate is moved to the origin, flipped, rotated about
        // z and moved back. For example, with flipMode 2 and 0 degrees, (0.2, y) becomes (0.8, y).
        Matrix.multiplyMM(rotated, 0, translateForward, 0, rotation, 0);
        Matrix.multiplyMM(flipped, 0, rotated, 0, flip, 0);
        Matrix.multiplyMM(out, 0, flipped, 0, translateBack, 0);
    }

    /**
     * Parses a color resource whose root tag is either selector or gradient; any other root
     * throws. The finally block closes the parser on every exit, including exceptions.
     */
    public static ComplexColor fromXml(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        Shader shader;
        int endColor;
        XmlResourceParser xml = resources.getXml(resId);
        try {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first start tag (2) or the end of the document (1), using
        // XmlPullParser's event codes.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            ColorStateList colorStateList = ActivityHost.createFromXml(resources, xml, asAttributeSet, theme);
            // A selector yields payload null, the list in extra and its default color in index,
            // which is the layout that isStateful2 and updateColorForState check for.
            return new ComplexColor((Object) null, colorStateList, colorStateList.getDefaultColor(), 0);
        }
        String name2 = xml.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        TypedArray attributes = ViewFinder.obtainAttributes(resources, theme, asAttributeSet, Styleables.GRADIENT_COLOR);
        float startX = ViewFinder.getNamedFloat(attributes, xml, "startX", 8, 0.0f);
        float startY = ViewFinder.getNamedFloat(attributes, xml, "startY", 9, 0.0f);
        float endX = ViewFinder.getNamedFloat(attributes, xml, "endX", 10, 0.0f);
        float endY = ViewFinder.getNamedFloat(attributes, xml, "endY", 11, 0.0f);
        float centerX = ViewFinder.getNamedFloat(attributes, xml, "centerX", 3, 0.0f);
        float centerY = ViewFinder.getNamedFloat(attributes, xml, "centerY", 4, 0.0f);
        int gradientType = ViewFinder.getNamedInt(attributes, xml, "type", 2, 0);
        // Colors missing from the XML stay 0, which is fully transparent, regardless of any
        // typed-array default.
        int startColor = ViewFinder.hasAttribute(xml, "startColor") ? attributes.getColor(0, 0) : 0;
        boolean hasCenterColor = ViewFinder.hasAttribute(xml, "centerColor");
        int centerColor = ViewFinder.hasAttribute(xml, "centerColor") ? attributes.getColor(7, 0) : 0;
        if (ViewFinder.hasAttribute(xml, "endColor")) {
            endColor = attributes.getColor(1, 0);
        } else {
            endColor = 0;
        }
        y_2 colorStops = null;
        int tileModeIndex = ViewFinder.getNamedInt(attributes, xml, "tileMode", 6, 0);
        float gradientRadius = ViewFinder.getNamedFloat(attributes, xml, "gradientRadius", 5, 0.0f);
        attributes.recycle();
        // Only item tags one level below gradient are read. The loop ends at the end of the
        // document or at the end tag that closes gradient.
        int innerDepth = xml.getDepth() + 1;
        ArrayList offsets = new ArrayList(20);
        ArrayList colors = new ArrayList(20);
        while (true) {
            int event = xml.next();
            if (event == 1) {
                break;
            }
            int depth = xml.getDepth();
            if (depth < innerDepth && event == 3) {
                break;
            } else if (event == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                TypedArray itemAttributes = ViewFinder.obtainAttributes(resources, theme, asAttributeSet, Styleables.GRADIENT_COLOR_ITEM);
                boolean hasValue = itemAttributes.hasValue(0);
                boolean hasValue2 = itemAttributes.hasValue(1);
                // An item missing either its color or its offset aborts the whole parse.
                if (hasValue && hasValue2) {
                    colors.add(Integer.valueOf(itemAttributes.getColor(0, 0)));
                    offsets.add(Float.valueOf(itemAttributes.getFloat(1, 0.0f)));
                    itemAttributes.recycle();
                } else {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
            }
        }
        // Explicit items take precedence. Otherwise the stops are startColor, then centerColor
        // only when that attribute is present, then endColor, giving two or three stops.
        if (colors.size() > 0) {
            colorStops = new y_2(colors, offsets);
        }
        if (colorStops == null) {
            if (hasCenterColor) {
                colorStops = new y_2(startColor, centerColor, endColor);
            } else {
                colorStops = new y_2(startColor, endColor);
            }
        }
        // Type 1 builds a radial gradient and requires a positive radius, type 2 a sweep gradient
        // that takes no tile mode, and any other type a linear one. tileMode 1 means REPEAT, 2
        // MIRROR and any other value CLAMP.
        if (gradientType == 1) {
            if (gradientRadius > 0.0f) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                if (tileModeIndex != 1) {
                    if (tileModeIndex != 2) {
                        tileMode = Shader.TileMode.CLAMP;
                    } else {
                        tileMode = Shader.TileMode.MIRROR;
                    }
                } else {
                    tileMode = Shader.TileMode.REPEAT;
                }
                shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.x, (float[]) colorStops.y, tileMode);
            } else {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
        } else if (gradientType != 2) {
            Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
            if (tileModeIndex != 1) {
                if (tileModeIndex != 2) {
                    tileMode2 = Shader.TileMode.CLAMP;
                } else {
                    tileMode2 = Shader.TileMode.MIRROR;
                }
            } else {
                tileMode2 = Shader.TileMode.REPEAT;
            }
            shader = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.x, (float[]) colorStops.y, tileMode2);
        } else {
            shader = new SweepGradient(centerX, centerY, (int[]) colorStops.x, (float[]) colorStops.y);
        }
        // A gradient returns the shader as payload with extra null, so isStateful2 is false for
        // it.
        return new ComplexColor(shader, (Object) null, 0, 0);
        } finally {
            xml.close();
        }
    }

    /**
     * Filters are kept in the given order, and both the limit held in index and the
     * TransitionParams fallback use 1024 frames.
     */
    public ComplexColor(StackTraceFilter[] filters) {
        this.type = 9;
        this.index = 1024;
        this.payload = filters;
        this.extra = new TransitionParams(1024, 1);
    }

    @Override
    public final StackTraceElement[] filter(StackTraceElement[] elements) {
        int limit = this.index;
        // Arrays within the limit pass through untouched. Otherwise filters run in order until a
        // result fits, and a result still over the limit goes through the TransitionParams filter
        // in extra as a last step.
        if (elements.length <= limit) {
            return elements;
        }
        StackTraceElement[] trimmed = elements;
        for (StackTraceFilter stackFilter : (StackTraceFilter[]) this.payload) {
            int currentLimit = this.index;
            if (trimmed.length <= currentLimit) {
                break;
            }
            trimmed = stackFilter.filter(elements);
        }
        return trimmed.length > this.index ? ((TransitionParams) this.extra).filter(trimmed) : trimmed;
    }

    public ComplexColor(AutoCutState autoCutState, int syncCode) {
        this(syncCode, autoCutState);
    }

    /**
     * extra holds the holder that is passed to the frame-header check and that findPosition later
     * reads the sample number from.
     */
    public ComplexColor(int syncCode, AutoCutState autoCutState) {
        this.type = 5;
        this.payload = autoCutState;
        this.index = syncCode;
        this.extra = new SampleNumberHolder(0);
    }

    @Override
    public final void release() {
    }

    /**
     * The map starts empty with cursor -1, and the listener in extra receives values that put
     * replaces.
     */
    public ComplexColor(RemovalListener removalListener) {
        this.type = 3;
        this.payload = new SparseArray();
        this.extra = removalListener;
        this.index = -1;
    }

    public final void put(int key, EffectsViewModel value) {
        boolean empty;
        // On the first put the cursor is still -1, so whether the map is empty is passed to d_2.o
        // and the cursor is set to 0.
        if (this.index == -1) {
            if (((SparseArray) this.payload).size() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            com.bumptech.glide.d_2.o(empty);
            this.index = 0;
        }
        SparseArray spans = (SparseArray) this.payload;
        // Keys are meant to arrive in non-decreasing order, and whether key is at least the last
        // key is passed to d_2.j. For an equal key, the old last value goes to the listener before
        // append replaces it.
        if (spans.size() > 0) {
            int keyAt = spans.keyAt(spans.size() - 1);
            boolean ascending = true;
            if (key < keyAt) {
                ascending = false;
            }
            com.bumptech.glide.d_2.j(ascending);
            if (keyAt == key) {
                ((Consumer) this.extra).accept(spans.valueAt(spans.size() - 1));
            }
        }
        spans.append(key, value);
    }

    public final Object valueForKey(int key) {
        if (this.index == -1) {
            this.index = 0;
        }
        // Returns the value of the greatest key not above key, or the first value if key is below
        // all keys. The cursor walks back, then forward, from where the last lookup stopped, so
        // nearby keys take few steps. For example, with keys 0, 10, 20 and cursor 0, key 15 moves
        // the cursor to 1 and returns the value stored under 10.
        while (true) {
            int current = this.index;
            if (current > 0 && key < ((SparseArray) this.payload).keyAt(current)) {
                this.index--;
            } else {
                break;
            }
        }
        while (this.index < ((SparseArray) this.payload).size() - 1 && key >= ((SparseArray) this.payload).keyAt(this.index + 1)) {
            this.index++;
        }
        return ((SparseArray) this.payload).valueAt(this.index);
    }

    /**
     * Returns the value stored under the largest key.
     */
    public final Object last() {
        Object spans = this.payload;
        return ((SparseArray) spans).valueAt(((SparseArray) spans).size() - 1);
    }

    /**
     * True only for a selector-built instance whose ColorStateList changes with state.
     */
    public final boolean isStateful2() {
        return this.payload == null && this.extra != null && ((ColorStateList) this.extra).isStateful();
    }

    /**
     * Resolves the color for stateSet, falling back to the list's default, and stores it in index.
     * It returns true only when that color differs from the stored one, so callers can react only
     * to real changes.
     */
    public final boolean updateColorForState(int[] stateSet) {
        if (isStateful2()) {
            Object colors = this.extra;
            int colorForState = ((ColorStateList) colors).getColorForState(stateSet, ((ColorStateList) colors).getDefaultColor());
            if (colorForState != this.index) {
                this.index = colorForState;
                return true;
            }
        }
        return false;
    }

    public ComplexColor(EffectsAction action, int index, String text) {
        this.type = 1;
        this.payload = action;
        this.index = index;
        this.extra = text;
    }

    /**
     * Each registered listener gets an ExportDoneStep handed with its own handler to
     * Util.postOrRun. The final argument is 1 here, 2 for completion and 0 for cancellation.
     * Iterating the copy-on-write list walks a snapshot, so listeners added during dispatch are
     * not visited.
     */
    public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, ThumbsState thumbsState) {
        for (TimelineBaseViewModel timelineBaseViewModel : (CopyOnWriteArrayList<TimelineBaseViewModel>) this.extra) {
            Util.postOrRun(timelineBaseViewModel.handler, new ExportDoneStep(this, timelineBaseViewModel.listener, loadEventInfo, thumbsState, 1));
        }
    }

    public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, ThumbsState thumbsState) {
        for (TimelineBaseViewModel timelineBaseViewModel : (CopyOnWriteArrayList<TimelineBaseViewModel>) this.extra) {
            Util.postOrRun(timelineBaseViewModel.handler, new ExportDoneStep(this, timelineBaseViewModel.listener, loadEventInfo, thumbsState, 2));
        }
    }

    public final void dispatchLoadError(LoadEventInfo loadEventInfo, EffectsAction action, long startUs, long endUs, IOException error, boolean wasCanceled) {
        // Builds the event details from action, converting start and end from microseconds to
        // milliseconds; the other values are fixed.
        dispatchLoadErrorInternal(loadEventInfo, new ThumbsState(1, -1, action, 0, null, Util.usToMs(startUs), Util.usToMs(endUs)), error, wasCanceled);
    }

    public final void dispatchLoadErrorInternal(LoadEventInfo loadEventInfo, ThumbsState thumbsState, IOException error, boolean wasCanceled) {
        for (TimelineBaseViewModel timelineBaseViewModel : (CopyOnWriteArrayList<TimelineBaseViewModel>) this.extra) {
            Util.postOrRun(timelineBaseViewModel.handler, new ErrorDispatch(this, timelineBaseViewModel.listener, loadEventInfo, thumbsState, error, wasCanceled, 1));
        }
    }

    public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, ThumbsState thumbsState) {
        for (TimelineBaseViewModel timelineBaseViewModel : (CopyOnWriteArrayList<TimelineBaseViewModel>) this.extra) {
            Util.postOrRun(timelineBaseViewModel.handler, new ExportDoneStep(this, timelineBaseViewModel.listener, loadEventInfo, thumbsState, 0));
        }
    }

    /**
     * Starts with an empty listener list, index 0 and no captions processor.
     */
    public ComplexColor() {
        this(new CopyOnWriteArrayList(), 0, (CaptionsProcessor) null);
        this.type = 2;
    }

    public ComplexColor(CopyOnWriteArrayList listeners, int index, CaptionsProcessor captionsProcessor) {
        this.type = 2;
        this.extra = listeners;
        this.index = index;
        this.payload = captionsProcessor;
    }

    public final void dispatchInit(ThumbsState thumbsState) {
        for (TimelineBaseViewModel timelineBaseViewModel : (CopyOnWriteArrayList<TimelineBaseViewModel>) this.extra) {
            Util.postOrRun(timelineBaseViewModel.handler, new androidx.emoji2.text.o_2(this, timelineBaseViewModel.listener, thumbsState, 9));
        }
    }

    @Override
    public final String toString() {
        // Only the image-data role has its own text, listing format, plane count and planes; other
        // types fall back to Object.toString.
        switch (this.type) {
            case 6:
                StringBuilder builder = new StringBuilder("ImageData{ format=");
                builder.append(com.fenriro.android.sdk.camera.l_2.b(this.index));
                builder.append(", planesNum=");
                builder.append((Integer) this.payload);
                builder.append(", planes=");
                builder.append((List) this.extra);
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public ComplexColor(Host host) {
        this.type = 8;
        // index keeps its default of 0 in this role.
        this.extra = MathUtils.create(150, new ActionRunner(24, this));
        this.payload = host;
    }

    // Scans forward for the next frame header that matches the sync code and returns its sample number.
    public final long findPosition(ExtractorInput input) throws ExportTask, ReadException, DataSourceException, StreamException, AdjustTrackDurations, AnimatedPanel, EOFException, InterruptedIOException {
        // The scan stops 6 bytes short of the end. Each step peeks two bytes, joins them
        // big-endian (0xFF, 0xF8 gives 0xFFF8) and compares the result with the sync code.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            AutoCutState metadata = (AutoCutState) this.payload;
            int syncCode = this.index;
            SampleNumberHolder holder = (SampleNumberHolder) this.extra;
            long frameStart = input.getPeekPosition();
            byte[] header = new byte[2];
            boolean found = false;
            input.peekFully(header, 0, 2);
            if ((((header[0] & 0xff) << 8) | (header[1] & 0xff)) == syncCode) {
                ParsableByteArray scratch = new ParsableByteArray(16);
                System.arraycopy(header, 0, scratch.data, 0, 2);
                byte[] data = scratch.data;
                int total = 0;
                int read;
                // Peeks up to 14 more bytes after the two sync bytes; a short read at the end of
                // input only lowers the limit, so the check sees just the bytes that exist.
                for (; total < 14; total += read) {
                    read = input.peek(data, 2 + total, 14 - total);
                    if (read == -1) {
                        break;
                    }
                }
                scratch.setLimit(2 + total);
                // Both branches rewind the peek position to frameStart. A match therefore leaves
                // it at the frame's first byte, and a miss moves on by one byte.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
                found = com.bumptech.glide.d_2.h(scratch, metadata, syncCode, holder);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
            }
            if (found) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // Reaching the end moves the peek position to the end of input and reports the stream's
        // total sample count instead of a frame's sample number.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return ((AutoCutState) this.payload).totalSamples;
        }
        return ((SampleNumberHolder) this.extra).sampleNumber;
    }

    @Override
    public final SearchResult seek(ExtractorInput input, long targetSampleNumber) throws ExportTask, ReadException, DataSourceException, StreamException, AdjustTrackDurations, AnimatedPanel, EOFException, InterruptedIOException {
        // Finds the frame at or after the read position, skips at least max(6, minFrameSize) bytes
        // so the same frame is not found twice, then finds the next frame.
        long position = input.getPosition();
        long findPosition = findPosition(input);
        long position2 = input.getPeekPosition();
        input.advancePeekPosition(Math.max(6, ((AutoCutState) this.payload).minFrameSize));
        long findPosition2 = findPosition(input);
        long position3 = input.getPeekPosition();
        // If the target lies between the two frames, the result is found at the first frame's
        // offset. If it is at or past the second frame, the result is -2 with the second frame's
        // sample and the peek position after the second search. Otherwise it is -1 with the first
        // sample and the starting position.
        if (findPosition <= targetSampleNumber && findPosition2 > targetSampleNumber) {
            return SearchResult.found(position2);
        }
        if (findPosition2 <= targetSampleNumber) {
            return new SearchResult(-2, findPosition2, position3);
        }
        return new SearchResult(-1, findPosition, position);
    }
}
