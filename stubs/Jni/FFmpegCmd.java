// Stand-in for EpMedia's Jni.FFmpegCmd (JNI binding of a bundled ffmpeg): runs Debian's /usr/bin/ffmpeg as a process.
// exec returns at once; the command runs on a worker thread and the listener is called on the main thread:
// onProgress(progress) for each stderr line with "time=", then onSuccess() on exit code 0 or onFailure() otherwise.
package Jni;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {

    private static final String BINARY = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    // cmds[0] is the program name ("ffmpeg"); duration is the unit the progress fraction is measured against
    // (progress = microseconds of output written / duration)
    public static void exec(String[] cmds, long duration, OnEditorListener listener) {
        String[] command = cmds.clone();
        command[0] = BINARY;
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            int exitCode;
            try {
                Process process = new ProcessBuilder(command)
                        .redirectErrorStream(true)
                        .redirectInput(new File("/dev/null"))
                        .start();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        Matcher time = TIME.matcher(line);
                        if (duration > 0 && time.find()) {
                            double seconds = Integer.parseInt(time.group(1)) * 3600
                                    + Integer.parseInt(time.group(2)) * 60
                                    + Double.parseDouble(time.group(3));
                            float progress = (float) (seconds * 1000000.0 / duration);
                            main.post(() -> listener.onProgress(progress));
                        }
                    }
                }
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                exitCode = -1;
            }
            if (exitCode == 0) {
                main.post(listener::onSuccess);
            } else {
                main.post(listener::onFailure);
            }
        }, "ffmpeg-cmd");
        worker.setDaemon(true);
        worker.start();
    }
}
