// Stand-in for the backend's image host (cannot be had): a solid-colour PNG per image name, made in code.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 占位图片：颜色由图片名决定（不同名字不同颜色），名字里的 "宽x高"（如 banner_750x300.png）决定尺寸，默认 320x240；
 * 另可把一段文字画成二维码。
 */
final class PlaceholderPng {
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    private PlaceholderPng() {
    }

    static byte[] of(String name) {
        int w = 320;
        int h = 240;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
        }
        final int rgb = colour(name);
        return png(w, h, (x, y) -> rgb);
    }

    /** 把 text 编成 300x300 的黑白二维码（如邀请海报上用户的邀请链接） */
    static byte[] qr(String text) {
        try {
            final BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            return png(code.getWidth(), code.getHeight(), (x, y) -> code.get(x, y) ? 0 : 0xFFFFFF);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(int w, int h, IntBinaryOperator rgbAt) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = rgbAt.applyAsInt(x, y);
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0}); // 8 位，RGB，无隔行
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 名字的散列定色相，饱和度、亮度固定，颜色柔和且各不相同 */
    private static int colour(String name) {
        float hue = ((name.hashCode() * 0x9E3779B1) >>> 8) % 360 / 60f;
        float s = 0.55f;
        float v = 0.85f;
        int i = (int) hue;
        float f = hue - i;
        float p = v * (1 - s);
        float q = v * (1 - s * f);
        float t = v * (1 - s * (1 - f));
        float r, g, b;
        switch (i) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
