/*
 * Downloads a file over a plain TCP socket: the constructor starts a cached thread pool whose
 * connect task opens the socket, queues a second task that sends the request message as one UTF-8
 * line, then copies every received byte into the save path. mPrintWriter is shared by both tasks
 * and is set before the send task is queued. The listener hears onFinishDownload(file) or onFail,
 * on a pool thread.
 */
package com.tordaren.base.http.download;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadSocketHelper {
	private int mPort;
	private DownloadListener listener;
	private String mSaveFilePath;
	private String mIp;
	private String mMsg;
	private PrintWriter mPrintWriter;
	private ExecutorService mExecutorService = null;

	public DownloadSocketHelper(Context context, final String ip, final int port, final String savePath,
	                            final String msg, DownloadListener listener) {
		this.listener = listener;
		Log.i("DownloadSocketHelper","DownloadSocketHelper -> ip:"+ip+"\n" +
				"port:"+port+"\n" +
				"msg:"+msg);

		mMsg = msg ;

		mIp = ip;
		mPort = port;
		mSaveFilePath = savePath;

		// Work starts as soon as the object is built; there is no separate start call.
		mExecutorService = Executors.newCachedThreadPool();
		mExecutorService.execute(new connectService());
	}

	private class connectService implements Runnable {

		public void run() {
			Socket socket = null;
			OutputStream outputStream = null;
			try {
				Log.i("DownloadSocketHelper","connectService mIp:"+mIp+",mPort:"+mPort);
				socket = new Socket(mIp, mPort);
				// A read that waits more than 60 seconds throws, which ends up in onFail.
				socket.setSoTimeout(60 * 1000);
				mPrintWriter = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(socket.getOutputStream(), "UTF-8")), true);

				// 发送下载请求
				mExecutorService.execute(new sendService(mMsg));

				// 接收并写到文件
				File file = new File(mSaveFilePath);
				if (file.exists()) {
					file.delete();
				}
				outputStream = new FileOutputStream(file);

				InputStream inputStream = socket.getInputStream();
				byte[] buffer = new byte[1024];

				int length;
				// The server closing its side is the only end signal, since read returns -1 only
				// then; no length is checked.
				while ((length = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, length);
				}

				outputStream.flush();

				outputStream.close();

				mPrintWriter.close();

				socket.close();
				Log.i("DownloadSocketHelper","onFinishDownload");

				listener.onFinishDownload(file);
			} catch (Exception e) {
				closeQuietly(outputStream);
				closeQuietly(socket);
				// Any failure, whatever its type, reports the same fixed message.
				listener.onFail("IOException");
			}
		}
	}

	private class sendService implements Runnable {
		private String msg;

		sendService(String msg){
			this.msg = msg ;
			Log.i("DownloadSocketHelper","sendService msg:"+this.msg);
		}
		public void run() {
			Log.i("DownloadSocketHelper","sendService ->run msg:"+this.msg);
			mPrintWriter.println(msg);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
