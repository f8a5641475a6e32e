/*
 * Stand-in for the app's backend, which can't be had: the web pages that the app opens under the
 * base URL (agreement, privacy policy, articles, help, the H5 pages) and the QR code pictures that
 * the stand-in hands out for its own records. Pages are computed from the stored records where
 * there are any (articles), else they are plain pages naming their path.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static stubs.server.Endpoints.row;

/** Rows of the web pages, and the QR code pictures. */
final class Pages {
    private Pages() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // the AI assistant (H5Activity) and the planting page (WebActivity)
                row("", Pages::plain).open(),
                row("main-grain-h5-test/", Pages::plain).open(),
                // the user agreement and the privacy policy
                row("xieyi/{page}", Pages::plain).open(),
                // articles (news, collections) and the help pages of the settings
                row("f/{page}", Pages::article).open()
        );
    }

    /** A plain page that names its path. */
    static Object plain(Backend b, Request req) {
        return html(req.path, "");
    }

    /** The article whose href is the path: its title, date and picture; else a plain page. */
    static Object article(Backend b, Request req) {
        JsonObject a = b.store.first(Tables.ARTICLE, "href", req.path);
        if (a == null) {
            return plain(b, req);
        }
        String image = Store.str(a, "image");
        return html(Store.str(a, "title"), "<p>" + TraceRows.escape(Store.str(a, "createDate")) + "</p>"
                + (image.isEmpty() ? "" : "<img src=\"/" + TraceRows.escape(image) + "\">"));
    }

    static Request.Reply html(String title, String body) {
        String t = TraceRows.escape(title);
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>"
                + t + "</h3>" + body + "</body></html>";
        return new Request.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG of the QR code of the text (with ZXing's white margin); 404 when there is no text. */
    static Request.Reply qrPng(String text) {
        if (text == null || text.isEmpty()) {
            return new Request.Reply(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Request.Reply(200, "image/png", out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
