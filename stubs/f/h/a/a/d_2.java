// Stand-in for hiteshsondhi88 libffmpeg's FFmpeg (shrunk name f.h.a.a.d_2), running Debian's /usr/bin/ffmpeg
// as a process instead of a bundled binary. e = the instance, a(Context) = getInstance, a(h_2) = loadBinary,
// a(String[], c_2) = execute (the binary is put in front of the args), c_4 = load task, b = execute task.
// Both tasks are AsyncTasks: killing one is task.cancel(true), which also ends a running ffmpeg process.
// Handler calls come on the main thread.
package f.h.a.a;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class d_2 {

    private static final String BINARY = "/usr/bin/ffmpeg";

    public static d_2 e;

    // execute task
    public AsyncTask b;
    // load task
    public AsyncTask c_4;

    public d_2(Context context) {
    }

    public static d_2 a(Context context) {
        if (e == null) {
            e = new d_2(context);
        }
        return e;
    }

    // loadBinary: success when the system's ffmpeg can be run, failure otherwise
    public void a(h_2 handler) throws f.h.a.a.l.b_2 {
        c_4 = new LoadTask(handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // execute: one command at a time
    public void a(String[] args, c_2 handler) throws f.h.a.a.l.a_2 {
        if (b instanceof ExecuteTask && ((ExecuteTask) b).running()) {
            throw new f.h.a.a.l.a_2("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        String[] command = new String[args.length + 1];
        command[0] = BINARY;
        System.arraycopy(args, 0, command, 1, args.length);
        b = new ExecuteTask(command, handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class LoadTask extends AsyncTask<Void, Void, Boolean> {

        private final h_2 handler;

        LoadTask(h_2 handler) {
            this.handler = handler;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return new File(BINARY).canExecute();
        }

        @Override
        protected void onPostExecute(Boolean found) {
            if (found) {
                handler.c();
            } else {
                handler.b();
            }
        }
    }

    static class ExecuteTask extends AsyncTask<Void, String, Integer> {

        private final String[] command;
        private final c_2 handler;
        private final StringBuffer output = new StringBuffer();
        private volatile boolean finished;

        ExecuteTask(String[] command, c_2 handler) {
            this.command = command;
            this.handler = handler;
        }

        boolean running() {
            return !finished && !isCancelled();
        }

        @Override
        protected void onPreExecute() {
            handler.o();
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
            handler.b(lines[0]);
        }

        @Override
        protected void onPostExecute(Integer exitCode) {
            finished = true;
            if (exitCode == 0) {
                handler.c(output.toString());
            } else {
                handler.a(output.toString());
            }
            handler.a();
        }
    }
}
