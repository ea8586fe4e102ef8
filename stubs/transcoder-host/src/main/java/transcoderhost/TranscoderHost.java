/*
 * Example host for the stand-in transcoder API: does the proxy server's part for one response.
 * Usage: TranscoderHost <transcoder class> <html file>
 */
package transcoderhost;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;

import net.rim.protocol.http.content.transcoder.HttpContentTranscoder;
import net.rim.web.retrieval.protocol.HttpHeader;
import net.rim.web.retrieval.protocol.HttpResponse;

public class TranscoderHost {

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: TranscoderHost <transcoder class> <html file>");
			System.exit(1);
		}
		HttpResponse response = transcode(args[0], Files.readAllBytes(Paths.get(args[1])));
		for (HttpHeader header : response.getHeaders()) {
			System.out.println(header);
		}
		System.out.println();
		System.out.write(response.getContent());
		System.out.flush();
	}

	/**
	 * Loads the transcoder by class name, shows which Accept line it wants from the origin,
	 * wraps body (null for a response without one) as a text/html response and lets the
	 * transcoder rewrite it.
	 */
	public static HttpResponse transcode(String className, byte[] body) throws Exception {
		HttpContentTranscoder transcoder =
				(HttpContentTranscoder) Class.forName(className).getDeclaredConstructor().newInstance();
		Map map = transcoder.getMapOfOutputToAcceptLine();
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			System.err.println("output " + entry.getKey() + " <- Accept: " + entry.getValue());
		}
		HttpResponse response = new HttpResponse();
		response.putHeader(new HttpHeader("Content-Type", "text/html"));
		if (body != null) {
			response.putHeader(new HttpHeader("Content-Length", String.valueOf(body.length)));
		}
		response.setContent(body);
		transcoder.transcodeServer(response);
		return response;
	}
}
