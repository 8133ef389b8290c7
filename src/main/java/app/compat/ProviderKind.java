/*
 * A Function0 whose result depends only on its kind. Kinds 0 to 5 return Unit, kind 6 returns the
 * Object class, and any other kind, including 7, returns null. The question and quiz constants
 * reuse kinds 0 to 3, so they behave exactly like NO_OP, IGNORE, SKIP and DO_NOTHING.
 */
package app.compat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProviderKind
extends Lambda
implements Function0 {
	public static final ProviderKind NO_OP = new ProviderKind(0);
	public static final ProviderKind IGNORE = new ProviderKind(1);
	public static final ProviderKind SKIP = new ProviderKind(2);
	public static final ProviderKind DO_NOTHING = new ProviderKind(3);
	public static final ProviderKind EMPTY = new ProviderKind(4);
	public static final ProviderKind IDLE = new ProviderKind(5);
	public static final ProviderKind OBJECT_CLASS = new ProviderKind(6);
	public static final ProviderKind NULL_RESULT = new ProviderKind(7);
	/** The empty start/end actions of the question and quiz appear animations (androidx.lifecycle.s_2 16/default). */
	public static final ProviderKind QUESTION_START = new ProviderKind(0);
	public static final ProviderKind QUESTION_END = new ProviderKind(1);
	public static final ProviderKind QUIZ_START = new ProviderKind(2);
	public static final ProviderKind QUIZ_END = new ProviderKind(3);
	/**
	 * Chooses the result of invoke; two instances with the same kind are interchangeable.
	 */
	public final int kind;

	public	ProviderKind(int n) {
		super(0);
		this.kind = n;
	}

	@Override
	public final Object invoke() {
		int n = this.kind;
		Object object = null;
		// The default branch leaves object null, which is what NULL_RESULT (kind 7) returns.
		switch (n) {
			default: {
				break;
			}
			case 0: 
			case 1: 
			case 2: 
			case 3: 
			case 4: 
			case 5: {
				object = Unit.INSTANCE;
				break;
			}
			case 6: {
				object = Object.class;
				break;
			}
		}
		return object;
	}
}
