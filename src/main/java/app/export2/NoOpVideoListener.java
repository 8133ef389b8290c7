package app.export2;

/**
 * Ignores the exported video and finishes immediately with mf.m_2.a, never suspending.
 */
public final class NoOpVideoListener implements ExportRunner {
   @Override
   public final Object run(ExportedVideo video, sf.i_2 continuation) {
      return mf.m_2.a;
   }
}
