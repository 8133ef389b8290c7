/*
 * Packs many zero-argument providers into one Kotlin function class, and classId picks what invoke
 * returns. The no-op ids return Unit, ids 10 and 11 return an HTTP logging interceptor, and ids 4,
 * 12 and 13 return a Boolean state holder. Id 26 returns the current license, and id 29 or any id
 * outside 0 to 28 returns a new ChannelPlaceholder. The shared instances are built once as static
 * constants. The helper methods are reached from invoke and switch on the same classId again.
 */
package app.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.buffer.BufferPolicy;
import okhttp3.logging.HttpLoggingInterceptor;
import app.license.LicenseSession;
import app.media.ChannelPlaceholder;

import app.editor4.EditorUtils;

/**
 * classId alone decides what c() returns. Ids 20, 23 and 28 have no constant here, but
 * they still return mf.m_2.a if constructed.
 */
public final class ChannelFactory extends Lambda implements Function0 {
    /**
     * Static instances are created when the class loads, one per id, so every caller that reads a
     * constant gets the same object.
     */
    public static final ChannelFactory PROVIDER_0 = new ChannelFactory(0);
    public static final ChannelFactory PROVIDER_4 = new ChannelFactory(4);
    public static final ChannelFactory PROVIDER_5 = new ChannelFactory(5);
    public static final ChannelFactory PROVIDER_6 = new ChannelFactory(6);
    public static final ChannelFactory PROVIDER_7 = new ChannelFactory(7);
    public static final ChannelFactory PROVIDER_8 = new ChannelFactory(8);
    public static final ChannelFactory PROVIDER_9 = new ChannelFactory(9);
    public static final ChannelFactory PROVIDER_10 = new ChannelFactory(10);
    public static final ChannelFactory PROVIDER_11 = new ChannelFactory(11);
    public static final ChannelFactory PROVIDER_12 = new ChannelFactory(12);
    public static final ChannelFactory PROVIDER_13 = new ChannelFactory(13);
    public static final ChannelFactory PROVIDER_14 = new ChannelFactory(14);
    public static final ChannelFactory PROVIDER_15 = new ChannelFactory(15);
    public static final ChannelFactory PROVIDER_16 = new ChannelFactory(16);
    public static final ChannelFactory PROVIDER_17 = new ChannelFactory(17);
    public static final ChannelFactory PROVIDER_18 = new ChannelFactory(18);
    public static final ChannelFactory PROVIDER_19 = new ChannelFactory(19);
    public static final ChannelFactory PROVIDER_21 = new ChannelFactory(21);
    public static final ChannelFactory PROVIDER_22 = new ChannelFactory(22);
    public static final ChannelFactory PROVIDER_24 = new ChannelFactory(24);
    public static final ChannelFactory PROVIDER_25 = new ChannelFactory(25);
    public static final ChannelFactory PROVIDER_26 = new ChannelFactory(26);
    public static final ChannelFactory PROVIDER_27 = new ChannelFactory(27);
    /**
     * PROVIDER_29 is the only constant that reaches the default branch of invoke, so each call on
     * it creates a fresh ChannelPlaceholder.
     */
    public static final ChannelFactory PROVIDER_29 = new ChannelFactory(29);
    /** The record button's default start, stop and animation-end actions: they do nothing. */
    public static final ChannelFactory DEFAULT_ON_START = new ChannelFactory(1);
    public static final ChannelFactory DEFAULT_ON_STOP = new ChannelFactory(2);
    public static final ChannelFactory DEFAULT_ON_ANIMATION_END = new ChannelFactory(3);
    /** The parameters of the "mediaDataProvider" lookup (as PROVIDER_13: a FALSE initial state). */
    public static final ChannelFactory mediaDataParameters = PROVIDER_13;
    /**
     * Chooses the branch in invoke, createChannel and createDefaultFlow, and is fixed at
     * construction.
     */
    public final int classId;

    /**
     * super(0) declares the arity of the function: invoke takes no arguments.
     */
    public ChannelFactory(int i) {
        super(0);
        this.classId = i;
    }

    /**
     * Only id 10 gets BufferPolicy(3) and logs whole bodies. Every other id, including 11, gets
     * BufferPolicy(4) and logs request and response lines.
     */
    public final HttpLoggingInterceptor createChannel() {
        // In this class only invoke calls this, for ids 10 and 11. Each call builds a new
        // interceptor and BufferPolicy, and nothing is cached between calls.
        switch (this.classId) {
            case 10:
                HttpLoggingInterceptor channelConfig = new HttpLoggingInterceptor(new BufferPolicy(3));
                // The level is assigned after construction and overrides the default (none).
                channelConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
                return channelConfig;
            default:
                HttpLoggingInterceptor channelConfig2 = new HttpLoggingInterceptor(new BufferPolicy(4));
                channelConfig2.setLevel(HttpLoggingInterceptor.Level.BASIC);
                return channelConfig2;
        }
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3, 5 to 9, 14 to 25, 27 and 28 all return Unit, so those providers only act as
        // do-nothing callbacks.
        switch (this.classId) {
            case 0:
            case 1:
            case 2:
            case 3:
                return Unit.INSTANCE;
            case 4:
                return createDefaultFlow();
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return Unit.INSTANCE;
            case 10:
                return createChannel();
            case 11:
                return createChannel();
            case 12:
                return createDefaultFlow();
            case 13:
                return createDefaultFlow();
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return Unit.INSTANCE;
            case 26:
                // LicenseSession.getLicense is called on every invoke rather than once when the
                // constant is created.
                return LicenseSession.getLicense();
            case 27:
            case 28:
                return Unit.INSTANCE;
            // Reached by id 29 and by any id below 0 or above 28.
            default:
                return new ChannelPlaceholder();
        }
    }

    /**
     * Builds a ParametersHolder through EditorUtils.stateOf from a Boolean. Only id 4 starts with
     * TRUE, and ids 12, 13 and any other id start with FALSE. For example, PROVIDER_4.invoke()
     * yields stateOf(TRUE), while PROVIDER_12 and PROVIDER_13 both yield stateOf(FALSE).
     */
    public final org.koin.core.parameter.ParametersHolder createDefaultFlow() {
        switch (this.classId) {
            case 4:
                return EditorUtils.stateOf(Boolean.TRUE);
            case 12:
                return EditorUtils.stateOf(Boolean.FALSE);
            default:
                return EditorUtils.stateOf(Boolean.FALSE);
        }
    }
}
