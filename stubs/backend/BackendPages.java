// Stand-in for the web pages the app's WebViews load, and for the catalogue pictures.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the web pages the app's WebViews load (the music and podcast analytics and audience
 * pages, and the add-podcast page) and for the catalogue pictures. The pages are minimal HTML whose
 * script talks to the app through the JavaScript bridge the app adds as "Android": it reports its
 * view state on load, and its buttons log an event, share, show a toast, ask for a new token and,
 * on the add-podcast page, close the screen. The app gives a new token back by calling token(t)
 * (also named tokenChanged).
 */
final class BackendPages {

    private BackendPages() {
    }

    /** An analytics or audience page of one artist, release or podcast. */
    static String content(String section, String category, String title, Map<String, Long> counts, String shareUrl, String picture) {
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, Long> count : counts.entrySet()) {
            rows.append("<li>").append(escape(count.getKey())).append(": <b>").append(count.getValue()).append("</b></li>");
        }
        String share = "{\"type\":\"achievement\",\"fallback\":" + jsString(title)
                + ",\"text\":" + jsString(title + " on " + section)
                + ",\"data\":{\"title\":" + jsString(title) + ",\"subtitle\":" + jsString(section)
                + ",\"picture\":" + jsString(picture) + ",\"picture_subtitle\":" + jsString(title)
                + ",\"url\":" + jsString(shareUrl) + ",\"colors\":[\"#3f51b5\",\"#ff4081\"],\"text_color\":\"#ffffff\"}}";
        return page(capitalized(section) + " - " + title,
                "<h1>" + escape(capitalized(section)) + "</h1><h2>" + escape(title) + "</h2><ul>" + rows + "</ul>"
                        + "<button onclick='share()'>Share</button> "
                        + "<button onclick='toast(\"Counts are updated daily\")'>About</button> "
                        + "<button onclick='call(\"refreshToken\")'>Refresh</button>",
                "function share() { call('logEvent', JSON.stringify({name: 'uaevent', params: {category: "
                        + jsString(category) + ", action: 'share', label: " + jsString(section) + "}}));"
                        + " call('share', JSON.stringify(" + share + ")); }\n"
                        + "call('updateViewState', JSON.stringify({state: 'success'}));\n");
    }

    /** The add-podcast page: a form that adds a podcast to the user's list. */
    static String addPodcast(String token) {
        return page("Add a podcast",
                "<h1>Add a podcast</h1><form method='post' action='addpodcast?token=" + escape(token) + "'>"
                        + "<input name='name' placeholder='Podcast name'> <button type='submit'>Add</button></form>"
                        + "<button onclick='call(\"closeScreen\")'>Close</button>",
                "call('updateViewState', JSON.stringify({state: 'success'}));\n");
    }

    /** The page after a podcast is added: it says so and closes the screen. */
    static String podcastAdded(String name) {
        return page("Podcast added", "<h1>" + escape(name) + " added</h1>",
                "call('logEvent', JSON.stringify({name: 'uaevent', params: {category: 'podcast-claim', action: 'add', label: null}}));\n"
                        + "toast(" + jsString(name + " added") + ");\ncall('closeScreen');\n");
    }

    /** A page whose token is missing, wrong or expired: it asks for a new one and reports an error. */
    static String expired() {
        return page("Session expired", "<h1>Your session has expired</h1>",
                "call('updateViewState', JSON.stringify({state: 'error', error: 'unauthorized'}));\ncall('refreshToken');\n");
    }

    /** A page of an artist, release or podcast that is unknown or not the user's. */
    static String notFound() {
        return page("Not found", "<h1>This page does not exist</h1>",
                "call('updateViewState', JSON.stringify({state: 'error', error: 'not_found'}));\n");
    }

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + escape(title) + "</title></head>\n<body>" + body + "\n<script>\n"
                + "function call(name, argument) { var bridge = window.Android; if (bridge && bridge[name]) {"
                + " if (argument === undefined) { bridge[name](); } else { bridge[name](argument); } } }\n"
                + "function toast(text) { call('showToast', JSON.stringify({message: text, text: text})); }\n"
                + "function token(value) { var links = document.querySelectorAll('form'); for (var i = 0; i < links.length; i++) {"
                + " links[i].action = links[i].action.replace(/token=[^&]*/, 'token=' + encodeURIComponent(value)); } }\n"
                + "var tokenChanged = token;\n"
                + script + "</script></body></html>\n";
    }

    private static String capitalized(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String jsString(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\' || c == '<' || c == '>' || c == '\'' || c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /** A plain square PNG of one colour, taken from the name. */
    static byte[] picture(String name) {
        int size = 64;
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
