/*
 * Value holder pairing a checkable effect with its status. equals compares both fields with
 * EffectUtils.areEqual, and hashCode combines them as effect hash times 31 plus status hash.
 */
package app.effects;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.bumptech.glide.e_2;

import app.editor4.EffectUtils;

public final class EqualizerEffectData
{

	public final CheckableEffect effect;
	public final e_2 status;

	public	EqualizerEffectData(CheckableEffect checkableEffect, e_2 status) {
		this.effect = checkableEffect;
		this.status = status;
	}

	public String toString() {
		return "EqualizerEffectData(effect=" + this.effect + ", status=" + (Object)this.status + ")";
	}

	public int hashCode() {
		// Both fields are dereferenced here, so hashing requires them to be non-null.
		return this.effect.hashCode() * 31 + this.status.hashCode();
	}

	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof EqualizerEffectData)) {
			return false;
		}
		EqualizerEffectData equalizerEffectData = (EqualizerEffectData)object;
		if (!EffectUtils.areEqual(this.effect, equalizerEffectData.effect)) {
			return false;
		}
		if (!EffectUtils.areEqual(this.status, equalizerEffectData.status)) {
			return false;
		}
		return true;
	}
}
