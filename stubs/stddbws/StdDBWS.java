// Stand-in for the school's StdDBWS SOAP web service (FatherReg, FatherOut), on the JDK's own HTTP server.
// Start from the project root: java stubs/stddbws/StdDBWS.java [port]   (port 8080 by default)
// The app keeps its address (http://webservice.example/...); point its JVM at this server as HTTP proxy:
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>. GET ...?wsdl serves src/main/res/raw/stddbws_2,
// POST answers SOAP 1.1 document/literal from fathers.txt; FatherOut calls are appended to calls.log.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StdDBWS {
	static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
	static final Path DIR = Paths.get(System.getProperty("jdk.launcher.sourcefile", "stubs/stddbws/StdDBWS.java")).toAbsolutePath().getParent();
	static final Path WSDL = DIR.resolve("../../src/main/res/raw/stddbws_2").normalize();
	static final Path DATA = DIR.resolve("fathers.txt");
	static final Path CALLS = DIR.resolve("calls.log");
	static String targetNamespace;

	public static void main(String[] args) throws Exception {
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8080;
		targetNamespace = parse(Files.readAllBytes(WSDL)).getDocumentElement().getAttribute("targetNamespace");
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		// one context for every path: requests may come proxy-style, with the absolute URI in the request line
		server.createContext("/", StdDBWS::handle);
		server.start();
		System.out.println("StdDBWS stand-in on port " + port + ", data " + DATA);
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String query = ex.getRequestURI().getQuery();
			if (ex.getRequestMethod().equals("GET") && "wsdl".equalsIgnoreCase(query)) {
				send(ex, 200, Files.readAllBytes(WSDL));
			} else if (ex.getRequestMethod().equals("POST")) {
				try (InputStream in = ex.getRequestBody()) {
					answer(ex, parse(in.readAllBytes()));
				}
			} else {
				send(ex, 405, new byte[0]);
			}
		} catch (SoapFaultException e) {
			send(ex, 500, fault("soap:Client", e.getMessage()));
		} catch (Exception e) {
			send(ex, 500, fault("soap:Server", String.valueOf(e.getMessage())));
		} finally {
			ex.close();
		}
	}

	// document/literal: the operation's element is the first element of the Body, its parameter a child of it, both in
	// the target namespace (elementFormDefault="qualified")
	static void answer(HttpExchange ex, Document request) throws IOException {
		Element body = (Element) request.getElementsByTagNameNS(SOAP11, "Body").item(0);
		Element call = (body != null) ? firstElement(body) : null;
		String operation = (call != null && targetNamespace.equals(call.getNamespaceURI())) ? call.getLocalName() : "";
		String result;
		if (operation.equals("FatherReg")) {
			List<String[]> children = children(parameter(call, "sFatherID"));
			StringBuilder sb = new StringBuilder();
			for (String[] child : children) {
				sb.append(sb.length() > 0 ? "$" : "").append(child[1]).append(';').append(child[2]);
			}
			result = sb.toString();
		} else if (operation.equals("FatherOut")) {
			String father = parameter(call, "gsFrd1innTag");
			List<String> names = new ArrayList<>();
			for (String[] child : children(father)) {
				names.add(child[2]);
			}
			Files.writeString(CALLS, LocalDateTime.now() + " father " + father + " called out " + String.join(", ", names) + "\n",
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			result = "Called out: " + String.join(", ", names);
		} else {
			send(ex, 500, fault("soap:Client", "Unknown operation: " + operation));
			return;
		}
		send(ex, 200, envelope("<" + operation + "Response xmlns=\"" + targetNamespace + "\"><" + operation + "Result>" + escape(result)
			+ "</" + operation + "Result></" + operation + "Response>"));
	}

	// the children of a father, {father ID, child ID, child name}; an unknown ID is a fault
	static List<String[]> children(String father) throws IOException {
		List<String[]> children = new ArrayList<>();
		for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
			String[] f = line.split(";", 3);
			if (!line.startsWith("#") && f.length == 3 && f[0].trim().equals(father)) {
				children.add(new String[] { f[0].trim(), f[1].trim(), f[2].trim() });
			}
		}
		if (children.isEmpty()) {
			throw new SoapFaultException("Unknown father ID: " + father);
		}
		return children;
	}

	static String parameter(Element call, String name) {
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName()) && targetNamespace.equals(n.getNamespaceURI())) {
				return n.getTextContent().trim();
			}
		}
		throw new SoapFaultException("Missing parameter: " + name);
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static Document parse(byte[] xml) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
		} catch (Exception e) {
			throw new SoapFaultException("Unreadable request: " + e.getMessage());
		}
	}

	static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP11 + "\"><soap:Body>" + body
			+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	static byte[] fault(String code, String message) {
		return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>");
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange ex, int status, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, data.length > 0 ? data.length : -1);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	// a client error answered as a SOAP fault
	static class SoapFaultException extends RuntimeException {
		SoapFaultException(String message) {
			super(message);
		}
	}
}
