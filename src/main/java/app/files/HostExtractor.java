package app.files;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import text.matches.l_2;

import app.editor4.p0_2;

public abstract class HostExtractor {

	public static final Pattern HOST_PATTERN = Pattern.compile("^[a-zA-Z0-9.-]+$");

	public static final Pattern PATH_PATTERN = Pattern.compile("^[a-zA-Z0-9-._~/]+$");

	// Returns the host of an http(s) URL with a plain host and path, or null if the input does not qualify.
	public static final String extractWwwHost(String input) {
		String result;
		p0_2.x(input, "<this>");
		try {
			URL url = new URL(l_2.O0(input).toString());
			String host = url.getHost();
			String path = url.getPath();
			String protocol = url.getProtocol();
			// The host may hold only letters, digits, dots and hyphens. A path with
			// percent-escapes, spaces or '?' fails PATH_PATTERN and yields null.
			if ((protocol != null && l_2.E0(protocol, "http", false)) && host != null && HOST_PATTERN.matcher(host).matches() && (path == null || l_2.n0(path) || PATH_PATTERN.matcher(path).matches())) {
				result = l_2.u0("www.", host);
				// An empty result becomes null, so callers never receive an empty host.
				if (result.length() == 0) {
					result = null;
				}
			} else {
				result = null;
			}
			return result;
		} catch (MalformedURLException e) {
			// Unparseable input yields null instead of throwing.
			return null;
		}
	}
}
