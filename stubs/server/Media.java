// Stand-in for the app's content server (the real backend can't be had): makes the files its records
// point at. At start /usr/bin/ffmpeg renders one clip (H.264 + AAC .mp4, .mp3, .png thumbnail) per
// distinct template colour, size and duration, and all sticker, emoji and frame PNGs in one more run;
// then each template gets a zip holding <asset_name>.mp4 and <asset_name>.mp3.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private static final String FACE = "(1-lt(hypot(X-W*0.35,Y-H*0.4),W*0.07)-lt(hypot(X-W*0.65,Y-H*0.4),W*0.07)"
            + "-between(Y,H*0.62,H*0.68)*between(X,W*0.3,W*0.7))";

    private Media() {
    }

    /** Clip files are shared by templates of the same colour, size and duration. */
    static String clipName(Map<String, String> t) {
        return t.get("color").substring(2) + "_" + t.get("width") + "x" + t.get("height") + "_" + t.get("duration");
    }

    static String stickerPath(Map<String, String> s) {
        return "stickers/" + s.get("category") + "/" + s.get("name") + ".png";
    }

    static String framePath(Map<String, String> f, boolean thumb) {
        return "frames/" + f.get("name") + (thumb ? "_thumb.png" : ".png");
    }

    static void make(Path dir, List<Map<String, String>> templates, List<Map<String, String>> stickers,
                     List<Map<String, String>> frames) throws IOException {
        Files.createDirectories(dir.resolve("clips"));
        Files.createDirectories(dir.resolve("zips"));
        Files.createDirectories(dir.resolve("frames"));
        Map<String, Map<String, String>> clips = new LinkedHashMap<>();
        for (Map<String, String> t : templates) {
            clips.putIfAbsent(clipName(t), t);
        }
        List<List<String>> runs = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, Map<String, String>> e : clips.entrySet()) {
            runs.add(clipCommand(dir.resolve("clips").resolve(e.getKey()).toString(), e.getValue(), 330 + 110 * n++));
        }
        // One run makes every image: each sticker shape is drawn once in white and tinted per sticker.
        StringBuilder graph = new StringBuilder();
        List<String> images = new ArrayList<>();
        Map<String, List<Map<String, String>>> shapes = new LinkedHashMap<>();
        for (Map<String, String> s : stickers) {
            shapes.computeIfAbsent(s.get("shape"), k -> new ArrayList<>()).add(s);
        }
        n = 0;
        for (Map.Entry<String, List<Map<String, String>>> e : shapes.entrySet()) {
            boolean face = e.getKey().equals("face");
            String shade = face ? "255*" + FACE : "255";
            String alpha = face ? "lt(hypot(X-W/2,Y-H/2),W*0.45)" : "lt(abs(X-W/2)+abs(Y-H/2),W*0.45)";
            graph.append("color=c=white:s=128x128:d=1,format=rgba,geq=r='").append(shade).append("':g='").append(shade)
                    .append("':b='").append(shade).append("':a='255*").append(alpha).append("',split=")
                    .append(e.getValue().size());
            for (int i = 0; i < e.getValue().size(); i++) {
                graph.append("[w").append(n + i).append("]");
            }
            graph.append(";");
            for (Map<String, String> s : e.getValue()) {
                Files.createDirectories(dir.resolve(stickerPath(s)).getParent());
                int rgb = Integer.parseInt(s.get("color").substring(2), 16);
                graph.append(String.format(Locale.ROOT, "[w%d]colorchannelmixer=rr=%.3f:gg=%.3f:bb=%.3f[s%d];", n,
                        (rgb >> 16 & 255) / 255.0, (rgb >> 8 & 255) / 255.0, (rgb & 255) / 255.0, n));
                images.addAll(List.of("-map", "[s" + n + "]", "-frames:v", "1", dir.resolve(stickerPath(s)).toString()));
                n++;
            }
        }
        n = 0;
        for (Map<String, String> f : frames) {
            // 540x960 with an opaque 40 px border round a transparent middle; the thumbnail is it at 90x160.
            graph.append("color=c=black@0:s=460x880:d=1,format=rgba,pad=540:960:40:40:color=").append(f.get("color"))
                    .append(",split[f").append(n).append("][g").append(n).append("];[g").append(n)
                    .append("]scale=90:160[t").append(n).append("];");
            images.addAll(List.of("-map", "[f" + n + "]", "-frames:v", "1", dir.resolve(framePath(f, false)).toString(),
                    "-map", "[t" + n + "]", "-frames:v", "1", dir.resolve(framePath(f, true)).toString()));
            n++;
        }
        if (graph.length() > 0) {
            images.addAll(0, List.of("/usr/bin/ffmpeg", "-v", "error", "-y", "-filter_complex",
                    graph.substring(0, graph.length() - 1)));
            runs.add(images);
        }
        // All ffmpeg runs go at once, then each is waited for.
        List<Process> processes = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            File log = dir.resolve("ffmpeg-" + i + ".log").toFile();
            processes.add(new ProcessBuilder(runs.get(i)).redirectErrorStream(true).redirectOutput(log).start());
        }
        for (int i = 0; i < processes.size(); i++) {
            try {
                if (processes.get(i).waitFor() != 0) {
                    throw new IOException("ffmpeg failed: " + Files.readString(dir.resolve("ffmpeg-" + i + ".log")));
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        for (Map<String, String> t : templates) {
            Path clip = dir.resolve("clips").resolve(clipName(t));
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(dir.resolve("zips/" + t.get("asset_name") + ".zip")))) {
                for (String ext : new String[] {".mp4", ".mp3"}) {
                    zip.putNextEntry(new ZipEntry(t.get("asset_name") + ext));
                    Files.copy(Path.of(clip + ext), zip);
                    zip.closeEntry();
                }
            }
        }
    }

    /** A clip of the template's colour and size with a white square moving across and a sine tone. */
    private static List<String> clipCommand(String out, Map<String, String> t, int hertz) {
        String size = t.get("width") + "x" + t.get("height");
        String d = t.get("duration");
        int box = Integer.parseInt(t.get("width")) / 6;
        return List.of("/usr/bin/ffmpeg", "-v", "error", "-y", "-filter_threads", "1",
                "-f", "lavfi", "-i", "color=c=" + t.get("color") + ":s=" + size + ":r=25:d=" + d,
                "-f", "lavfi", "-i", "sine=f=" + hertz + ":d=" + d,
                "-filter_complex", "color=c=white:s=" + box + "x" + box + ":r=25:d=" + d + "[b];"
                        + "[0:v][b]overlay=x='mod(t*W/2,W-w)':y='(H-h)/2',split[v][p];[p]trim=end_frame=1,scale=iw/2:ih/2[t]",
                "-map", "[v]", "-map", "1:a", "-c:v", "libx264", "-preset", "ultrafast", "-threads", "1", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-movflags", "+faststart", out + ".mp4",
                "-map", "[t]", "-frames:v", "1", out + ".png",
                "-map", "1:a", "-c:a", "libmp3lame", out + ".mp3");
    }
}
