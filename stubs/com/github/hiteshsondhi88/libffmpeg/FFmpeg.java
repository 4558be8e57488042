// Stand-in for hiteshsondhi88 libffmpeg's FFmpeg, running Debian's /usr/bin/ffmpeg as a process instead of a
// bundled binary. execute puts the binary in front of the args. Both tasks are AsyncTasks: killing one
// (Util.killAsync) is task.cancel(true), which also ends a running ffmpeg process.
// Handler calls come on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {

    private static final String BINARY = "/usr/bin/ffmpeg";

    public static FFmpeg instance;

    public AsyncTask ffmpegExecuteAsyncTask;
    public AsyncTask ffmpegLoadLibraryAsyncTask;

    /**
     * The context is ignored here, while the library keeps it to locate the ffmpeg binary it
     * installs in the app's files.
     */
    public FFmpeg(Context context) {
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg(context);
        }
        return instance;
    }

    // loadBinary: success when the system's ffmpeg can be run, failure otherwise
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Nothing here throws FFmpegNotSupportedException, unlike the library, which throws it
        // from loadBinary when the device's CPU architecture is not supported.
        ffmpegLoadLibraryAsyncTask = new LoadTask(handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // execute: one command at a time
    public void execute(String[] args, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (ffmpegExecuteAsyncTask instanceof ExecuteTask && ((ExecuteTask) ffmpegExecuteAsyncTask).running()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        // An empty args array still starts ffmpeg with no arguments, whereas the library rejects
        // an empty command with IllegalArgumentException.
        String[] command = new String[args.length + 1];
        command[0] = BINARY;
        System.arraycopy(args, 0, command, 1, args.length);
        ffmpegExecuteAsyncTask = new ExecuteTask(command, handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class LoadTask extends AsyncTask<Void, Void, Boolean> {

        private final LoadBinaryResponseHandler handler;

        LoadTask(LoadBinaryResponseHandler handler) {
            this.handler = handler;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return new File(BINARY).canExecute();
        }

        @Override
        protected void onPostExecute(Boolean found) {
            if (found) {
                handler.onSuccess();
            } else {
                handler.onFailure();
            }
        }
    }

    static class ExecuteTask extends AsyncTask<Void, String, Integer> {

        private final String[] command;
        private final ExecuteBinaryResponseHandler handler;
        private final StringBuffer output = new StringBuffer();
        private volatile boolean finished;

        ExecuteTask(String[] command, ExecuteBinaryResponseHandler handler) {
            this.command = command;
            this.handler = handler;
        }

        boolean running() {
            return !finished && !isCancelled();
        }

        @Override
        protected void onPreExecute() {
            handler.onStart();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Process process;
            try {
                process = new ProcessBuilder(command)
                        .redirectErrorStream(true)
                        .redirectInput(new File("/dev/null"))
                        .start();
            } catch (IOException e) {
                output.append(e.toString()).append('\n');
                return -1;
            }
            // ffmpeg writes its log and progress to stderr; each line (ended by \n or \r) is a progress report
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        output.append(line).append('\n');
                        publishProgress(line);
                    }
                } catch (IOException ignored) {
                    // the process was killed
                }
            }, "ffmpeg-output");
            reader.start();
            try {
                int exitCode = process.waitFor();
                reader.join();
                return exitCode;
            } catch (InterruptedException e) {
                // cancel(true): kill the process
                process.destroyForcibly();
                return -1;
            }
        }

        @Override
        protected void onProgressUpdate(String... lines) {
            handler.onProgress(lines[0]);
        }

        @Override
        protected void onPostExecute(Integer exitCode) {
            finished = true;
            if (exitCode == 0) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        }
    }
}
