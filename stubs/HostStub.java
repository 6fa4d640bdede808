/*
 * Stand-in for the IBM i host (MDCMS middleware) of MDCMS web.
 *
 * The real business logic of MDCMS runs on an IBM i host that is not available here. This small program (JDK 17
 * only, no libraries) serves the same protocol: the webapp POSTs an operation XML to https://localhost:<port>/ (any
 * path; of the query string only job=N is read: the job of a request whose GLOBAL has no JOBNUMBER, as the text-box
 * calls) and gets the reply operation XML back, or plain text starting with
 * "EXCEPTION: " when the request fails. It answers sign-on and sign-off, GETTABLE and GETDDLIST, the text boxes
 * (W.GET.BOX / W.SET.BOX) and every screen function through a generic screen engine. Nothing is canned: every answer
 * is computed from an in-memory store seeded from the data files stubs/data/*.txt (all files, in name order; the
 * format is described at the top of stubs/data/store.txt). Changes are kept in memory only.
 *
 * Start it from the repository root:  java stubs/HostStub.java [port]
 * The port is the first argument, else the system property mdcms.port, else 8765. The data directory is the system
 * property mdcms.data, else stubs/data (or data when started inside stubs/). It listens on 127.0.0.1 only.
 * Its TLS key is the PKCS12 store named by the system property mdcms.keystore, else stubs/host-stub.p12 (or
 * host-stub.p12 inside stubs/); when the file is missing it first creates a self-signed key for localhost with keytool.
 * The webapp trusts that store through javax.net.ssl.trustStore (set by the pom for jetty:run-forked and by the tests).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The host stand-in: store, data loader, protocol handlers and screen engine.
 */
public class HostStub {

	/** Size of one part of a *DSC text box. */
	static final int PART = 500;

	/** A store record: column name to value; a column it does not hold reads as a derived column or "". */
	static final class Rec extends LinkedHashMap<String, String> {
		private static final long serialVersionUID = 1L;
		final String table;

		Rec(String table) {
			this.table = table;
		}
	}

	/** A store table: its key columns, its rows and its derived (computed) columns. */
	static final class Table {
		final String name;
		List<String> keys = List.of();
		final List<Rec> rows = new ArrayList<>();
		final Map<String, String> derived = new LinkedHashMap<>();

		Table(String name) {
			this.name = name;
		}
	}

	/** A header field of a screen: io is in, out or hide; src is the value source (see store.txt). */
	record Field(String name, String label, String io, String src) {
		boolean filter() {
			return src.startsWith("filter ");
		}

		boolean input() {
			return io.equals("in");
		}

		/** The record column SAVE writes this field to, or null. */
		String column() {
			return src.isEmpty() ? name : src.startsWith("col ") ? src.substring(4).trim() : null;
		}
	}

	/** A grid of a screen: container name, row source and row columns (suffix * = input). */
	record Grid(String name, String src, List<String> cols) {
	}

	/** A button or hidden request code of a screen with its action. */
	record Button(String code, String label, String action) {
	}

	/** A screen definition. */
	static final class Screen {
		String id, function, table, where = "";
		boolean detail;
		final List<Field> fields = new ArrayList<>();
		final List<Grid> grids = new ArrayList<>();
		final Map<String, Button> buttons = new LinkedHashMap<>();
	}

	/** A GETTABLE or GETDDLIST definition. */
	record ListDef(String table, String keys, String value, String label, String desc, String where) {
	}

	/** An entry of a job's screen stack: the screen and the context it had. */
	record Frame(String screen, Map<String, String> ctx) {
	}

	/** A *DSC text arriving in parts. */
	static final class Parts {
		final StringBuilder md = new StringBuilder(), rt = new StringBuilder();
		int count;
	}

	/** The host job of a signed-on user: screen stack, context, rows last sent and filters per screen. */
	static final class Job {
		final String number;
		final Rec user;
		final Deque<Frame> stack = new ArrayDeque<>();
		Map<String, String> ctx = new HashMap<>();
		final Map<String, Map<String, List<Rec>>> sent = new HashMap<>();
		final Map<String, Map<String, String>> filters = new HashMap<>();

		Job(String number, Rec user) {
			this.number = number;
			this.user = user;
		}
	}

	/** A parsed request operation: plain fields and rows per container. */
	static final class Op {
		final Map<String, Map<String, String>> fields = new HashMap<>();
		final Map<String, List<Map<String, String>>> rows = new HashMap<>();

		/** The field's value, untrimmed, or null when absent. */
		String raw(String con, String name) {
			return fields.getOrDefault(con, Map.of()).get(name);
		}

		/** The field's value trimmed, "" when absent. */
		String get(String con, String name) {
			String v = raw(con, name);
			return v == null ? "" : v.trim();
		}
	}

	/** A reply field. */
	record F(String name, String value, String label, boolean rendered, boolean input, String text, String tooltip) {
		F(String name, String value) {
			this(name, value, "", true, false);
		}

		F(String name, String value, String label, boolean rendered, boolean input) {
			this(name, value, label, rendered, input, "", "");
		}
	}

	/** A reply operation under construction: containers holding fields (F) and rows (List of F). */
	static final class Out {
		final Map<String, List<Object>> cons = new LinkedHashMap<>();

		List<Object> con(String name) {
			return cons.computeIfAbsent(name, k -> new ArrayList<>());
		}

		Out put(String con, String name, String value) {
			con(con).add(new F(name, value));
			return this;
		}

		void msg(int severity, String text) {
			con("MESSAGES").add(List.of(new F("ID", ""), new F("SEVERITY", String.valueOf(severity)), new F("TEXT", text)));
		}

		/** The reply XML; MESSAGES (only when there are messages) comes last. */
		String xml() {
			List<Object> msgs = cons.remove("MESSAGES");
			if (msgs != null) {
				cons.put("MESSAGES", msgs);
			}
			StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<operation>\n");
			cons.forEach((name, items) -> {
				b.append("<container name=\"").append(esc(name, true)).append("\">");
				for (Object item : items) {
					if (item instanceof F f) {
						field(b, f);
					} else {
						b.append("<row>");
						for (Object f : (List<?>) item) {
							field(b, (F) f);
						}
						b.append("</row>");
					}
				}
				b.append("</container>\n");
			});
			return b.append("</operation>\n").toString();
		}

		static void field(StringBuilder b, F f) {
			b.append("<field name=\"").append(esc(f.name(), true)).append('"');
			if (!f.label().isEmpty()) {
				b.append(" label=\"").append(esc(f.label(), true)).append('"');
			}
			b.append(f.rendered() ? "" : " rendered=\"false\"").append(f.input() ? " inputrendered=\"true\"" : "");
			b.append(f.text().isEmpty() ? "" : " text=\"" + esc(f.text(), true) + '"').append(f.tooltip().isEmpty() ? "" : " tooltip=\"" + esc(f.tooltip(), true) + '"');
			b.append(f.value().isEmpty() ? "/>" : ">" + esc(f.value(), false) + "</field>");
		}
	}

	static final Map<String, Table> tables = new LinkedHashMap<>();
	static final Map<String, Screen> screens = new LinkedHashMap<>();
	static final Map<String, ListDef> gettables = new HashMap<>(), ddlists = new HashMap<>();
	static final Map<String, Job> jobs = new HashMap<>();
	static final Map<String, Parts> pending = new HashMap<>();
	static String start = "RW0001";
	static int nextJob = 100001;
	/** Password of the stand-in's own throwaway self-signed key store; it guards nothing. */
	static final char[] STOREPASS = "hoststub".toCharArray();

	/**
	 * Loads the data and starts the server.
	 *
	 * @param args optional port
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mdcms.port", 8765);
		Path dir = Path.of(System.getProperty("mdcms.data", Files.isDirectory(Path.of("stubs/data")) ? "stubs/data" : "data"));
		load(dir);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/", HostStub::exchange);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		System.out.println("HostStub: MDCMS host stand-in on https://localhost:" + port + "/ with " + tables.size() + " tables, "
				+ screens.size() + " screens from " + dir.toAbsolutePath().normalize());
	}

	/** The TLS context of the key store, which is first created with a self-signed key for localhost when missing. */
	static SSLContext tls() throws Exception {
		Path store = Path.of(System.getProperty("mdcms.keystore", Files.isDirectory(Path.of("stubs")) ? "stubs/host-stub.p12" : "host-stub.p12"));
		if (!Files.exists(store)) {
			String pass = new String(STOREPASS);
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
					"-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
					"-ext", "san=dns:localhost", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", pass,
					"-keypass", pass).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IllegalStateException("keytool could not create " + store);
			}
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(store.toFile(), STOREPASS), STOREPASS);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		return tls;
	}

	/** Answers one HTTP exchange: request XML in, reply XML or EXCEPTION text out, always status 200. */
	static void exchange(HttpExchange ex) throws IOException {
		String reply;
		try {
			if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
				throw new IllegalArgumentException("POST an operation XML");
			}
			reply = handle(ex.getRequestBody().readAllBytes(), ex.getRequestURI().getRawQuery());
		} catch (Exception e) {
			reply = "EXCEPTION: " + (e.getMessage() == null ? e.toString() : e.getMessage());
		}
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (reply.startsWith("EXCEPTION") ? "text/plain" : "text/xml") + "; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Parses a request, runs its function and returns the reply XML. */
	static synchronized String handle(byte[] body, String query) throws Exception {
		Op q = parse(body);
		String job = query == null ? "" : Arrays.stream(query.split("&")).filter(p -> p.startsWith("job=")).map(p -> p.substring(4))
				.findFirst().orElse("");
		if (q.get("GLOBAL", "JOBNUMBER").isEmpty() && !job.isEmpty()) {
			q.fields.computeIfAbsent("GLOBAL", k -> new LinkedHashMap<>()).put("JOBNUMBER", job);
		}
		String fn = q.get("GLOBAL", "FUNCTION");
		Out o = new Out();
		switch (fn) {
			case "SIGNON" -> signon(q, o);
			case "SIGNOFF" -> signoff(q, o);
			case "GETTABLE" -> gettable(q, o);
			case "GETDDLIST" -> ddlist(q, o);
			case "W.GET.BOX" -> getBox(q, o);
			case "W.SET.BOX" -> setBox(q, o);
			default -> screen(q, o, fn);
		}
		return o.xml();
	}

	// ---------------------------------------------------------------- sign-on, lists, text boxes

	/** Writes the reply GLOBAL container; without a job there is no JOBNUMBER. */
	static void head(Out o, String function, String screen, Job j, Op q) {
		o.put("GLOBAL", "FUNCTION", function).put("GLOBAL", "SCREEN", screen);
		if (j != null) {
			o.put("GLOBAL", "JOBNUMBER", j.number);
		}
		o.put("GLOBAL", "THREAD", q.get("GLOBAL", "THREAD"));
		o.put("GLOBAL", "LANGID", j != null ? get(j.user, "LANGID") : q.get("GLOBAL", "LANGID"));
	}

	/** SIGNON: checks user and password, opens a job and shows the first screen. */
	static void signon(Op q, Out o) {
		String name = q.get("SCREEN", "USER").toUpperCase(Locale.ROOT);
		Rec user = name.isEmpty() ? null : find("USER", Map.of("USUSER", name));
		if (user == null || !get(user, "USPWD").equals(q.get("SCREEN", "PASSWORD"))) {
			head(o, "SIGNON", "", null, q);
			o.msg(40, "User or password not valid");
			return;
		}
		Job j = new Job(String.valueOf(nextJob++), user);
		jobs.put(j.number, j);
		render(j, screen(start), q, o);
		o.put("GLOBAL", "USER", get(user, "USUSER")).put("GLOBAL", "DATEFMT", get(user, "DATEFMT")).put("GLOBAL", "TIMESEP", get(user, "TIMESEP"));
	}

	/** SIGNOFF: ends the job. */
	static void signoff(Op q, Out o) {
		Job j = jobs.remove(q.get("GLOBAL", "JOBNUMBER"));
		head(o, "SIGNOFF", "", j, q);
	}

	/** GETTABLE: rows KEY, VALUE, LABEL, DESCRIPTION of a table named by the request code. */
	static void gettable(Op q, Out o) {
		String name = q.get("GLOBAL", "REQUESTCODE");
		ListDef d = gettables.get(name);
		if (d == null) {
			throw new IllegalArgumentException("table " + name + " not known");
		}
		head(o, "GETTABLE", "", jobs.get(q.get("GLOBAL", "JOBNUMBER")), q);
		Map<String, List<F>> rows = new LinkedHashMap<>();
		o.con("SFL");
		if (d.table().startsWith("custom ")) {
			rows.put(" ", row(" ", " ", " ", ""));
			for (Rec r : customDefs(d.table().substring(7).trim())) {
				String id = get(r, "MDFLDN"), size = get(r, "MDFLDL").isBlank() ? " " : get(r, "MDFLDL") + "," + (long) num(get(r, "MDFLDD"));
				rows.put(id, row(id, id, get(r, "MDFDSC"), String.join(";", get(r, "MDFDSC"), get(r, "MDFLDT"), id, size)));
			}
		} else {
			for (Rec r : select(d.table(), lit(d.where()))) {
				String key = join(r, d.keys(), "");
				rows.putIfAbsent(key, row(key, get(r, d.value()), join(r, d.label(), " "), d.desc().isEmpty() ? "" : get(r, d.desc())));
			}
		}
		o.con("SFL").addAll(rows.values());
	}

	static List<F> row(String key, String value, String label, String desc) {
		return List.of(new F("KEY", key), new F("VALUE", value), new F("LABEL", label), new F("DESCRIPTION", desc));
	}

	/** GETDDLIST: rows VALUE, LABEL for action and request code; an unknown pair gives no rows. */
	static void ddlist(Op q, Out o) {
		String action = q.get("GLOBAL", "ACTION"), code = q.get("GLOBAL", "REQUESTCODE");
		head(o, "GETDDLIST", "", jobs.get(q.get("GLOBAL", "JOBNUMBER")), q);
		ListDef d = ddlists.getOrDefault(action + "|" + code, ddlists.get("*|" + code));
		o.con("SFL");
		List<Rec> rows = d != null ? select(d.table(), lit(d.where()))
				: select("DDLIST", Map.of("REQCODE", code)).stream().filter(r -> get(r, "ACTION").equals(action) || get(r, "ACTION").equals("*")).toList();
		for (Rec r : rows) {
			o.con("SFL").add(List.of(new F("VALUE", get(r, d == null ? "VALUE" : d.value())), new F("LABEL", d == null ? get(r, "LABEL") : join(r, d.label(), " "))));
		}
	}

	/** The key of a text box: project, task and sub-task (missing = 0). */
	static Map<String, String> boxKey(Op q) {
		Map<String, String> k = new LinkedHashMap<>();
		k.put("MDPROJ", q.get("SCREEN", "MDPROJ"));
		k.put("MDTASK", num0(q.get("SCREEN", "MDTASK")));
		k.put("MDSTSK", num0(q.get("SCREEN", "MDSTSK")));
		return k;
	}

	static Map<String, String> with(Map<String, String> m, String col, String value) {
		Map<String, String> c = new LinkedHashMap<>(m);
		c.put(col, value);
		return c;
	}

	/** Writes the SCREEN of a text box reply. */
	static void boxScreen(Op q, Out o, Map<String, String> k, String cmt) {
		o.put("SCREEN", "MIDFUN", q.get("SCREEN", "MIDFUN")).put("SCREEN", "MDFLDN", q.get("SCREEN", "MDFLDN"));
		k.forEach((c, v) -> o.put("SCREEN", c, v));
		o.put("SCREEN", "MDCMTN", cmt);
	}

	/** W.GET.BOX: the text of a box; *DSC in parts of at most 500 characters, MDCMTN = index of the part wanted. */
	static void getBox(Op q, Out o) {
		head(o, "W.GET.BOX", "", jobs.get(q.get("GLOBAL", "JOBNUMBER")), q);
		Map<String, String> k = boxKey(q);
		String fld = q.get("SCREEN", "MDFLDN"), cmt = num0(q.get("SCREEN", "MDCMTN")), md = "", rt = "";
		Rec r = fld.equals("*CMT") ? (cmt.equals("0") ? null : find("COMMENT", with(k, "MDCMTN", cmt))) : find("TEXTBOX", with(k, "MDFLDN", fld));
		if (r != null) {
			md = get(r, "MDLINE");
			rt = get(r, "RTLINE");
		} else if (!fld.startsWith("*")) {
			md = cfValue(k, fld);
		}
		boolean more = false;
		if (fld.equals("*DSC")) {
			int i = (int) num(cmt), parts = Math.max(1, Math.max(chunks(md), chunks(rt)));
			md = part(md, i);
			rt = part(rt, i);
			more = i + 1 < parts;
			cmt = String.valueOf(i + 1);
		} else if (!fld.equals("*CMT")) {
			cmt = "0";
		}
		boxScreen(q, o, k, cmt);
		o.con("SCREEN").add(new F("MDLINE", md, "", true, true));
		o.con("SCREEN").add(new F("RTLINE", rt, "", true, true));
		o.put("SCREEN", "MORE", String.valueOf(more));
	}

	static int chunks(String s) {
		return (s.length() + PART - 1) / PART;
	}

	static String part(String s, int i) {
		return i * PART >= s.length() ? "" : s.substring(i * PART, Math.min(s.length(), (i + 1) * PART));
	}

	/** W.SET.BOX: stores a box; *DSC arrives in parts (MORE "true" while more follow), *CMT adds or replaces a comment. */
	static void setBox(Op q, Out o) {
		String jn = q.get("GLOBAL", "JOBNUMBER");
		Job j = jobs.get(jn);
		head(o, "W.SET.BOX", "", j, q);
		Map<String, String> k = boxKey(q);
		String fld = q.get("SCREEN", "MDFLDN"), cmt = num0(q.get("SCREEN", "MDCMTN"));
		String md = q.raw("SCREEN", "MDLINE") == null ? "" : q.raw("SCREEN", "MDLINE"), rt = q.raw("SCREEN", "RTLINE") == null ? "" : q.raw("SCREEN", "RTLINE");
		if (fld.equals("*DSC")) {
			String pk = jn + "|" + fld + "|" + k.values();
			Parts p = pending.computeIfAbsent(pk, x -> new Parts());
			p.md.append(md);
			p.rt.append(rt);
			cmt = String.valueOf(++p.count);
			if (!q.get("SCREEN", "MORE").equalsIgnoreCase("true")) {
				pending.remove(pk);
				Rec r = upsert("TEXTBOX", with(k, "MDFLDN", fld));
				r.put("MDLINE", p.md.toString());
				r.put("RTLINE", p.rt.toString());
			}
		} else if (fld.equals("*CMT")) {
			Rec r = cmt.equals("0") ? null : find("COMMENT", with(k, "MDCMTN", cmt));
			if (r == null) {
				if (cmt.equals("0")) {
					cmt = String.valueOf(nextNum(select("COMMENT", k), "MDCMTN"));
				}
				r = upsert("COMMENT", with(k, "MDCMTN", cmt));
				r.put("MDUSER", j == null ? "" : get(j.user, "USUSER"));
			}
			r.put("MDDATE", today());
			r.put("MDTIME", now());
			r.put("MDLINE", md);
			r.put("RTLINE", rt);
		} else {
			Rec r = upsert("TEXTBOX", with(k, "MDFLDN", fld));
			r.put("MDLINE", md);
			r.put("RTLINE", rt);
			setCustom(j, k, fld, md);
			cmt = "0";
		}
		boxScreen(q, o, k, cmt);
	}

	// ---------------------------------------------------------------- screen engine

	static Screen screen(String id) {
		Screen s = screens.get(id);
		if (s == null) {
			throw new IllegalStateException("screen " + id + " not defined");
		}
		return s;
	}

	/** A screen function: runs the action of the request code on the screen the user is on. */
	static void screen(Op q, Out o, String fn) {
		Job j = jobs.get(q.get("GLOBAL", "JOBNUMBER"));
		String page = q.get("GLOBAL", "SCREEN");
		Screen s = screens.values().stream().filter(x -> page(x.id).equals(page) && x.function.equals(fn)).findFirst()
				.orElse(screens.get(page));
		if (s == null) {
			s = screens.values().stream().filter(x -> x.function.equals(fn)).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("function " + fn + " not known"));
		}
		if (j == null) {
			head(o, fn, "", null, q);
			o.msg(40, "Job " + q.get("GLOBAL", "JOBNUMBER") + " not active");
			return;
		}
		Map<String, String> fv = j.filters.computeIfAbsent(s.id, x -> new HashMap<>());
		for (Field f : s.fields) {
			String v = q.raw("SCREEN", f.name());
			if (f.filter() && v != null) {
				fv.put(f.name(), v.trim());
			} else if (f.src().equals("key") && v != null) {
				j.ctx.put(f.name(), v.trim());
			}
		}
		String code = q.get("GLOBAL", "REQUESTCODE").toUpperCase(Locale.ROOT);
		Button b = s.buttons.get(code.isEmpty() ? "ENTER" : code);
		String[] a = (b != null ? b.action() : switch (code) {
			case "", "REFRESH", "SEARCH", "ENTER", "RESET" -> "refresh";
			case "SAVE", "ADD", "DELETE", "BACK" -> code.toLowerCase(Locale.ROOT);
			case "EXIT", "CANCEL" -> "back";
			default -> "none";
		}).split("\\s+");
		String target = a.length > 1 ? a[1] : "";
		switch (a[0]) {
			case "refresh" -> render(j, s, q, o);
			case "open", "goto" -> go(j, s, q, o, target, a[0].equals("open"));
			case "save" -> {
				boolean saved = save(j, s, q, o);
				if (saved && target.equals("back")) {
					back(j, q, o);
				} else {
					if (saved && target.equals("next")) {
						next(j, s);
					}
					render(j, s, q, o);
				}
			}
			case "add" -> add(j, s, q, o, target);
			case "delete" -> delete(j, s, q, o);
			case "insert" -> insert(j, s, q, o, a);
			case "attach", "detach" -> attachment(j, s, q, o, a[0].equals("attach"));
			case "back" -> back(j, q, o);
			default -> {
				o.msg(30, "Function " + code + " not available on " + s.id);
				render(j, s, q, o);
			}
		}
	}

	/** The row at the request's SELECTION in the main (first) grid as last sent for this job and screen, or null. */
	static Rec selected(Job j, Screen s, Op q) {
		String sel = q.get("GLOBAL", "SELECTION");
		List<Rec> rows = s.grids.isEmpty() ? List.of() : j.sent.getOrDefault(s.id, Map.of()).getOrDefault(s.grids.get(0).name(), List.of());
		int i = sel.matches("\\d{1,9}") ? Integer.parseInt(sel) : -1;
		return i >= 0 && i < rows.size() ? rows.get(i) : null;
	}

	/** Navigates to a target screen, taking the selected row (if any) into the context. */
	static void go(Job j, Screen s, Op q, Out o, String target, boolean needRow) {
		Rec row = selected(j, s, q);
		if (needRow && row == null) {
			o.msg(30, "Select a row first");
			render(j, s, q, o);
		} else if (!screens.containsKey(target)) {
			o.msg(30, "Screen " + target + " not available");
			render(j, s, q, o);
		} else {
			push(j, s);
			if (row != null) {
				keys(row).forEach(k -> j.ctx.put(k, get(row, k)));
			}
			render(j, screen(target), q, o);
		}
	}

	static void push(Job j, Screen s) {
		j.stack.push(new Frame(s.id, new HashMap<>(j.ctx)));
		if (j.stack.size() > 50) {
			j.stack.removeLast();
		}
	}

	/** SAVE NEXT: the context moves to the record after the shown one (table order); on the last one it stays. */
	static void next(Job j, Screen s) {
		List<Rec> rows = table(s.table).rows;
		Rec r = record(j, s);
		int i = -1;
		for (int k = 0; k < rows.size(); k++) {
			if (rows.get(k) == r) {
				i = k;
			}
		}
		if (i >= 0 && i + 1 < rows.size()) {
			Rec n = rows.get(i + 1);
			keys(n).forEach(k -> j.ctx.put(k, get(n, k)));
		}
	}

	/** Returns to the previous screen of the stack (or the first screen) with its context. */
	static void back(Job j, Op q, Out o) {
		Frame f = j.stack.poll();
		if (f != null) {
			j.ctx = f.ctx();
		}
		render(j, screen(f == null ? start : f.screen()), q, o);
	}

	static List<String> keys(Rec r) {
		Table t = tables.get(r.table);
		return t == null ? List.of() : t.keys;
	}

	/** The context as a record (the "current record" of list screens). */
	static Rec ctxRec(Job j) {
		Rec r = new Rec("");
		r.putAll(j.ctx);
		return r;
	}

	/** The record a detail screen shows: the one whose key columns equal the context, or null. */
	static Rec record(Job j, Screen s) {
		Map<String, String> c = new LinkedHashMap<>();
		table(s.table).keys.forEach(k -> c.put(k, j.ctx.getOrDefault(k, "")));
		return c.isEmpty() ? null : find(s.table, c);
	}

	static Rec current(Job j, Screen s) {
		Rec r = s.detail ? record(j, s) : null;
		return r == null ? ctxRec(j) : r;
	}

	/** The page of a screen id: a variant "PAGE~X" (another function on the same page) is shown on PAGE. */
	static String page(String id) {
		return id.contains("~") ? id.substring(0, id.indexOf('~')) : id;
	}

	/**
	 * ADDATT (attach) records the file NEWATT that the webapp wrote into the attachment directory ATTDIR of the
	 * current record; detach removes the attachment NEWATT of the current record and its file.
	 */
	static void attachment(Job j, Screen s, Op q, Out o, boolean attach) {
		Rec cur = current(j, s);
		String name = q.get("SCREEN", "NEWATT");
		Map<String, String> k = crit("MDPROJ,MDTASK,MDSTSK", cur);
		k.replaceAll((c, x) -> c.equals("MDPROJ") ? x : num0(x));
		Rec att = name.isEmpty() ? null : find("ATTACHMENT", with(k, "MDATTN", name));
		if (name.isEmpty() || !attach && att == null) {
			o.msg(30, name.isEmpty() ? "No file named" : "Attachment " + name + " not found");
		} else if (attach) {
			att = att != null ? att : upsert("ATTACHMENT", with(k, "MDATTN", name));
			att.put("MDLNKT", "A");
			att.put("MDDATE", today());
			att.put("MDTIME", now());
			att.put("MDUSER", get(j.user, "USUSER"));
			att.put("REMOTE", String.valueOf(q.get("SCREEN", "NEWRMT").equalsIgnoreCase("true")));
			o.msg(20, "Attachment " + name + " added");
		} else {
			Rec gone = att;
			table("ATTACHMENT").rows.removeIf(x -> x == gone);
			try {
				Files.deleteIfExists(Path.of(get(cur, "ATTDIR"), name));
			} catch (IOException | RuntimeException e) {
				o.msg(30, "File " + name + " not deleted: " + e.getMessage());
			}
			o.msg(20, "Attachment " + name + " deleted");
		}
		render(j, s, q, o);
	}

	/** Writes a screen into the reply and remembers the rows sent. */
	static void render(Job j, Screen s, Op q, Out o) {
		head(o, s.function, page(s.id), j, q);
		if (s.detail && record(j, s) == null && s.fields.stream().noneMatch(f -> f.src().equals("key") && j.ctx.getOrDefault(f.name(), "").isEmpty())) {
			o.msg(30, "Record not found");
		}
		Rec cur = current(j, s);
		Map<String, String> fv = j.filters.computeIfAbsent(s.id, x -> new HashMap<>());
		for (Field f : s.fields) {
			String v = f.filter() ? fv.getOrDefault(f.name(), f.src().startsWith("filter true") ? "false" : "")
					: f.src().equals("key") ? j.ctx.getOrDefault(f.name(), "") : eval(f.src().isEmpty() ? f.name() : f.src(), cur, j);
			o.con("SCREEN").add(new F(f.name(), v, f.label(), !f.io().equals("hide"), f.input()));
		}
		Map<String, List<Rec>> sent = new HashMap<>();
		j.sent.put(s.id, sent);
		for (Grid g : s.grids) {
			List<Rec> rows = rows(j, s, g, cur);
			sent.put(g.name(), rows);
			List<Object> c = o.con(g.name());
			for (Rec r : rows) {
				c.add(g.cols().stream().map(col -> {
					String n = col.replace("*", "");
					return new F(n, get(r, n), "", true, col.endsWith("*"), get(r, n + ".text"), get(r, n + ".tooltip"));
				}).toList());
			}
		}
		s.buttons.values().stream().filter(b -> !b.label().isEmpty()).forEach(b -> o.con("BUTTONS").add(new F(b.code(), "", b.label(), true, false)));
	}

	/** The rows of a grid: the screen's list (main), custom fields (custom P|T) or child records (TABLE link). */
	static List<Rec> rows(Job j, Screen s, Grid g, Rec cur) {
		String[] w = g.src().split("\\s+", 2);
		if (w[0].equals("main")) {
			Map<String, String> fv = j.filters.getOrDefault(s.id, Map.of());
			List<Rec> base = s.where.isEmpty() ? table(s.table).rows : select(s.table, crit(s.where, ctxRec(j)));
			return base.stream().filter(r -> s.fields.stream().allMatch(f -> !f.filter() || match(f, fv.getOrDefault(f.name(), ""), r, fv))).toList();
		}
		if (w[0].equals("custom")) {
			return customDefs(w[1]).stream().map(d -> {
				Rec r = new Rec("CFDEF");
				r.putAll(d);
				r.put("MDFVAL", cfValue(crit("MDPROJ,MDTASK,MDSTSK", cur), get(d, "MDFLDN")));
				return r;
			}).toList();
		}
		return select(w[0], crit(w.length > 1 ? w[1] : "", cur));
	}

	/** Whether a record passes a filter field with value v (empty = no restriction). */
	static boolean match(Field f, String v, Rec r, Map<String, String> fv) {
		String[] w = f.src().split("\\s+");
		String rule = w[1];
		if (rule.equals("true")) {
			return !v.equalsIgnoreCase("true") || get(r, w[2]).equals("true");
		}
		if (v.isEmpty() || rule.equals("echo")) {
			return true;
		}
		String x = rule.equals("custom") || rule.equals("child") ? "" : get(r, w[2]);
		return switch (rule) {
			case "eq" -> Arrays.stream(w[2].split(",")).anyMatch(c -> get(r, c).equalsIgnoreCase(v));
			case "prefix" -> x.toUpperCase(Locale.ROOT).startsWith(v.toUpperCase(Locale.ROOT));
			case "contains" -> x.toUpperCase(Locale.ROOT).contains(v.toUpperCase(Locale.ROOT));
			case "num" -> num(v) == 0 || num(x) == num(v);
			case "from" -> num(v) == 0 || num(x) >= num(v);
			case "to" -> num(v) == 0 || num(x) > 0 && num(x) <= num(v);
			case "child" -> select(w[2], crit(w[4], r)).stream().anyMatch(c -> get(c, w[3]).equalsIgnoreCase(v));
			case "custom" -> fv.getOrDefault(w[2], "").isBlank() || customMatch(fv.get(w[2]), cfValue(crit("MDPROJ,MDTASK,MDSTSK", r), fv.get(w[2])), v);
			default -> throw new IllegalStateException("filter rule " + rule + " not known");
		};
	}

	/** Whether a custom field's stored value matches a filter value, by the field's kind. */
	static boolean customMatch(String id, String stored, String v) {
		Rec d = find("CFDEF", Map.of("MDFLDN", id));
		return switch (d == null ? "A" : get(d, "MDFLDT")) {
			case "N", "D", "T" -> num(stored) == num(v);
			case "B" -> Boolean.parseBoolean(stored) == Boolean.parseBoolean(v);
			case "L" -> Arrays.stream(v.split(",")).anyMatch(x -> Arrays.stream(stored.split(",")).anyMatch(y -> y.trim().equalsIgnoreCase(x.trim())));
			default -> stored.toUpperCase(Locale.ROOT).contains(v.toUpperCase(Locale.ROOT));
		};
	}

	/** SAVE: writes the input fields into the current record and the input grid columns into the rows last sent. */
	static boolean save(Job j, Screen s, Op q, Out o) {
		Rec r = s.detail ? record(j, s) : null;
		if (s.detail && r == null) {
			o.msg(30, "Record not found");
			return false;
		}
		if (r != null) {
			writeFields(j, s, q, r);
		}
		Rec cur = current(j, s);
		Map<String, List<Rec>> sent = j.sent.getOrDefault(s.id, Map.of());
		for (Grid g : s.grids) {
			List<Map<String, String>> in = q.rows.getOrDefault(g.name(), List.of());
			List<Rec> rows = sent.getOrDefault(g.name(), List.of());
			for (int i = 0; i < Math.min(in.size(), rows.size()); i++) {
				for (String col : g.cols()) {
					String n = col.replace("*", ""), v = in.get(i).get(n);
					if (col.endsWith("*") && v != null) {
						if (g.src().startsWith("custom")) {
							// text-box custom fields (X) are saved through W.SET.BOX, not with the screen
							if (!get(rows.get(i), "MDFLDT").equals("X")) {
								setCustom(j, crit("MDPROJ,MDTASK,MDSTSK", cur), get(rows.get(i), "MDFLDN"), v.trim());
							}
						} else {
							set(j, rows.get(i), n, v.trim());
						}
					}
				}
			}
		}
		o.msg(20, "Saved");
		return true;
	}

	/** Writes the screen's input fields bound to columns (key columns excepted) into a record. */
	static void writeFields(Job j, Screen s, Op q, Rec r) {
		for (Field f : s.fields) {
			String c = f.column(), v = q.raw("SCREEN", f.name());
			if (f.input() && c != null && v != null && !keys(r).contains(c)) {
				set(j, r, c, v.trim());
			}
		}
	}

	/** ADD: a new record with the context's keys and the next free last key; opens the target screen (or this one). */
	static void add(Job j, Screen s, Op q, Out o, String target) {
		Table t = table(s.table);
		Rec r = new Rec(t.name);
		for (int i = 0; i < t.keys.size(); i++) {
			String k = t.keys.get(i), given = s.detail ? q.get("SCREEN", k) : "";
			r.put(k, i < t.keys.size() - 1 ? j.ctx.getOrDefault(k, "") : !given.isEmpty() ? given : nextKey(t, r, k));
		}
		if (find(t.name, r) != null) {
			o.msg(40, "Record " + r.values() + " already exists");
			render(j, s, q, o);
			return;
		}
		t.rows.add(r);
		if (!target.isEmpty()) {
			push(j, s);
		}
		if (s.detail) {
			writeFields(j, s, q, r);
		}
		t.keys.forEach(k -> j.ctx.put(k, r.get(k)));
		o.msg(20, "Record added");
		render(j, target.isEmpty() ? s : screen(target), q, o);
	}

	/** The next free value of the last key column: number + 1, or prefix and zero-padded number (P0007). */
	static String nextKey(Table t, Rec parent, String k) {
		List<String> used = select(t.name, parent).stream().map(x -> get(x, k)).toList();
		String top = used.stream().max(Comparator.comparingDouble(x -> num(x.replaceAll("^\\D*", "")))).orElse("0");
		String prefix = top.replaceAll("\\d*$", ""), digits = top.substring(prefix.length());
		long n = (long) num(digits) + 1;
		return prefix.isEmpty() ? String.valueOf(n) : prefix + String.format("%0" + Math.max(1, digits.length()) + "d", n);
	}

	/** DELETE: removes the selected row (list) or the shown record (detail, then back). */
	static void delete(Job j, Screen s, Op q, Out o) {
		Rec r = s.detail ? record(j, s) : selected(j, s, q);
		if (r == null) {
			o.msg(30, s.detail ? "Record not found" : "Select a row first");
			render(j, s, q, o);
			return;
		}
		table(r.table).rows.removeIf(x -> x == r);
		o.msg(20, "Deleted");
		if (s.detail) {
			back(j, q, o);
		} else {
			render(j, s, q, o);
		}
	}

	/**
	 * INSERT: "insert TABLE [back] [COL=SRC,...]" adds a record to TABLE. A key column comes from an assignment, else
	 * from the screen's input field of that name, else from the current record (or context); a missing upper key is
	 * 0, a missing last key the next free one. SRC is today, now, user, :FIELD (request SCREEN field) or a constant.
	 * The assigned columns are set and, when TABLE is the screen's table, its input fields. An existing record with
	 * those keys is updated. Then the screen is shown again, or the previous one (back).
	 */
	static void insert(Job j, Screen s, Op q, Out o, String[] a) {
		Table t = table(a.length > 1 ? a[1] : s.table);
		boolean back = false;
		Map<String, String> set = new LinkedHashMap<>(), from = new HashMap<>();
		for (int i = 2; i < a.length; i++) {
			if (a[i].equals("back")) {
				back = true;
				continue;
			}
			for (String p : a[i].split(",")) {
				String col = p.substring(0, p.indexOf('=')), src = p.substring(p.indexOf('=') + 1);
				set.put(col, switch (src) {
					case "today" -> today();
					case "now" -> now();
					case "user" -> get(j.user, "USUSER");
					default -> src.startsWith(":") ? q.get("SCREEN", src.substring(1)) : src;
				});
				if (src.startsWith(":")) {
					from.put(col, src.substring(1));
				}
			}
		}
		Rec cur = current(j, s);
		Map<String, String> key = new LinkedHashMap<>();
		for (int i = 0; i < t.keys.size(); i++) {
			String k = t.keys.get(i), v;
			if (set.containsKey(k)) {
				v = set.get(k);
			} else if (s.fields.stream().anyMatch(f -> f.input() && f.name().equals(k))) {
				v = q.get("SCREEN", k);
			} else {
				v = get(cur, k);
			}
			if (v.isBlank() && !set.containsKey(k)) {
				v = i < t.keys.size() - 1 ? "0" : nextKey(t, rec(t, key), k);
			}
			if (v.isBlank()) {
				String f = from.getOrDefault(k, k);
				o.msg(40, s.fields.stream().filter(x -> x.name().equals(f)).map(x -> x.label()).findFirst().orElse(f) + ": enter a value");
				render(j, s, q, o);
				return;
			}
			key.put(k, v);
		}
		Rec r = find(t.name, key);
		boolean added = r == null;
		if (added) {
			r = rec(t, key);
			t.rows.add(r);
		}
		for (Map.Entry<String, String> e : set.entrySet()) {
			if (!t.keys.contains(e.getKey())) {
				r.put(e.getKey(), e.getValue());
			}
		}
		if (t.name.equals(s.table)) {
			for (Field f : s.fields) {
				// an input field with a computed source (a default such as today) writes the column of its name
				String c = f.column() != null ? f.column() : f.filter() ? null : f.name(), v = q.raw("SCREEN", f.name());
				if (f.input() && c != null && v != null && !t.keys.contains(c)) {
					r.put(c, v.trim());
				}
			}
		}
		o.msg(20, added ? "Record added" : "Record updated");
		if (back) {
			back(j, q, o);
		} else {
			render(j, s, q, o);
		}
	}

	static Rec rec(Table t, Map<String, String> cols) {
		Rec r = new Rec(t.name);
		r.putAll(cols);
		return r;
	}

	/** Sets a column and logs the change (LOG table) for records of a project. */
	static void set(Job j, Rec r, String col, String v) {
		String was = get(r, col);
		// numbers come back in the screen's format (00040.00 for 40.00): equal numbers are no change
		if (!was.equals(v) && !sameNumber(was, v)) {
			r.put(col, v);
			log(j, r, col, v);
		}
	}

	/** Sets a custom field value of a project, task or sub-task. */
	static void setCustom(Job j, Map<String, String> keys, String id, String v) {
		Rec c = upsert("CFVAL", with(keys, "MDFLDN", id));
		if (!get(c, "MDFVAL").equals(v)) {
			c.put("MDFVAL", v);
			log(j, c, id, v);
		}
	}

	static void log(Job j, Rec r, String col, String v) {
		if (r.table.equals("LOG") || get(r, "MDPROJ").isEmpty()) {
			return;
		}
		Rec l = new Rec("LOG");
		l.putAll(crit("MDPROJ,MDTASK,MDSTSK", r));
		l.replaceAll((k, x) -> k.equals("MDPROJ") ? x : num0(x));
		l.put("MDLOGN", String.valueOf(nextNum(table("LOG").rows, "MDLOGN")));
		l.put("MDDATE", today());
		l.put("MDTIME", now());
		l.put("MDUSER", j == null ? "" : get(j.user, "USUSER"));
		l.put("MDACOD", "CHG");
		l.put("MDMFLD", col);
		l.put("MDTGTV", v);
		table("LOG").rows.add(l);
	}

	// ---------------------------------------------------------------- store

	static Table table(String name) {
		return tables.computeIfAbsent(name, Table::new);
	}

	/** A column of a record: stored value, else derived value, else "". */
	static String get(Rec r, String col) {
		String v = r.get(col);
		if (v != null) {
			return v;
		}
		Table t = tables.get(r.table);
		String d = t == null ? null : t.derived.get(col);
		return d == null ? "" : eval(d, r, null);
	}

	/** Evaluates a value source on a record (see store.txt): =text, col, ctx, count, has, sum, lookup, nonblank, or a column. */
	static String eval(String x, Rec r, Job j) {
		x = x.trim();
		if (x.startsWith("=")) {
			return x.substring(1).trim();
		}
		String[] w = x.split("\\s+");
		return switch (w[0]) {
			case "col" -> get(r, w[1]);
			case "ctx" -> j == null ? "" : j.ctx.getOrDefault(w[1], "");
			case "count" -> String.valueOf(select(w[1], crit(w[2], r)).size());
			case "has" -> String.valueOf(!select(w[1], crit(w[2], r)).isEmpty());
			case "sum" -> String.format(Locale.ROOT, "%.2f", select(w[1], crit(w[3], r)).stream().mapToDouble(c -> num(get(c, w[2]))).sum());
			case "lookup" -> select(w[1], crit(w[3], r)).stream().findFirst().map(c -> get(c, w[2])).orElse("");
			case "nonblank" -> String.valueOf(!get(r, w[1]).isBlank());
			case "today" -> today();
			case "list" -> select(w[1], crit(w[3], r)).stream().map(c -> get(c, w[2])).collect(Collectors.joining("|"));
			case "attdir" -> Path.of(System.getProperty("mdcms.attdir", Path.of(System.getProperty("java.io.tmpdir"), "mdcms-att").toString()),
					join(r, w[1], "-")).toAbsolutePath().toString();
			default -> get(r, x);
		};
	}

	/** Criteria from a link "TCOL[=RCOL],...": each target column must equal the record's column. */
	static Map<String, String> crit(String link, Rec r) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String p : link.split(",")) {
			String[] kv = p.split("=");
			if (!p.isBlank()) {
				m.put(kv[0].trim(), get(r, (kv.length > 1 ? kv[1] : kv[0]).trim()));
			}
		}
		return m;
	}

	/** Criteria from a literal where clause "COL=VALUE,...". */
	static Map<String, String> lit(String where) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String p : where.split(",")) {
			if (p.contains("=")) {
				m.put(p.substring(0, p.indexOf('=')).trim(), p.substring(p.indexOf('=') + 1).trim());
			}
		}
		return m;
	}

	/** Rows of a table matching all criteria (key comparison: case-insensitive, "" = "0", 007 = 7). */
	static List<Rec> select(String table, Map<String, String> crit) {
		return table(table).rows.stream().filter(r -> crit.entrySet().stream().allMatch(e -> same(get(r, e.getKey()), e.getValue()))).toList();
	}

	static Rec find(String table, Map<String, String> crit) {
		List<Rec> l = select(table, crit);
		return l.isEmpty() ? null : l.get(0);
	}

	static Rec upsert(String table, Map<String, String> crit) {
		Rec r = find(table, crit);
		if (r == null) {
			r = new Rec(table);
			r.putAll(crit);
			table(table).rows.add(r);
		}
		return r;
	}

	static boolean same(String a, String b) {
		return a.equalsIgnoreCase(b) || a.matches("0*\\s*") && b.matches("0*\\s*") || sameNumber(a, b);
	}

	/** Whether two texts are numbers of equal value (0040.00 and 40). */
	static boolean sameNumber(String a, String b) {
		return a.matches("-?[0-9.]+") && b.matches("-?[0-9.]+") && num(a) == num(b);
	}

	/** The custom field definitions of a kind (P project, T task), by MDSORT. */
	static List<Rec> customDefs(String kind) {
		return select("CFDEF", Map.of("KIND", kind)).stream().sorted(Comparator.comparingDouble(r -> num(get(r, "MDSORT")))).toList();
	}

	/** The value of a custom field of the project/task/sub-task named by keys. */
	static String cfValue(Map<String, String> keys, String id) {
		Rec r = find("CFVAL", with(keys, "MDFLDN", id));
		return r == null ? "" : get(r, "MDFVAL");
	}

	static String join(Rec r, String cols, String sep) {
		return Arrays.stream(cols.split(",")).filter(c -> !c.isBlank()).map(c -> get(r, c.trim())).collect(Collectors.joining(sep));
	}

	static long nextNum(List<Rec> rows, String col) {
		return rows.stream().mapToLong(r -> (long) num(get(r, col))).max().orElse(0) + 1;
	}

	/** The number in a text (digits, sign and point only; dates yyyyMMdd and times HHmmss compare as numbers), 0 if none. */
	static double num(String s) {
		try {
			String d = s.replaceAll("[^0-9.-]", "");
			return d.isEmpty() ? 0 : Double.parseDouble(d);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String num0(String s) {
		return String.valueOf((long) num(s));
	}

	static String today() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	static String now() {
		return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
	}

	// ---------------------------------------------------------------- XML and data files

	/** Parses a request operation with the JDK DOM parser. */
	static Op parse(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder db = f.newDocumentBuilder();
		db.setErrorHandler(new DefaultHandler());
		Element root = db.parse(new ByteArrayInputStream(body)).getDocumentElement();
		if (!root.getTagName().equals("operation")) {
			throw new IllegalArgumentException("request is not an operation");
		}
		Op op = new Op();
		for (Element c : kids(root, "container")) {
			String name = c.getAttribute("name");
			Map<String, String> fields = op.fields.computeIfAbsent(name, k -> new LinkedHashMap<>());
			List<Map<String, String>> rows = op.rows.computeIfAbsent(name, k -> new ArrayList<>());
			kids(c, "field").forEach(e -> fields.put(e.getAttribute("name"), e.getTextContent()));
			kids(c, "row").forEach(row -> rows.add(kids(row, "field").stream().collect(LinkedHashMap::new, (m, e) -> m.put(e.getAttribute("name"), e.getTextContent()), Map::putAll)));
		}
		return op;
	}

	static List<Element> kids(Element e, String tag) {
		List<Element> l = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element k && k.getTagName().equals(tag)) {
				l.add(k);
			}
		}
		return l;
	}

	/** XML escaping; characters not allowed in XML are dropped. */
	static String esc(String s, boolean attr) {
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (char c : s.toCharArray()) {
			switch (c) {
				case '&' -> b.append("&amp;");
				case '<' -> b.append("&lt;");
				case '>' -> b.append("&gt;");
				case '"' -> b.append(attr ? "&quot;" : "\"");
				case '\r' -> b.append("&#13;");
				case '\n', '\t' -> b.append(attr ? "&#" + (int) c + ";" : String.valueOf(c));
				default -> {
					if (c >= 0x20 || c == '\t') {
						b.append(c);
					}
				}
			}
		}
		return b.toString();
	}

	/** Loads every *.txt file of the data directory, in name order (format: see store.txt). */
	static void load(Path dir) throws IOException {
		List<Path> files;
		try (Stream<Path> s = Files.list(dir)) {
			files = s.filter(p -> p.toString().endsWith(".txt")).sorted().toList();
		}
		for (Path p : files) {
			Table t = null;
			Screen s = null;
			List<String> header = null;
			int n = 0;
			for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
				n++;
				String l = line.strip();
				if (l.isEmpty() || l.startsWith("#")) {
					continue;
				}
				try {
					List<String> c = split(l);
					if (l.startsWith("@")) {
						String[] w = c.get(0).substring(1).trim().split("\\s+", 2);
						String a = w.length > 1 ? w[1].trim() : "";
						t = null;
						s = null;
						header = null;
						switch (w[0]) {
							case "table" -> {
								t = table(a);
								if (c.size() > 1) {
									t.keys = List.of(c.get(1).split("\\s*,\\s*"));
								}
							}
							case "derive" -> table(a).derived.put(c.get(1), c.get(2));
							case "gettable" -> gettables.put(a, new ListDef(c.get(1), arg(c, 2), arg(c, 3), arg(c, 4), arg(c, 5), arg(c, 6)));
							case "ddlist" -> ddlists.put(a + "|" + c.get(1), new ListDef(c.get(2), "", c.get(3), arg(c, 4), "", arg(c, 5)));
							case "screen" -> {
								s = new Screen();
								s.id = a;
								s.function = c.get(1);
								s.table = arg(c, 2);
								s.detail = arg(c, 3).equals("detail");
								screens.put(a, s);
							}
							case "start" -> start = a;
							default -> throw new IllegalArgumentException("directive @" + w[0] + " not known");
						}
					} else if (t != null) {
						if (header == null) {
							header = c;
						} else {
							Rec r = new Rec(t.name);
							for (int i = 0; i < header.size(); i++) {
								r.put(header.get(i), arg(c, i));
							}
							t.rows.add(r);
						}
					} else if (s != null) {
						switch (c.get(0)) {
							case "where" -> s.where = arg(c, 1);
							case "field" -> s.fields.add(new Field(c.get(1), arg(c, 2), arg(c, 3).isEmpty() ? "out" : arg(c, 3), arg(c, 4)));
							case "grid" -> s.grids.add(new Grid(c.get(1), arg(c, 2), List.of(arg(c, 3).split("\\s+"))));
							case "button" -> s.buttons.put(c.get(1), new Button(c.get(1), arg(c, 2), arg(c, 3)));
							default -> throw new IllegalArgumentException("screen line " + c.get(0) + " not known");
						}
					} else {
						throw new IllegalArgumentException("line outside a block");
					}
				} catch (RuntimeException e) {
					throw new IllegalArgumentException(p.getFileName() + ":" + n + ": " + e.getMessage(), e);
				}
			}
		}
	}

	static String arg(List<String> c, int i) {
		return i < c.size() ? c.get(i) : "";
	}

	/** Splits a data line at '|' into trimmed cells; \n is a line break, \| a bar, \\ a backslash. */
	static List<String> split(String line) {
		List<String> cells = new ArrayList<>();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\\' && i + 1 < line.length()) {
				char e = line.charAt(++i);
				b.append(e == 'n' ? '\n' : e);
			} else if (c == '|') {
				cells.add(b.toString().trim());
				b.setLength(0);
			} else {
				b.append(c);
			}
		}
		cells.add(b.toString().trim());
		return cells;
	}
}
