package lambdas;

/** The same map helpers under this package's name: its members are those of maps.MusicEffectFlows. */
public abstract class MusicEffectFlows extends maps.MusicEffectFlows {
}
