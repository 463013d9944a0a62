/*
 * Sends a stored payload to a stored URL through the injected Uploader, then builds a Response
 * from the status code of what comes back.
 */
package app.telemetry;

import app.telemetry.upload.Uploader;
import app.telemetry.upload.UploadResponse;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public class Environment {
	private final String url;
	private final String payload;
	private final Uploader network;

	public Environment(String url, String payload, Uploader network) {
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(payload, "payload");
		Intrinsics.checkNotNullParameter(network, "network");
		this.url = url;
		this.payload = payload;
		this.network = network;
	}

	public Response execute() throws IOException {
		return parseResponse(network.upload(url, payload));
	}

	/**
	 * Protected so a subclass can map more of the UploadResponse; here only the status code is
	 * kept.
	 */
	protected Response parseResponse(UploadResponse response) {
		Intrinsics.checkNotNullParameter(response, "response");
		return new Response(response.getStatusCode());
	}
}
