/*
 * Wraps a one-argument callback as a Kotlin function with no arguments that reports a fixed
 * boolean chosen by variant. invoke calls emitResult and returns Unit for every variant.
 * emitResult passes TRUE for variants 1 and 7 and FALSE for every other value, including negatives
 * and values above 10. The callback gets a boxed Boolean, so it must accept that type.
 */
package animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmitResultLambda extends Lambda implements Function0
{
	public final int variant;
	public final Function1 callback;

	public EmitResultLambda(int variant, Function1 callback)
	{
		// super(0) sets the lambda's arity to zero arguments, which matches Function0.
		super(0);
		this.variant = variant;
		this.callback = callback;
	}

	/**
	 * Traced: variant 1 or 7 calls callback.invoke(Boolean.TRUE), while variant 11 falls to
	 * default and passes FALSE. The callback runs on the caller's thread with no checks.
	 */
	public final void emitResult()
	{
		int variant = this.variant;
		Function1 callback = this.callback;
		switch(variant)
		{
			case 0:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 1:
			{
				callback.invoke(Boolean.TRUE);
				return;
			}
			case 2:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 3:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 4:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 5:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 6:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 7:
			{
				callback.invoke(Boolean.TRUE);
				return;
			}
			case 8:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 9:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			case 10:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
			default:
			{
				callback.invoke(Boolean.FALSE);
				return;
			}
		}
	}

	@Override
	public final Object invoke()
	{
		Unit unit = Unit.INSTANCE;
		// Every branch calls emitResult and returns Unit, so the value sent depends only on
		// emitResult's own switch.
		switch(this.variant)
		{
			case 0:
			{
				emitResult();
				return unit;
			}
			case 1:
			{
				emitResult();
				return unit;
			}
			case 2:
			{
				emitResult();
				return unit;
			}
			case 3:
			{
				emitResult();
				return unit;
			}
			case 4:
			{
				emitResult();
				return unit;
			}
			case 5:
			{
				emitResult();
				return unit;
			}
			case 6:
			{
				emitResult();
				return unit;
			}
			case 7:
			{
				emitResult();
				return unit;
			}
			case 8:
			{
				emitResult();
				return unit;
			}
			case 9:
			{
				emitResult();
				return unit;
			}
			case 10:
			{
				emitResult();
				return unit;
			}
			default:
			{
				emitResult();
				return unit;
			}
		}
	}
}
