// Stand-in for ksoap2's transport.ServiceConnection: one HTTP connection to the service (java.net.HttpURLConnection).
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceConnection {
	private final HttpURLConnection connection;

	public ServiceConnection(String url) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
	}

	public void setRequestMethod(String method) throws IOException {
		connection.setRequestMethod(method);
	}

	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	public OutputStream openOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	public int getResponseCode() throws IOException {
		return connection.getResponseCode();
	}

	// corps de la réponse, aussi en cas d'erreur HTTP (un Fault SOAP arrive avec le code 500)
	public InputStream openInputStream() throws IOException {
		// For codes of 400 and up this hands back the error stream, whereas ksoap2's
		// ServiceConnectionSE returns getInputStream, which throws there.
		int code = connection.getResponseCode();
		InputStream in = (code >= 400) ? connection.getErrorStream() : connection.getInputStream();
		if (in == null) {
			throw new IOException(code + " " + connection.getResponseMessage());
		}
		return in;
	}

	public void disconnect() throws IOException {
		connection.disconnect();
	}
}
