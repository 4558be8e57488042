/*
 * Fetches an image from a URL on an AsyncTask background thread and decodes it into a Bitmap, then
 * reports success or failure to a DownloadCallback on the UI thread.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    public DownloadCallback listener;

    public ImageDownloadTask(DownloadCallback listener){
        this.listener = listener;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        // Only the first parameter is used, so execute with no argument throws
        // ArrayIndexOutOfBoundsException.
        String url = params[0];
        Bitmap bmp = null;
        try{
            URL imageUrl = new URL(url);
            InputStream is = (InputStream)imageUrl.getContent();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    public void onPostExecute(Bitmap bitmap){
        if(bitmap != null){
            listener.onImageLoaded(bitmap);
        }else{
            listener.onImageFailed();
        }
    }

    public interface DownloadCallback {
        void onImageLoaded(Bitmap bitmap);
        void onImageFailed();
    }
}
