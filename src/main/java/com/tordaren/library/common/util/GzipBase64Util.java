/*
 * Converts Java objects to compact text and back. gzipBase64 serializes an object to JSON with
 * fastjson, encodes it as UTF-8, gzips it and Base64-encodes the result; ungzipBase64 reverses
 * this to get the JSON string back. The private gzip and ungzip methods do the stream work in
 * memory, log the sizes before and after through HYLog, and log any IOException instead of
 * throwing it. The class keeps no state apart from the charset constant, so calls can come in any
 * order.
 */
package com.tordaren.library.common.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.library.common.CommonApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipBase64Util {
	/**
	 * Charset for the JSON bytes in gzipBase64 and for the Base64 text in ungzipBase64, so the two
	 * directions match.
	 */
	private static final String charset = "UTF-8";

	/**
	 * Runs the decode path on a fixed literal: Base64-decode it, gunzip it, then log the text and
	 * its byte length.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException {
		// Flag 0 is Android's Base64.DEFAULT, the same flag that gzipBase64 encodes with.
		byte[] b = ungzip(Base64.decode("H4sIAAAAAAAAA+3dbYtd1RUH8K9S5vXsm/2w9tN9l0wyNqXYilolpcg5e58TxyaZJDMRUYRWamsloqUF2ypoQYq1FZVCTSFtv0wmmld+he7rzF77xCGIvjAn3D8kE7PmnHvPw1prr98ZM/PCxtVh79qF/Y2l2ty4OOztdeeHjeXG7VfeOHj1nY3NjdztdxvLFzYul/jZS3l47ssNV397dOf5sqWScnNjf3e/u7C1e+1SeRnt6k4/fWFjJ5dA3Ny4tjdcPVv+e4OiPO22tLPbdsueDKSCVsZunTEnw7Y87X15x2vn02M7+xdWR/HZ3z86eO2Vz1996TB8ekh7JXrw608P3nv7zlvvH0bPXiwH8/jVC+UzT+/vX16eOOGfu3xVPb9Iuxf14nm5OH+hX1zZubRzLeVLq+CJ0YSoBxVFGowTNCgjQp+dyMlR6H3uB9kfvvYPd1O3v7N7aXVFPv3k4O1/bh689ubBJ58cfbYr57th4iIGb6Opu6y2VsotjDLaycPoud3di+Vi+cPz2Nnb7y6l1Rkae3Rq3f7qr1oqJ6QVKnxPhaWW5eLx5zt+We2d3PzybYMitVmDyh4FpXU16GI8DPpoQguGo2DQ8njQS97dy6PXLO9o2hvRUZACcVCbo6AJ7ZBMDeqgOWiPDt4r7zlYPn8YlJ5fM9TTdNHzwUdPNShr0KhyyIfB4Oq7G02mBqm+pjHB16Ct526sVjXIx2kc1deMfJWM9xz0HAya+OB1C0Y+Tce78+3Q0bbXrBeEVNuSatBqz0Fdr5Iz7ZBUvcirT3OQbzG115S+JoPj3Z3ntOErb5yuwcnB23pIQbfTpHqawRg+IyN1Dbp2j7ypQc/3SNZkKFtavsWagypyMtQEC9qaY7lUjlO2rPNcHby7l1RP0/HuLedje3evVL10ru3O6e1dS9qaNiXWDknXi2wnhUC1jki2kqnp7Y1sb+TrLdZyUh31OGVs1WFsTcXo26WrOR8V3yNpuBBadSgXa1BPbhxvyVfeEOkaNC0ZHG/J3abkUi2uKPmNvKk5L7mHGO+43mNL2pohJXvblpYby/Q165UnNcl5V6+8aunNFecUp6Kv+VmuNrVg3X1ymi7WGxdN6wyOS6ZdOteyTnHQhrqlbuduZajB1m2I89O0ZqVd3dIEPqPyVjXYLp1UvDvXpg6Ba1O1XIp1S21a0NQ3UrYlbb0gpWQmwZq0rYdMS8a2OqpV7P00WDPZtUWK371s2IJUbxy5tna42mkn7WJVkUcl49rutVGXrODjDIqzzk2uErd0yzkvJec8L1Kru8SFwLlULigH+RaTaqtMSwYfeJXh3Scl4yYtnUvGtubPK4KyLef50ul28G3ZNW2Rah2MJsXF98hOypDvpottS1kPyU+DfN/ba7rAGdK2dLWKgwytuCSXjOeDt3WNK22JD544FY2erO+c822VkYG3bIUQuWBbcZXpgheU2NKmdsVSHS3nNVfHJBXbgmInqwy3i0nO12Qoa/FkQalbrtYGLgRe3ydzXZsEqK0ybUExk8mq5ny5YC3YMqQFHVeHbetRHY1KdfAhhdq9y8DTVhnFqwwvZ6UF1WmtXGUumZpgzsdWMuQ5yLfYeF5Q5PGuWIKhZUgrw5ZgmifA0EqmHadvSUt8mm0O8cQXxLdlor5mSYBJbXILCm13XjtosiWvMrbNS23kcG5ynJwMvi0osd730LZ0vrXftqWtdTQd4eoSWZKWg9Zz8yd+TXJcR22qNFyGkx6iWnG51irb7m3tiIaHvRUQDwX4cHdx+KrfSvjkswU3VxvfriyuXNg9v7tIl05cudJdvnxCKUmRtNP+xNf58UTx6MaLm0fyDHOTpxzIpY5G0RVwCqKYRBydEeUaxqHTpI22c5GnhTwhz9YKIU/Ik2cCyBPy5LEP8oQ8OQh5Qp4chDwhT25BayVPPzd5upR7OXgntNJakEpJhJBIlJB0YSyDXI5zkKeySyshT8iztULIE/LkmQDyhDx57IM8IU8OQp6QJwchT8iTW9BaydPNTZ42x9J3SIlxGKSg0j9Fnw2JLpdbp0wKrp/F1zyLPAlf81xAnq0VQp6QJ88EkCfkyWMf5Al5chDyhDw5CHlCntyC1kqebm7y9HOTp0u5l4N3QiutBamURAiJRAlJF8YyyOU4B3kqu7QS8oQ8WyuEPCFPngkgT8iTxz7IE/LkIOQJeXIQ8oQ8uQWtlTzd3ORpcyx9h5QYh0EKKv1T9NmQ6HK5dcqk4PpZfM2zyJPwNc8F5NlaIeQJefJMAHlCnjz2QZ6QJwchT8iTg5An5MktaK3kaWcnz6IGPYQs4pA6QcpaUW6PFD6XvqaSzePo7788/ZIC5FkbB+QJefJEAnlCnlwykCfkWUsG8lxAnscLAfJcQJ6tjiDPNZEnzU2epReMWZleZN8rQSEOokudFp3OY7ZDmd5GMwt5yiUpyBPybK0Q8oQ8eSaAPCFPHvsgT8iTg5An5MlByBPy5Ba0VvI0c5PnOAayMWiRrU2CotcillFe6CRTb3VIJefmIE9jlzpAnpBna4WQJ+TJMwHkCXny2Ad5Qp4chDwhTw5CnpAnt6C1kqeemzzT2JfBKweh+zEIMsmK2FMQUSUz0JiczjP4d55+KX25eJAn5NlaIeQJefJMAHlCnjz2QZ6QJwchT8iTg5An5MktaK3kqeYmzzxIkzwlYZNJRZ66F30mJTKNo0465pGG+y9PVzZfKnxv2wXk2Voh5Al58kwAeUKePPZBnpAnByFPyJODkCfkyS1oreQpJ/J09tT26VOn3Ulr6Yw5fWbrpIrbW1vmlD1z5oyW23fL8/Yrvzt4+/1bNz4s2Dt4+R8Hb334xc3rt/7zbgke/P6DO7+5/sXNd+5C6e2PXj9472+3bvzi1o0PDj5+/fab//rsz7/6/H9vHLz6/mrPG6/d+cOfDj9+cfOX3xau23vnfvDzR548u/+EkDmcPrX32DPnt3J4NPlHjv/z0OnBT72q9cKu5pq7uWoWkcpUNdWq/SpW3T2tuvohLEsT77aqLstg+a3V4W+lV3+UD+V61Pim2Sy/zGbpdqs/zOpPKh9Xn/nyYyng1YfVXzeLdUsR093JdOvf12//9o93XvrrPZLpay/p0+781hNPPpR+0v/oKfPMxSe+/+NzDz27c+7kw48/xYlUluOZPcLQo1e9HgfR9S6IMm5oEdTgROkAMspBdar7rr5VlfL3TAtaWr00Ho8w8AijrKl4hIFHGDxc4hEGHmGwH/AIA48wOIhHGHiEwUE8wsAjDG5B6/QIoyz4M5OnLP1J+ZFEHuRY5CmN6DuVhY2qLNarY3KzkaeDPCHP1gohT8iTZwLIE/LksQ/yhDw5CHlCnhyEPCFPbkFrJU8/N3kamWKOTomh90rQMGQRnDPCj1bp5AeVpZyLPPHjeRaQZ2uFkCfkyTMB5Al58tgHeUKeHIQ8IU8OQp6QJ7egtZKnm508/djbThZqJkuCVvyMgZKIZEtxm7FkJM1FngR5Qp6tFUKekCfPBJAn5MljH+QJeXIQ8oQ8OQh5Qp7cgtZKnnZu8nTJdFL2vVCql4JGcqIfiYQcy6xa4tKaNBd5GsgT8mytEPKEPHkmgDwhTx77IE/Ik4OQJ+TJQcgT8uQWtFbypLnJU3de9in3Yggrebrh/+xdh3Mayc2lKUEK2+TRvAHg4hBoRxPk+e13s6HiWDuiT21Bt3/jwb9+8/W//+vWj5+TxNUcnH/CxfPm7WPzPp9tc5pA/vPkmX0rdxLNOP8g/tP8rCjpu26f/b3/eTVzP3ZOgdR+YyHsthh/M81fSJDvyknHk/2HVvz/xb/ytgLGo0HrvqFbY5A0Ftd/b/v8Y/nWCM5mqRV7kzn2EKkVfR5GNAa2pdjtjBxGd2N5/HRuqWvUxdqV8Y8Fo4HT3n3T4rXfyZ9z3A8z6d3DJT/MxTcg8Fw4G+cs3fwf/DzvsHzyLt1LYq3ccnbzTNv1OqJ/K/mZ6v3YHb3KtgDP6RJsmnP/6Y9x7unjq3nCJ3z3K7qT/TM9cRvNtnPr8nnj7mLtyvmF5eWqqTVyiPcBP9n7MPE9DT3pInsSoIJd3+rz1cp3OaZbs8fTmsuMfXtSQ0f2j9JrjSrUFv8zsO8z5NDzzHLqVtPKDWrvn0MfNl3/eI//vP3v34f+dfwe7o/3+jzffv3xi88c4v3DRVc29M9KO3RfC0tPu+0Ls93u54QY3eNnf25Tf5P8Mk5+Dd/j7fZDi6+xJ/UEG6OB/FHsQ+b8GfLdd+RVVmgiX+w0sd+6Er/b69NK/f09/+OfLVeAAuo1bVB/f48MLkc7/+M1gr7+1kzmqfH2Wf6t7Tzs/1/rvx+NhfOA8fUfn0vHPnH0a+dnV/7WsIcCvubdH16ZU/eq8qQKn0n09Nq05I9sMfvN/fgXwOh0Xx7z4H/fO/TQjlZv+0vQWbzn+XrF/y5h2y/8w8l/+3j5fw1W/2BvAYAAAA=".getBytes("UTF-8"), 0));
		printHexString(b);
		String str = new String(b);
		HYLog.d("GzipBase64Util", str);
		HYLog.d("GzipBase64Util" , "data length:" + str.getBytes().length);
		
	}

	public static void printHexString(byte[] b) {
		for (int i = 0; i < b.length; i++) {
		}

	}

	/**
	 * Reads a whole file into memory and returns its bytes, or null if opening or reading fails.
	 */
	public static byte[] loadFile() {
		File file = new File("D:\\work\\heyou\\b.txt");
		byte[] buffer = null;
		FileInputStream in = null;
		ByteArrayOutputStream out = null;
		try {
			in = new FileInputStream(file);
			// The file length only sets the starting capacity, and the stream grows if more bytes
			// arrive.
			out = new ByteArrayOutputStream((int) file.length());
			byte[] b = new byte[1024];
			int n;
			// Copies at most 1024 bytes per pass and writes only the n bytes actually read, so the
			// last partial chunk is copied without stale buffer contents.
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			buffer = out.toByteArray();
		} catch (IOException e) {
			HYLog.e("GzipBase64Util", e.toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
		}

		return buffer;
	}

	/**
	 * Returns null for a null input. Otherwise the result is Base64 text of the gzipped UTF-8
	 * JSON, and ungzipBase64 can turn it back into the JSON string, though not into the original
	 * object.
	 */
	public static String gzipBase64(Object data)
			throws UnsupportedEncodingException {
		if (data == null) {
			return null;
		}

		// fastjson decides the JSON form, so fields it does not serialize are not part of the
		// compressed output.
		String jsonstring = JSONObject.toJSONString(data);
		final byte[] dataBytes = jsonstring.getBytes(charset);

		byte[] newbyte = gzip(dataBytes);
		// Base64.DEFAULT inserts line breaks into long output, and Base64.decode in ungzipBase64
		// accepts text that contains them.
		return new String(Base64.encode(newbyte, 0));
	}

	
	/**
	 * 将内容写入以当前时间命名的文件
	 */
	private static void write(String data) {
		// The name is a 14-digit timestamp down to the second, so two calls in the same second use
		// the same file name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = format.format(new Date())+".txt";
		FileTools tools = new FileTools(CommonApp.getContext());
		try {
			// Only the side effect of this call is used, because the returned path is discarded.
			// If it throws an IOException, the error is only logged and the write below still
			// runs.
			tools.createSDFile(filename).getAbsolutePath();
		} catch (IOException e) {
			HYLog.e("GzipBase64Util",e.getMessage());
		}
		tools.writeSDFile(data, filename);
	}

	/**
	 * Returns null for null, empty or whitespace-only input, and also when the decoded bytes fail
	 * to gunzip.
	 */
	public static String ungzipBase64(String enjson)
			throws UnsupportedEncodingException {
		if (enjson == null || "".equals(enjson.trim())) {
			return null;
		}
		// The text is turned into bytes before Base64 decoding, and the decoded bytes then go
		// straight to ungzip.
		byte[] newbyte = ungzip(Base64.decode(enjson.getBytes(charset), 0));
		// ungzip returns null when its stream throws, for example when the decoded bytes are not
		// in gzip format.
		if (newbyte == null) {
			return null;
		}
		// The bytes are turned into a String with the platform default charset, not with the
		// charset constant.
		return new String(newbyte);
	}

	/**
	 * Compresses the bytes in memory into a complete gzip stream and logs the size before and
	 * after.
	 */
	private static byte[] gzip(final byte[] data) {
		HYLog.d("GzipBase64Util" , "before:" + data.length);
		ByteArrayOutputStream bos = null;
		GZIPOutputStream zos = null;
		byte[] output = null;
		try {
			bos = new ByteArrayOutputStream();
			zos = new GZIPOutputStream(bos);
			zos.write(data);
			// finish() writes the remaining deflate data and the gzip trailer. Without it,
			// toByteArray on the next line would return a cut-off stream that GZIPInputStream
			// cannot read.
			zos.finish();
			output = bos.toByteArray();
			bos.flush();
		} catch (IOException e) {
			HYLog.e("GzipBase64Util", e.toString());
		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
		}

		HYLog.d("GzipBase64Util" , "after:" + output.length);
		return output;
	}

	/**
	 * Decompresses a complete gzip byte array. It returns the inflated bytes, or null if reading
	 * fails, such as on a bad header or cut-off data.
	 */
	private static byte[] ungzip(byte[] compressedData) {
		HYLog.d("GzipBase64Util" , "before:" + compressedData.length);
		GZIPInputStream zos = null;
		ByteArrayInputStream bais = null;
		ByteArrayOutputStream out = null;
		byte[] output = null;

		try {
			out = new ByteArrayOutputStream();
			bais = new ByteArrayInputStream(compressedData);
			// The GZIPInputStream constructor reads the gzip header at once, so input that is not
			// gzip fails here before the loop starts.
			zos = new GZIPInputStream(bais);
			byte[] buffer = new byte[1024];
			int offset = -1;
			// Despite its name, offset holds the number of bytes read on each pass, and -1 marks
			// the end of the stream. For example, 2500 inflated bytes arrive as passes of at most
			// 1024 bytes, such as 1024, 1024 and 452.
			while ((offset = zos.read(buffer, 0, 1024)) != -1) {
				out.write(buffer, 0, offset);
			}
			output = out.toByteArray();
			out.flush();
		} catch (IOException e) {
			HYLog.e("GzipBase64Util", e.toString());
		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}

			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					HYLog.e("GzipBase64Util", e.toString());
				}
			}
		}

		// This logs 0 when output is null, so a failed read still produces the size entry without
		// dereferencing null.
		HYLog.d("GzipBase64Util" , "after:" + (output != null?output.length:0));
		return output;
	}

}
