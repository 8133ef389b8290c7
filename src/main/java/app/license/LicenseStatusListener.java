/*
 * Callback that receives the result of a license validity check as a single boolean.
 */
package app.license;

public interface LicenseStatusListener {
    void onValidityChanged(boolean isValid);
}
