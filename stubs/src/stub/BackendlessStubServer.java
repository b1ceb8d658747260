// Stand-in for the Backendless cloud, used by tests and the start command: answers the SDK's AMF
// calls from tables held in memory and serves the files that the rows link to.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.ArrayType;
import weborb.reader.CacheableAdaptingTypeWrapper;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.v3types.AckMessage;
import weborb.v3types.BodyHolder;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;
import weborb.v3types.V3Message;
import weborb.writer.MessageWriter;
import weborb.writer.amf.AmfV3Formatter;

public class BackendlessStubServer {
    private static final String PERSISTENCE = "com.backendless.services.persistence.PersistenceService";
    private static final String COUNTERS = "com.backendless.services.redis.AtomicOperationService";
    private static final Pattern SINCE = Pattern.compile("created > '([^']*)' OR updated > '([^']*)'");

    /**
     * Tables, rows and counters live only in memory and are lost when the server stops, unlike
     * Backendless, which keeps them.
     */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Per table: lower-cased column name to the column's own spelling. */
    private final Map<String, Map<String, String>> columns = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final File filesDir;
    private final HttpServer http;

    private BackendlessStubServer(File filesDir) throws IOException {
        this.filesDir = filesDir;
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("stub.port", 0));
        http = HttpServer.create(address, 0);
        http.createContext("/", this::handle);
    }

    /** Loads the data file (null = start empty) and starts the HTTP server. */
    public static BackendlessStubServer start(File dataFile) throws IOException {
        File stubsDir = dataFile == null
                ? new File(System.getProperty("stubs.dir", "stubs"))
                : dataFile.getAbsoluteFile().getParentFile().getParentFile();
        BackendlessStubServer server = new BackendlessStubServer(new File(stubsDir, "files"));
        if (dataFile != null) {
            server.load(dataFile);
        }
        server.http.start();
        return server;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Stores a copy of values as a new row, setting objectId and created when absent; returns the live row. */
    public synchronized Map<String, Object> addRow(String table, Map<String, Object> values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            row.put(column(table, entry.getKey()), entry.getValue());
        }
        row.putIfAbsent("objectId", newId());
        row.putIfAbsent("created", new Date());
        tables.computeIfAbsent(table, name -> new ArrayList<>()).add(row);
        return row;
    }

    // ---- data file

    private void load(File dataFile) throws IOException {
        String table = null;
        String[] header = null;
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                table = line.substring(1, line.length() - 1);
                tables.computeIfAbsent(table, name -> new ArrayList<>());
                header = null;
                continue;
            }
            String[] cells = line.replace("{server}", getUrl()).split("\t", -1);
            if (header == null) {
                header = cells;
                for (String cell : header) {
                    column(table, cell.split(":")[0]);
                }
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length && i < cells.length; i++) {
                if (!cells[i].isEmpty()) {
                    String[] nameAndType = header[i].split(":");
                    row.put(nameAndType[0], cellValue(nameAndType.length > 1 ? nameAndType[1] : "", cells[i]));
                }
            }
            addRow(table, row);
        }
    }

    private static Object cellValue(String type, String text) {
        switch (type) {
            case "bool":
                return Boolean.parseBoolean(text);
            case "int":
                return Integer.parseInt(text);
            case "date":
                return parseDate("yyyy-MM-dd HH:mm:ss", text);
            default:
                return text;
        }
    }

    private static Date parseDate(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new Fault("Bad date: " + text);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] answer = new byte[0];
        // Only AMF posts to a path ending in /binary and file downloads under /files/ are served;
        // any other request, including the REST calls that Backendless also answers, gets 404.
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/binary")) {
            try (InputStream in = exchange.getRequestBody()) {
                answer = answer(in);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
        } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
            File file = new File(filesDir, path.substring("/files/".length()));
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                String type = URLConnection.guessContentTypeFromName(file.getName());
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            } else {
                status = 404;
            }
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] answer(InputStream in) throws Exception {
        Message request = new MessageDataReader().readMessage(in);
        NamedObject named = (NamedObject) ((Object[]) request.getRequestBodies()[0].getDataObject())[0];
        ReqMessage req = (ReqMessage) named.defaultAdapt();
        ArrayType body = (ArrayType) ((AnonymousObject) named.getTypedObject()).getProperties().get("body");
        List<Object> args = new ArrayList<>();
        for (Object arg : (Object[]) body.getArray()) {
            args.add(plain(arg));
        }

        V3Message reply;
        try {
            reply = new AckMessage(req.messageId, req.clientId, call(req.source, req.operation, args), new Hashtable<>());
        } catch (Fault fault) {
            reply = error(req, fault.getMessage());
        }
        Body answer = new Body("/1/onResult", "null", -1, reply);
        AmfV3Formatter formatter = new AmfV3Formatter();
        MessageWriter.writeObject(new Message(3f, new Header[0], new Body[] {answer}), formatter);
        return formatter.getBytes();
    }

    /** Turns a value read from the wire into strings, numbers, dates, maps and lists. */
    private static Object plain(Object wire) {
        if (wire instanceof CacheableAdaptingTypeWrapper) {
            return plain(((CacheableAdaptingTypeWrapper) wire).getType());
        }
        if (wire instanceof NamedObject) {
            return plain(((NamedObject) wire).getTypedObject());
        }
        if (wire instanceof AnonymousObject) {
            Map<String, Object> map = new HashMap<>();
            for (Object entry : ((AnonymousObject) wire).getProperties().entrySet()) {
                Map.Entry<?, ?> property = (Map.Entry<?, ?>) entry;
                map.put(property.getKey().toString(), plain(property.getValue()));
            }
            return map;
        }
        if (wire instanceof ArrayType) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Object[]) ((ArrayType) wire).getArray()) {
                list.add(plain(element));
            }
            return list;
        }
        return wire instanceof IAdaptingType ? ((IAdaptingType) wire).defaultAdapt() : wire;
    }

    private static ErrMessage error(ReqMessage req, String message) {
        ErrMessage error = new ErrMessage();
        error.correlationId = req.messageId;
        error.clientId = req.clientId;
        error.messageId = newId();
        error.timestamp = System.currentTimeMillis();
        error.headers = new Hashtable<>();
        error.body = new BodyHolder();
        error.faultString = message;
        error.faultDetail = message;
        error.extendedData = new HashMap<>();
        return error;
    }

    // ---- services

    private synchronized Object call(String source, String operation, List<Object> args) {
        // Only these ten operations are answered, and any other call comes back as a fault, while
        // the Backendless service offers many more.
        switch (source + "#" + operation) {
            case PERSISTENCE + "#find":
                return find((String) args.get(0), (Map<?, ?>) args.get(1));
            case PERSISTENCE + "#findById":
                return typed((String) args.get(0), rowById((String) args.get(0), args.get(1)));
            case PERSISTENCE + "#first":
                return byCreated((String) args.get(0), false);
            case PERSISTENCE + "#last":
                return byCreated((String) args.get(0), true);
            case PERSISTENCE + "#create":
                return create((String) args.get(0), (Map<?, ?>) args.get(1));
            case PERSISTENCE + "#update":
                return update((String) args.get(0), (Map<?, ?>) args.get(1));
            case PERSISTENCE + "#remove":
                rows((String) args.get(0)).remove(rowById((String) args.get(0), args.get(1)));
                return System.currentTimeMillis();
            case COUNTERS + "#get":
                return counters.getOrDefault((String) args.get(0), 0);
            case COUNTERS + "#getAndIncrement":
                return addToCounter((String) args.get(0), 1);
            case COUNTERS + "#getAndDecrement":
                return addToCounter((String) args.get(0), -1);
            default:
                throw new Fault("Unknown operation: " + source + "#" + operation);
        }
    }

    private List<Map<String, Object>> find(String table, Map<?, ?> query) {
        String where = (String) query.get("whereClause");
        Date createdAfter = null;
        Date updatedAfter = null;
        if (where != null && !where.trim().isEmpty()) {
            Matcher since = SINCE.matcher(where.trim());
            // Only a where clause of the exact form created > '...' OR updated > '...' is
            // understood; any other non-blank clause is answered as a fault, whereas Backendless
            // accepts general SQL-style where clauses.
            if (!since.matches()) {
                throw new Fault("Unsupported where clause: " + where);
            }
            createdAfter = parseDate("MM/dd/yyyy HH:mm:ss", since.group(1));
            updatedAfter = parseDate("MM/dd/yyyy HH:mm:ss", since.group(2));
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if (createdAfter == null || after(row.get("created"), createdAfter) || after(row.get("updated"), updatedAfter)) {
                matching.add(row);
            }
        }
        // Only offset and pageSize are read from the query; other settings such as sortBy are
        // ignored, unlike Backendless, which applies them, so rows come back in insertion order.
        int offset = ((Number) query.get("offset")).intValue();
        int pageSize = ((Number) query.get("pageSize")).intValue();
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = offset; i < matching.size() && i < offset + pageSize; i++) {
            page.add(typed(table, matching.get(i)));
        }
        return page;
    }

    private static boolean after(Object value, Date limit) {
        return value instanceof Date && ((Date) value).after(limit);
    }

    private Map<String, Object> byCreated(String table, boolean last) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows(table));
        sorted.sort(Comparator.comparing(row -> (Date) row.get("created")));
        return sorted.isEmpty() ? null : typed(table, sorted.get(last ? sorted.size() - 1 : 0));
    }

    private Map<String, Object> create(String table, Map<?, ?> values) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("objectId", newId());
        row.put("created", new Date());
        setValues(table, row, values);
        rows(table).add(row);
        return typed(table, row);
    }

    private Map<String, Object> update(String table, Map<?, ?> values) {
        Map<String, Object> row = rowById(table, values);
        setValues(table, row, values);
        row.put("updated", new Date());
        return typed(table, row);
    }

    /** Copies the client's values into the row; objectId, created and updated stay the server's. */
    private void setValues(String table, Map<String, Object> row, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = entry.getKey().toString();
            if (key.equals("___class") || key.equals("objectId") || key.equals("created") || key.equals("updated")) {
                continue;
            }
            String name = column(table, key);
            if (entry.getValue() == null) {
                row.remove(name);
            } else {
                row.put(name, entry.getValue());
            }
        }
    }

    private Map<String, Object> rowById(String table, Object idOrObject) {
        Object id = idOrObject instanceof Map ? ((Map<?, ?>) idOrObject).get("objectId") : idOrObject;
        for (Map<String, Object> row : rows(table)) {
            if (row.get("objectId").equals(id)) {
                return row;
            }
        }
        throw new Fault("No object with id " + id + " in table " + table);
    }

    private List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            throw new Fault("Table not found: " + table);
        }
        return rows;
    }

    private int addToCounter(String name, int delta) {
        int old = counters.getOrDefault(name, 0);
        counters.put(name, old + delta);
        return old;
    }

    /** A copy of the row, tagged with its table so that the SDK can build the table's class from it. */
    private static Map<String, Object> typed(String table, Map<String, Object> row) {
        Map<String, Object> copy = new HashMap<>(row);
        copy.put("___class", table);
        return copy;
    }

    /** The table's own spelling of a column name, registering the column when it is new. */
    private String column(String table, String name) {
        return columns.computeIfAbsent(table, t -> new HashMap<>())
                .computeIfAbsent(name.toLowerCase(Locale.ROOT), lower -> name);
    }

    private static String newId() {
        return UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
    }

    /** A failed call, answered to the SDK as a fault. */
    private static class Fault extends RuntimeException {
        Fault(String message) {
            super(message);
        }
    }
}
