/*
 * Downloads a URL to a file on external storage and reports progress and the outcome through a
 * DownloadListener. Each startDownload rebuilds the shared static OkHttpClient with an interceptor
 * that wraps the response body in ProgressResponseBody, which counts bytes as they are read. The
 * response is streamed to a file under the external storage root after any old file with that name
 * is deleted. Progress callbacks fire on OkHttp's callback thread while the file is being written.
 * Success and failure are posted to the main thread through DownloadResultRunnable.
 */
package city.village.admin.cityvillage.cxyxmodel;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 文件下载
 */
public class FileDownloader {
    /**
     * This client is replaced on every startDownload. A call already created keeps the client and
     * interceptor it was made from, so each download reports to its own listener.
     */
    private static OkHttpClient client;
    private static  FileDownloader mDownloadFileInstance;//下载类实例
    private String TAG = getClass().getSimpleName();
    private FileDownloader(){}
    /**
     * The instance is created lazily. The null check is repeated inside the lock so that two
     * threads racing past the first check do not both construct it.
     */
    public static FileDownloader getInstance(){
        if (mDownloadFileInstance == null){
            synchronized (FileDownloader.class){
                if (mDownloadFileInstance == null){
                    mDownloadFileInstance = new FileDownloader();
                }
            }
        }
        return mDownloadFileInstance;
    }
    private void initOkHttpClient(final DownloadListener onDownloadListener) {
        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response passes through here, and its body is swapped for one that
                        // reports read progress to this download's listener.
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(),onDownloadListener))
                                .build();
                    }
                })
                .build();
    }

    /**
     * 获取下载文件,已存在的旧文件会被删除
     */
    private File isExistDir(String saveDir,String fileName) {
        // This is the external storage root path with a trailing separator. For example, saveDir
        // "apk" and fileName "a.apk" resolve to root + "apk/a.apk".
        String downloadFolder = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator ;//获的根目录
        File downloadFile = null;
        //判断是否有SD卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 下载位置文件夹
            File file = new File(downloadFolder + saveDir);

            // The folder tree is created only when it is missing. The file path below is built
            // whether or not mkdirs succeeds.
            if (!file.exists()) {
                if (file.mkdirs()) {
                    // 下载位置文件夹名称
                    File saveFile = new File(downloadFolder + saveDir + File.separator + fileName);
                }
            }
            downloadFile = new File(downloadFolder + saveDir + File.separator + fileName);
            // A file left at the target path is removed before writing starts.
            if (downloadFile.exists()) {
                //如果文件已存在,删除旧文件
                downloadFile.delete();
            }
        }
        // This is null when external storage is not mounted, and startDownload turns that into a
        // failure callback.
        return downloadFile;
    }

    public void startDownload(String url, final String savePath, final String fileName,
                              final DownloadListener onDownloadListener){
        // The listener is mandatory because every result, progress update and error is delivered
        // only through it.
        if (onDownloadListener == null){
            throw new IllegalArgumentException(getClass().getName() + "\t必须实现下载回调接口");
        }
        // The client must be rebuilt before newCall so that the request runs through an
        // interceptor bound to this listener.
        initOkHttpClient(onDownloadListener);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are handed to the main looper so that onDownloadFailed runs on
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(new DownloadResultRunnable(null,e,onDownloadListener));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                File downFile = null;
                // The body is copied in chunks of at most 2048 bytes.
                byte[] buffer = new byte[2048];
                try {
                    //开始下载
                    if (!response.isSuccessful()){
                        // For a non-success status the body is closed and the status code is put
                        // in the message. For example, a 404 becomes "文件下载错误:404".
                        response.body().close();
                        new Handler(Looper.getMainLooper()).post(new DownloadResultRunnable(null
                                ,new IOException("文件下载错误:" + response.code()),onDownloadListener));
                        return;
                    }
                    downFile = isExistDir(savePath,fileName);
                    // A null file means external storage is unavailable. A generic Exception is
                    // posted, and DownloadResultRunnable wraps it in an IOException.
                    if (downFile == null){
                        response.body().close();
                        new Handler(Looper.getMainLooper()).post(new DownloadResultRunnable(null
                                ,new Exception("文件下载错误"),onDownloadListener));
                    } else {
                        inputStream = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(downFile);
                        int len ;
                        // Each read goes through the progress source, so onCurrProgress fires per
                        // chunk on this background thread. The final read returns -1 and reports
                        // done as true.
                        while((len = inputStream.read(buffer)) != -1){//读取输入流的内容
                            fileOutputStream.write(buffer,0,len);//将内容的字节长度写入file文件中
                        }
                        new Handler(Looper.getMainLooper()).post(new DownloadResultRunnable(downFile,null,onDownloadListener));
                        fileOutputStream.flush();
                    }
                } catch (IOException e) {
                    // An IOException while reading or writing is reported through the main thread,
                    // just like a network failure.
                    new Handler(Looper.getMainLooper()).post(new DownloadResultRunnable(null,e,onDownloadListener));
                } finally {
                    // 关闭流
                    if (inputStream !=null){
                        inputStream.close();
                    }
                    // Both streams are closed in finally whether the copy succeeded or threw.
                    if(fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
        });
    }

    /**
     * Carries one download outcome to the main thread. Exactly one of file or exception is set by
     * the callers in startDownload.
     */
    private class DownloadResultRunnable implements Runnable{
        private File file;
        private Exception exception;
        private DownloadListener onDownloadListener;

        public DownloadResultRunnable(File file, Exception exception, DownloadListener onDownloadListener) {
            this.file = file;
            this.exception = exception;
            this.onDownloadListener = onDownloadListener;
        }

        @Override
        public void run() {
            // The file counts as a success only when no exception is present. Any non-IO exception
            // is wrapped so the listener always receives an IOException.
            if (file!=null&&exception==null){
                onDownloadListener.onDownFileResult(file);
            }else if (exception != null){
                onDownloadListener.onDownloadFailed(exception instanceof IOException
                        ? (IOException) exception : new IOException(exception));
            }
        }
    }

    //继承ResponseBody的回调类
    private class ProgressResponseBody extends ResponseBody{
        private ResponseBody responseBody;
        private BufferedSource bufferedSource;//缓存对象
        private DownloadListener onDownloadListener;

        public ProgressResponseBody(ResponseBody responseBody, DownloadListener onDownloadListener) {
            this.responseBody = responseBody;
            this.onDownloadListener = onDownloadListener;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and cached, so repeated source() calls share one
            // byte counter instead of restarting it.
            if (bufferedSource == null){
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        //处理下载进度
        private Source source(Source source){
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;//总进度

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // The -1 end-of-stream result is not added. For example, reads of 2048 and
                    // then 100 bytes followed by end of stream report totals of 2048, 2148, and
                    // 2148 with done true.
                    totalBytesRead += bytesRead!=-1?bytesRead : 0;
                    // OkHttp returns -1 for contentLength when the length is unknown, so listeners
                    // cannot assume a positive total.
                    onDownloadListener.onCurrProgress(totalBytesRead,responseBody.contentLength(),
                            bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Implementations receive onCurrProgress on the network thread and the other two callbacks on
     * the main thread.
     */
    public interface DownloadListener{

        void onCurrProgress(long bytesRead,long contentLength,boolean done);

        void onDownFileResult(File file);

        void onDownloadFailed(IOException e);
    }
}
