package app.browser;

import audio.browser.BrowserError;

/** A fault of the connection (audio.browser.NetworkError): the screen offers to retry. */
public abstract class ConnectionError extends BrowserError {
}
