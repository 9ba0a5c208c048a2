/*
 * Stand-in for the e-mail backup service of SecureSMS (003_com), whose address the app does not
 * name: a small HTTP service on loopback (plain Java SE). The app posts a mail ("To:" and
 * "Subject:" header lines, a blank line, the text) to the URL of its manifest attribute
 * SecureSMS-Backup-URL; the service stores it as a mail file (mail-<n>.eml, the first n not yet
 * taken, with a Date header) in its folder and answers <Response><Result>OK</Result></Response>, or on bad input one of the
 * app's error names (ERR_ParamsMissing, ERR_MissingFileData, ERR_EmailNotSent, ERR_FileUpload,
 * ERR_Generic).
 * Run: java -cp "003_com/target/lib/*" backupservice.BackupMailService <port> <folder>
 */
package backupservice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class BackupMailService implements HttpHandler {

    private final File folder;
    private int count;

    private BackupMailService(File folder) {
        this.folder = folder;
    }

    /** Starts the service on 127.0.0.1:port (0 picks a free port); mails go to folder. */
    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new BackupMailService(folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("backup service on http://127.0.0.1:" + server.getAddress().getPort() + "/backup, mails in " + args[1]);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String result;
        if (!"POST".equals(exchange.getRequestMethod())) {
            result = "ERR_Generic";
        } else {
            result = store(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        }
        byte[] answer = ("<Response><Result>" + result + "</Result></Response>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private synchronized String store(String mail) {
        int split = mail.indexOf("\n\n");
        String head = split < 0 ? mail : mail.substring(0, split);
        String text = split < 0 ? "" : mail.substring(split + 2);
        String to = null;
        String[] lines = head.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("To:")) {
                to = lines[i].substring(3).trim();
            }
        }
        if (to == null || to.length() == 0) {
            return "ERR_ParamsMissing";
        }
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "ERR_EmailNotSent";
        }
        if (text.trim().length() == 0) {
            return "ERR_MissingFileData";
        }
        try {
            File file = new File(folder, "mail-" + (++count) + ".eml");
            while (file.exists()) {
                file = new File(folder, "mail-" + (++count) + ".eml");
            }
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(("Date: " + new Date() + "\n" + mail).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return "ERR_FileUpload";
        }
        return "OK";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
