/*
 * Pairs the list of available aspect settings with the default one. equals, hashCode and toString
 * are built from both fields. The constructor checks both arguments for null, so the other methods
 * use them without further checks.
 */
package aspects;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import java.util.List;

import app.editor4.EffectUtils;

public final class AspectsData
{
	public final List allAspects;
	public final AspectSettings defaultAspect;

	public AspectsData(List allAspects, AspectSettings defaultAspect)
	{
		EffectUtils.checkParameterNotNull(allAspects, "allAspects");
		EffectUtils.checkParameterNotNull(defaultAspect, "default");
		this.allAspects = allAspects;
		this.defaultAspect = defaultAspect;
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}
		if(!(other instanceof AspectsData))
		{
			return false;
		}
		AspectsData otherData = (AspectsData) other;
		List otherAspects = otherData.allAspects;
		if(!EffectUtils.areEqual(this.allAspects, otherAspects))
		{
			return false;
		}
		if(!EffectUtils.areEqual(this.defaultAspect, otherData.defaultAspect))
		{
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// hash = 31 * allAspects.hashCode() + defaultAspect.hashCode(). Lists hash by content, so
		// objects that are equal under equals get equal hashes.
		int hash = this.allAspects.hashCode() * 31;
		return this.defaultAspect.hashCode() + hash;
	}

	@Override
	public final String toString()
	{
		return "AspectsData(allAspects=" + this.allAspects + ", default=" + this.defaultAspect + ")";
	}
}
