package com.valrovan.sdk.oknet;

import com.valrovan.sdk.common.SdkConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resumable file download. The listener is called on OkHttp's worker thread.
 */
public class OkHttpDownloader {

	public interface ProgressListener {
		/** bytesRead counts this session only. */
		void update(long bytesRead, boolean done);

		/** total is the number of bytes this session will read. */
		void onPreExecute(long total);

		void onError(String message);
	}

	public static class ProgressDownloader {
		private static final OkHttpClient client = new OkHttpClient();

		private final String url;
		private final File destination;
		private final ProgressListener listener;
		private Call call;

		public ProgressDownloader(String url, File destination, ProgressListener listener) {
			this.url = url;
			this.destination = destination;
			this.listener = listener;
		}

		/** Asks for the bytes from startOffset on and writes them there, keeping the bytes before. */
		public void download(final long startOffset) {
			Request request = new Request.Builder().url(url)
					.header("Range", "bytes=" + startOffset + "-").build();
			call = client.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call c, IOException e) {
					if (!c.isCanceled()) {
						listener.onError(SdkConstants.LocalizedStrings.httpDownloadErrorMsg);
					}
				}

				@Override
				public void onResponse(Call c, Response response) {
					RandomAccessFile file = null;
					try {
						if (!response.isSuccessful()) {
							listener.onError(SdkConstants.LocalizedStrings.httpDownloadErrorMsg);
							return;
						}
						InputStream in = response.body().byteStream();
						long total = response.body().contentLength();
						if (startOffset > 0 && response.code() != 206) {
							// the server sent the whole file: drop what we already have
							long skipped = 0;
							while (skipped < startOffset && in.read() != -1) {
								skipped++;
							}
							total -= startOffset;
						}
						listener.onPreExecute(total);
						file = new RandomAccessFile(destination, "rw");
						file.seek(startOffset);
						byte[] buffer = new byte[8192];
						long read = 0;
						int n;
						while ((n = in.read(buffer)) != -1) {
							file.write(buffer, 0, n);
							read += n;
							listener.update(read, false);
							if (c.isCanceled()) {
								// paused: the bytes that were already buffered must not finish the download
								return;
							}
						}
						file.setLength(startOffset + read);
						file.close();
						file = null;
						listener.update(read, true);
					} catch (IOException e) {
						if (!c.isCanceled()) {
							listener.onError(SdkConstants.LocalizedStrings.httpDownloadErrorMsg);
						}
					} finally {
						response.close();
						if (file != null) {
							try {
								file.close();
							} catch (IOException ignore) {
							}
						}
					}
				}
			});
		}

		/** Stops the download; a later download(offset) resumes it. */
		public void pause() {
			if (call != null) {
				call.cancel();
			}
		}
	}
}
