/*
 * Two ways an export can be stopped: plain cancellation or interruption.
 */
package app.export2;

public enum CancelMode {
   CANCEL,
   INTERRUPT;
}
