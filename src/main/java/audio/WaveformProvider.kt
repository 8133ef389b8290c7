package audio

/** What the V1 editor takes to draw sound waves (its view model holds it; nothing reads it yet). */
class WaveformProvider
