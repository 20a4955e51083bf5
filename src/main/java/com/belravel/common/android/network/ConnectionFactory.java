/*
 * Every loader goes through the same steps: buildUrl joins a path to BASE_URL, buildRequest turns
 * the URL into a GET with query parameters and headers, and load or loadAs runs it synchronously
 * on the caller's thread. The loaders call these from the io scheduler.
 */
package com.belravel.common.android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds and runs the feed requests of the loading screens.
 */
public class ConnectionFactory
{
	/** Query parameters that every feed request carries. */
	public static Map<String, String> DEFAULT_PARAMETERS = new HashMap<>();

	/**
	 * The feed base URL that loading paths are relative to. The app sets it from its feed_base_url
	 * string (Config.loadContextConfig); a run or a test may point it elsewhere.
	 */
	public static String BASE_URL;

	/**
	 * BASE_URL + path, + "/" + id when the id is not empty. A path that is already a full URL is
	 * taken as it is.
	 */
	public static String buildUrl(String path, String id)
	{
		String url = path.contains("://") ? path : BASE_URL.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
		return TextUtils.isEmpty(id) ? url : url + "/" + id;
	}

	/**
	 * A GET of url with DEFAULT_PARAMETERS, then the extra parameters, and the extra headers.
	 */
	public static Request buildRequest(String url, Map<String, String> parameters, Map<String, String> headers)
	{
		Uri.Builder uri = Uri.parse(url).buildUpon();
		// Default parameters come first, in HashMap order, then the extra ones;
		// appendQueryParameter appends and encodes, so a key present in both maps appears twice in
		// the query.
		for (Map.Entry<String, String> parameter : DEFAULT_PARAMETERS.entrySet())
			uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
		if (parameters != null)
			for (Map.Entry<String, String> parameter : parameters.entrySet())
				uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
		Request.Builder request = new Request.Builder().url(uri.build().toString());
		if (headers != null)
			for (Map.Entry<String, String> header : headers.entrySet())
				request.addHeader(header.getKey(), header.getValue() == null ? "" : header.getValue());
		return request.build();
	}

	/**
	 * Runs the request on the calling thread and returns the body; an unsuccessful response throws.
	 */
	public static String load(Request request) throws IOException
	{
		try (Response response = OkConnectionFactory.getCachedClient().newCall(request).execute())
		{
			if (!response.isSuccessful())
				throw new IOException("HTTP " + response.code() + " for " + request.url());
			// The body is read inside try-with-resources, before the response is closed; for
			// example, a 404 throws "HTTP 404 for" followed by the URL.
			return response.body().string();
		}
	}

	/**
	 * Loads the request; String gets the body itself, any other class is built with its (Node)
	 * constructor from the body's XML. A failure is thrown unchecked, for the loaders' observables.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T loadAs(Request request, Class<T> clazz)
	{
		try
		{
			String body = load(request);
			if (clazz == String.class)
				return (T) body;
			// The class needs a public constructor taking a Node, since getConstructor finds no
			// other; when there is none, the error surfaces as the wrapped NoSuchMethodException.
			return clazz.getConstructor(Node.class).newInstance(NodeFactory.nodeFromString(body));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
